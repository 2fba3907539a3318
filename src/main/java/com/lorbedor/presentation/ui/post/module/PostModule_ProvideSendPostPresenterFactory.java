/*
 * Creates the send-post presenter on demand for the Dagger graph. It pulls one object from each of
 * four view-data Providers and passes them to PostModule.provideSendPostPresenter. Construction
 * only stores the module and the providers, and each get() call queries them again. Any reuse of
 * instances therefore comes from the providers or scoping around this factory, not from here.
 */
package com.lorbedor.presentation.ui.post.module;

import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.post.ipresenter.ISendPostPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostModule_ProvideSendPostPresenterFactory implements Factory<ISendPostPresenter> {
  private final PostModule module;

  private final Provider<PostViewData> postViewDataProvider;

  private final Provider<TaskViewData> taskViewDataProvider;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<DiscussionViewData> discussionViewDataProvider;

  /**
   * The assert checks run only when the JVM has assertions enabled. Otherwise a null argument is
   * stored anyway and surfaces later as a NullPointerException inside get().
   */
  public PostModule_ProvideSendPostPresenterFactory(
      PostModule module,
      Provider<PostViewData> postViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<DiscussionViewData> discussionViewDataProvider) {  
    assert module != null;
    this.module = module;
    assert postViewDataProvider != null;
    this.postViewDataProvider = postViewDataProvider;
    assert taskViewDataProvider != null;
    this.taskViewDataProvider = taskViewDataProvider;
    assert worksheetViewDataProvider != null;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    assert discussionViewDataProvider != null;
    this.discussionViewDataProvider = discussionViewDataProvider;
  }

  @Override
  public ISendPostPresenter get() {  
    // Providers are queried in the order of the module method's parameters: post, task, worksheet,
    // discussion.
    ISendPostPresenter provided = module.provideSendPostPresenter(postViewDataProvider.get(), taskViewDataProvider.get(), worksheetViewDataProvider.get(), discussionViewDataProvider.get());
    // A null result is turned into an immediate NullPointerException, because the module method is
    // not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as Factory.
   */
  public static Factory<ISendPostPresenter> create(
      PostModule module,
      Provider<PostViewData> postViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<DiscussionViewData> discussionViewDataProvider) {  
    return new PostModule_ProvideSendPostPresenterFactory(module, postViewDataProvider, taskViewDataProvider, worksheetViewDataProvider, discussionViewDataProvider);
  }
}
