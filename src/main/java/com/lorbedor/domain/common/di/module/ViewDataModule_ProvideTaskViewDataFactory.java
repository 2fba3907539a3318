/*
 * Builds TaskViewData by calling ViewDataModule.provideTaskViewData with three inputs, each drawn
 * from its own provider: a task repository, a discussion repository and a GlobalEntity. The module
 * and the three providers are fixed in the constructor; get() fetches fresh values from all three
 * on every call and returns a new object.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.domain.viewdata.task.TaskViewData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the TaskViewData of ViewDataModule.provideTaskViewData, reading its repositories from their providers on every get().
 */
public final class ViewDataModule_ProvideTaskViewDataFactory implements Factory<TaskViewData> {
  private final ViewDataModule module;
  private final Provider<ITaskRepository> taskRepositoryProvider;
  private final Provider<IDiscussionRepository> discussionRepositoryProvider;
  private final Provider<GlobalEntity> globalEntityProvider;

  public ViewDataModule_ProvideTaskViewDataFactory(
      ViewDataModule module,
      Provider<ITaskRepository> taskRepositoryProvider,
      Provider<IDiscussionRepository> discussionRepositoryProvider,
      Provider<GlobalEntity> globalEntityProvider) {
    // Each argument has its own assert, all effective only with assertions enabled; without them
    // any null provider is stored and fails at get().
    assert module != null;
    this.module = module;
    assert taskRepositoryProvider != null;
    this.taskRepositoryProvider = taskRepositoryProvider;
    assert discussionRepositoryProvider != null;
    this.discussionRepositoryProvider = discussionRepositoryProvider;
    assert globalEntityProvider != null;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public TaskViewData get() {
    // Java evaluates the arguments left to right, so the task, discussion and GlobalEntity
    // providers are asked in that order; if one throws, the later ones are not asked and the
    // module is not called.
    TaskViewData provided = module.provideTaskViewData(taskRepositoryProvider.get(), discussionRepositoryProvider.get(), globalEntityProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TaskViewData> create(
      ViewDataModule module,
      Provider<ITaskRepository> taskRepositoryProvider,
      Provider<IDiscussionRepository> discussionRepositoryProvider,
      Provider<GlobalEntity> globalEntityProvider) {
    return new ViewDataModule_ProvideTaskViewDataFactory(module, taskRepositoryProvider, discussionRepositoryProvider, globalEntityProvider);
  }
}
