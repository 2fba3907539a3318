/*
 * Hands the chat repository's push debug information to the view layer, returning the repository's
 * Observable unchanged with nothing mapped or cached here.
 */
package com.lorbedor.domain.viewdata.chat;

import com.lorbedor.data.repository.chat.IChatRepository;
import com.lorbedor.data.model.local.chat.DebugInfoData;

import rx.Observable;

public class ChatViewData {
    private final IChatRepository mChatRepository;

    public ChatViewData(IChatRepository chatRepository) {
        mChatRepository = chatRepository;
    }

    /**
     * This device's push registration details.
     */
    public Observable<DebugInfoData> getDebuginfo() {
        return mChatRepository.getDebugInfo();
    }
}
