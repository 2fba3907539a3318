/*
 * Declares the app-wide objects one Dagger component exposes: the context, the settings store, the
 * network repositories and services, and a shared GlobalEntity, all drawn from ApplicationModule.
 * Because it is marked @Singleton, each accessor returns one instance per component, so every
 * screen built on it sees the same repositories.
 */
package com.lorbedor.presentation.common.di.componet;

import android.content.Context;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.net.upgrade.IUpgradeService;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.chat.IChatRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.login.ILoginRepository;
import com.lorbedor.data.repository.schedule.IScheduleRepository;
import com.lorbedor.data.repository.post.IPostRepository;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.common.di.module.ApplicationModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * What the app hands to every screen's component: the context, settings, repositories and
 * services.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    Context context();

    IPreferenceManager preferenceManager();

    ILoginRepository loginRepository();

    IUpgradeService upgradeService();

    IContactRepository contactRepository();

    IChatRepository chatRepository();

    IAPKRepository apkRepository();

    /**
     * The single IAppDataSource this component offers is exposed under the name
     * previewAppDataSource.
     */
    IAppDataSource previewAppDataSource();

    IWorkflowRepository workflowRepository();

    IWorksheetRepository worksheetRepository();

    IKnowledgeRepository knowledgeRepository();

    IDiscussionRepository discussionRepository();

    ICompanyRepository companyRepository();

    ITaskRepository taskRepository();

    /**
     * GlobalEntity is handed out like a repository, so every holder of the component shares one
     * object and sees changes made to it.
     */
    GlobalEntity globalEntity();

    IScheduleRepository scheduleRepository();

    IPostRepository postRepository();
}
