/*
 * Builds the app-wide object graph for Dagger from one Application. The Application serves as the
 * Context, a preference manager reads settings through it, and provideRetrofit combines both into
 * one HTTP client whose base address and host redirect come from those settings. Each repository
 * provider turns that Retrofit into a service proxy with retrofit.create and pairs it with the
 * login repository, so ILoginRepository has to be resolvable before any of them. Every provider is
 * @Singleton, so within one component each type is built at most once and then shared.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import android.content.Context;

import com.lorbedor.R;
import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.app.PreviewAppDataSource;
import com.lorbedor.data.net.apk.IAPKService;
import com.lorbedor.data.net.chat.IChatService;
import com.lorbedor.data.net.company.ICompanyService;
import com.lorbedor.data.net.contact.IContactService;
import com.lorbedor.data.net.discussion.IDiscussionService;
import com.lorbedor.data.net.knowledge.IKnowledgeService;
import com.lorbedor.data.net.schedule.IScheduleService;
import com.lorbedor.data.net.post.IPostService;
import com.lorbedor.data.net.task.ITaskService;
import com.lorbedor.data.net.login.ILoginService;
import com.lorbedor.data.net.passport.IPassportService;
import com.lorbedor.data.net.upgrade.IUpgradeService;
import com.lorbedor.data.net.workflow.IWorkflowService;
import com.lorbedor.data.net.worksheet.IWorksheetService;
import com.lorbedor.data.repository.apk.APKRepository;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.chat.ChatRepository;
import com.lorbedor.data.repository.chat.IChatRepository;
import com.lorbedor.data.repository.company.CompanyRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.contact.ContactRepository;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.data.repository.discussion.DiscussionRepository;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.knowledge.KnowledgeRepository;
import com.lorbedor.data.repository.schedule.IScheduleRepository;
import com.lorbedor.data.repository.schedule.ScheduleRepository;
import com.lorbedor.data.repository.post.IPostRepository;
import com.lorbedor.data.repository.post.PostRepository;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.data.repository.task.TaskRepository;
import com.lorbedor.data.repository.login.ILoginRepository;
import com.lorbedor.data.repository.login.LoginRepository;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.data.repository.workflow.WorkflowRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.data.repository.worksheet.WorksheetRepository;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.domain.viewdata.util.PreferenceManager;

import java.io.IOException;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApplicationModule {
    /** Setting: the server's base address; R.string.base_url when unset. */
    public static final String KEY_BASE_URL = "base_url";
    /**
     * Setting: where requests to the other hosts the services name (the update server, ...) go;
     * unset, they go to those hosts.
     */
    public static final String KEY_HOST_REDIRECT = "host_redirect";
    /**
     * The one Context behind every provider here: resource strings and both settings are read
     * through this Application object.
     */
    private final Application mApplication;

    /**
     * A null argument is not rejected here; it surfaces later, in the factory's null check for
     * provideContext or at the first use of the Context.
     */
    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return mApplication;
    }

    /**
     * Both settings keys above are read through the object this returns, so it is resolved before
     * provideRetrofit; Dagger derives that order from the parameter lists.
     */
    @Provides
    @Singleton
    IPreferenceManager providePreferenceManager(Context context) {
        return new PreferenceManager(context);
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Context context, IPreferenceManager preferenceManager) {
        // HttpUrl.parse returns null for text that is not a well-formed http or https URL, and
        // Retrofit.Builder.baseUrl rejects null and also requires the base path to end in '/', so
        // a bad stored value makes this provider throw instead of building a client.
        final HttpUrl baseUrl = HttpUrl.parse(preferenceManager.get(KEY_BASE_URL, context.getString(R.string.base_url)));
        // A stored value that does not parse yields null, which switches the rewrite below off; of
        // a parsed value only scheme, host and port are used, so any path it carries is ignored.
        final HttpUrl redirect = HttpUrl.parse(preferenceManager.get(KEY_HOST_REDIRECT, ""));
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        HttpUrl url = request.url();
                        // A request whose host equals the base address's host passes unchanged,
                        // whatever its port; any other host goes to the redirect target. This is
                        // exact string equality on parsed hosts, which HttpUrl keeps lowercased.
                        if (redirect != null && !url.host().equals(baseUrl.host())) {
                            // Only scheme, host and port are swapped; path and query stay. port()
                            // of a URL with no explicit port is the scheme default, so a redirect
                            // value with scheme http and no port sends a call that first named
                            // port 443 to port 80.
                            url = url.newBuilder().scheme(redirect.scheme()).host(redirect.host()).port(redirect.port()).build();
                            // Request is immutable, so a new one is built that keeps method,
                            // headers and body but carries the new URL.
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        // Gson decodes response bodies and the RxJava adapter lets service methods return
        // Observable types; every service created from this instance shares the client and its
        // redirect rule.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * The only provider that combines two services, the login and passport ones, with the
     * preference manager and two resource strings; each repository provided below depends on the
     * instance this returns.
     */
    @Provides
    @Singleton
    ILoginRepository provideLoginRepository(Retrofit retrofit, IPreferenceManager preferenceManager, Context context) {
        return new LoginRepository(retrofit.create(ILoginService.class), retrofit.create(IPassportService.class), preferenceManager,
                context.getString(R.string.app_key), context.getString(R.string.app_secret));
    }

    /**
     * Handed out as the bare service, with no repository and no login repository around it; like
     * any service here, its calls pass through the host redirect when they name a host other than
     * the base one.
     */
    @Provides
    @Singleton
    IUpgradeService provideUpgradeService(Retrofit retrofit) {
        return retrofit.create(IUpgradeService.class);
    }

    /**
     * Unlike the other repositories, this one also receives the preference manager, the same
     * singleton provideRetrofit read its settings from.
     */
    @Provides
    @Singleton
    IContactRepository provideContactRepository(Retrofit retrofit, ILoginRepository loginRepository, IPreferenceManager preferenceManager) {
        return new ContactRepository(retrofit.create(IContactService.class), loginRepository, preferenceManager);
    }

    @Provides
    @Singleton
    IChatRepository provideChatRepository(Retrofit retrofit, ILoginRepository loginRepository) {
        return new ChatRepository(retrofit.create(IChatService.class), loginRepository);
    }

    @Provides
    @Singleton
    IAPKRepository provideAPKRepository(Retrofit retrofit, ILoginRepository loginRepository) {
        return new APKRepository(retrofit.create(IAPKService.class), loginRepository);
    }

    /**
     * Takes no inputs and uses neither Retrofit nor the login repository.
     */
    @Provides
    @Singleton
    IAppDataSource providePreviewAppDataSource() {
        return new PreviewAppDataSource();
    }

    /**
     * Same shape as the repositories that follow: a service proxy from the shared Retrofit plus
     * the shared login repository.
     */
    @Provides
    @Singleton
    IWorkflowRepository provideWorkflowRepository(Retrofit retrofit, ILoginRepository loginRepository) {
        return new WorkflowRepository(retrofit.create(IWorkflowService.class), loginRepository);
    }

    @Provides
    @Singleton
    IWorksheetRepository provideWorksheetRepository(Retrofit retrofit, ILoginRepository loginRepository) {
        return new WorksheetRepository(retrofit.create(IWorksheetService.class), loginRepository);
    }

    @Provides
    @Singleton
    IKnowledgeRepository provideKnowledgeRepository(Retrofit retrofit, ILoginRepository loginRepository) {
        return new KnowledgeRepository(retrofit.create(IKnowledgeService.class), loginRepository);
    }

    /**
     * Within the component this one object is shared by every holder that injects GlobalEntity, so
     * state one holder writes to it is seen by all the others.
     */
    @Provides
    @Singleton
    GlobalEntity provideGlobalEntity() {
        return new GlobalEntity();
    }

    @Provides
    @Singleton
    ITaskRepository provideTaskRepository(Retrofit retrofit, ILoginRepository loginRepository) {
        return new TaskRepository(retrofit.create(ITaskService.class), loginRepository);
    }

    @Provides
    @Singleton
    IScheduleRepository provideScheduleRepository(Retrofit retrofit, ILoginRepository loginRepository) {
        return new ScheduleRepository(retrofit.create(IScheduleService.class), loginRepository);
    }

    @Provides
    @Singleton
    IPostRepository providePostRepository(Retrofit retrofit, ILoginRepository loginRepository) {
        return new PostRepository(retrofit.create(IPostService.class), loginRepository);
    }

    @Provides
    @Singleton
    IDiscussionRepository provideDiscussionRepository(Retrofit retrofit, ILoginRepository loginRepository) {
        return new DiscussionRepository(retrofit.create(IDiscussionService.class), loginRepository);
    }

    @Provides
    @Singleton
    ICompanyRepository provideCompanyRepository(Retrofit retrofit, ILoginRepository loginRepository) {
        return new CompanyRepository(retrofit.create(ICompanyService.class), loginRepository);
    }
}
