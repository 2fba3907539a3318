package com.lorbedor.presentation.ui.post.presenter;

import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.post.ipresenter.IPostListPresenter;

/**
 * Presenter of the post list: for now only what its Dagger module line needs, the view data it is
 * built from.
 */
public class PostListPresenter<T extends IBaseView> extends BasePresenter<T> implements IPostListPresenter {
    private final PostViewData mPostViewData;

    public PostListPresenter(PostViewData postViewData) {
        mPostViewData = postViewData;
    }
}
