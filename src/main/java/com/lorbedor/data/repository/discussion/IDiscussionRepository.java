package com.lorbedor.data.repository.discussion;

/**
 * The server's discussions and comments.
 */
public interface IDiscussionRepository {
}
