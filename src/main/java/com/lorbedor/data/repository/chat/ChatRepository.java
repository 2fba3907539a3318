/*
 * Fetches the device's push debug details by handing the login repository's token to the chat
 * service; the token is read when getDebugInfo is called, not when the returned Observable is
 * subscribed.
 */
package com.lorbedor.data.repository.chat;

import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.data.net.chat.IChatService;
import com.lorbedor.data.repository.login.ILoginRepository;

import rx.Observable;

public class ChatRepository implements IChatRepository {
    private final IChatService mChatService;
    private final ILoginRepository mLoginRepository;

    public ChatRepository(IChatService chatService, ILoginRepository loginRepository) {
        mChatService = chatService;
        mLoginRepository = loginRepository;
    }

    @Override
    public Observable<DebugInfoData> getDebugInfo() {
        return mChatService.getDebugInfo(mLoginRepository.getToken());
    }
}
