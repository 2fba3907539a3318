package com.lorbedor.data.repository.chat;

/**
 * The server's chat and push.
 */
public interface IChatRepository {
}
