package com.lorbedor.presentation.ui.post.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.post.NewSendPostActivity;
import com.lorbedor.presentation.ui.post.module.PostModule;

import dagger.Component;

/**
 * The post screens' presenters, built from PostModule and the view data of ViewDataModule; one
 * component instance per screen.
 */
@PerActivity @Component(
  dependencies = ApplicationComponent.class,
  modules = { PostModule.class, ViewDataModule.class }
)
public interface PostComponent {
    void inject(NewSendPostActivity newSendPostActivity);
}
