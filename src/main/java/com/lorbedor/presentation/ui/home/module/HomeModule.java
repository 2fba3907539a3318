/*
 * Dagger module that makes the Me-tab presenter from the current-user and passport view data in
 * the graph.
 */
package com.lorbedor.presentation.ui.home.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.home.presenter.IMyFragmentPresenter;
import com.lorbedor.presentation.ui.home.presenter.impl.MyFragmentPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeModule {

    /**
     * The scope annotation makes each HomeComponent keep the first presenter it builds and return
     * that same one on later requests.
     */
    @Provides
    @PerActivity
    IMyFragmentPresenter provideMyFragmentPresenter(CurUserViewData curUserViewData, PassportViewData passportViewData) {
        return new MyFragmentPresenter<>(curUserViewData, passportViewData);
    }
}
