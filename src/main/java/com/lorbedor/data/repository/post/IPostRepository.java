package com.lorbedor.data.repository.post;

/**
 * The server's posts.
 */
public interface IPostRepository {
}
