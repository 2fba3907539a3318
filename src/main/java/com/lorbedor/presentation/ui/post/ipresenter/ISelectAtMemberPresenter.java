package com.lorbedor.presentation.ui.post.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Presenter of the @-member picker. Nothing in the program calls it yet; it exists so that the
 * Dagger module that provides it compiles.
 */
public interface ISelectAtMemberPresenter extends IPresenter {
}
