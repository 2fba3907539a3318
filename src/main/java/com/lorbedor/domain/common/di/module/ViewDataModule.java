/*
 * Tells the dependency-injection graph how to build each screen-level view data object and
 * ContactPatch: each method takes interface types as parameters and passes them unchanged into the
 * matching constructor, so the implementations come from whatever component binds those
 * interfaces. Each method is marked @PerActivity, so a component carrying that scope builds each
 * object once and reuses it for every injection within it. The methods keep no state and depend
 * only on their arguments, so call order does not matter; the ViewDataModule_*Factory classes call
 * them.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.chat.IChatRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.invitation.IInvitationRepository;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.login.ILoginRepository;
import com.lorbedor.data.repository.post.IPostRepository;
import com.lorbedor.data.repository.schedule.IScheduleRepository;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;

import dagger.Module;
import dagger.Provides;

/**
 * Makes each screen component's view data from the repositories the ApplicationComponent hands out.
 */
@Module
public class ViewDataModule {

    /**
     * The factory classes carry these method names, ViewDataModule_ProvideWorksheetViewDataFactory
     * for this one, so renaming a method here means the matching factory name and its callers
     * change with it.
     */
    @Provides
    @PerActivity
    WorksheetViewData provideWorksheetViewData(IWorksheetRepository worksheetRepository) {
        return new WorksheetViewData(worksheetRepository);
    }

    @Provides
    @PerActivity
    WorkflowViewData provideWorkflowViewData(IWorkflowRepository workflowRepository) {
        return new WorkflowViewData(workflowRepository);
    }

    /**
     * This method is named providerAPKViewData, which is why its factory is
     * ViewDataModule_ProviderAPKViewDataFactory; it is also the one method that takes a cache data
     * source, IAppDataSource, besides a repository.
     */
    @Provides
    @PerActivity
    APKViewData providerAPKViewData(IAPKRepository apkRepository, IAppDataSource appDataSource) {
        return new APKViewData(apkRepository, appDataSource);
    }

    @Provides
    @PerActivity
    CompanyViewData provideCompanyViewData(ICompanyRepository companyRepository) {
        return new CompanyViewData(companyRepository);
    }

    @Provides
    @PerActivity
    ContactViewData provideContactViewData(IContactRepository contactRepository) {
        return new ContactViewData(contactRepository);
    }

    /**
     * Takes the same IContactRepository binding as provideContactViewData; whether both objects
     * see one repository instance depends on how the component scopes that binding, not on this
     * module, and the two objects built here are separate.
     */
    @Provides
    @PerActivity
    ContactPatch provideContactPatch(IContactRepository contactRepository) {
        return new ContactPatch(contactRepository);
    }

    @Provides
    @PerActivity
    DiscussionViewData provideDiscussionViewData(IDiscussionRepository discussionRepository) {
        return new DiscussionViewData(discussionRepository);
    }

    @Provides
    @PerActivity
    KnowledgeViewData provideKnowledgeViewData(IKnowledgeRepository knowledgeRepository) {
        return new KnowledgeViewData(knowledgeRepository);
    }

    /**
     * The one method with three inputs: besides the task repository it takes the discussion
     * repository also used by provideDiscussionViewData and a GlobalEntity model, passed in the
     * constructor's order; all three types must be bound in the component or Dagger rejects the
     * graph at build time.
     */
    @Provides
    @PerActivity
    TaskViewData provideTaskViewData(ITaskRepository taskRepository, IDiscussionRepository discussionRepository, GlobalEntity globalEntity) {
        return new TaskViewData(taskRepository, discussionRepository, globalEntity);
    }

    @Provides
    @PerActivity
    ChatViewData provideChatViewData(IChatRepository chatRepository) {
        return new ChatViewData(chatRepository);
    }

    @Provides
    @PerActivity
    InvitationViewData provideInvitationViewData(IInvitationRepository invitationRepository) {
        return new InvitationViewData(invitationRepository);
    }

    /**
     * This method and the next two all draw on the ILoginRepository binding, each wrapping it in a
     * different view data type, so a change to that repository's contract reaches all three.
     */
    @Provides
    @PerActivity
    CurUserViewData provideCurUserViewData(ILoginRepository loginRepository) {
        return new CurUserViewData(loginRepository);
    }

    @Provides
    @PerActivity
    OauthViewData provideOauthViewData(ILoginRepository loginRepository) {
        return new OauthViewData(loginRepository);
    }

    @Provides
    @PerActivity
    PassportViewData providePassportViewData(ILoginRepository loginRepository) {
        return new PassportViewData(loginRepository);
    }

    @Provides
    @PerActivity
    PostViewData providePostViewData(IPostRepository postRepository) {
        return new PostViewData(postRepository);
    }

    @Provides
    @PerActivity
    ScheduleViewData provideScheduleViewData(IScheduleRepository scheduleRepository) {
        return new ScheduleViewData(scheduleRepository);
    }
}
