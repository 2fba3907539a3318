package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Presenter of the company invitation screen. Nothing in the program calls it yet; it exists so
 * that the Dagger module that provides it compiles.
 */
public interface ICompanyInvitationPresenter extends IPresenter {
}
