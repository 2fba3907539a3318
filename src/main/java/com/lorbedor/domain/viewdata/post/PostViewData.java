package com.lorbedor.domain.viewdata.post;

import com.lorbedor.data.repository.post.IPostRepository;

public class PostViewData {
    private final IPostRepository mPostRepository;

    public PostViewData(IPostRepository postRepository) {
        mPostRepository = postRepository;
    }
}
