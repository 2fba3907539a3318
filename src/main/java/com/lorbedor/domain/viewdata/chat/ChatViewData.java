package com.lorbedor.domain.viewdata.chat;

import com.lorbedor.data.repository.chat.IChatRepository;

public class ChatViewData {
    private final IChatRepository mChatRepository;

    public ChatViewData(IChatRepository chatRepository) {
        mChatRepository = chatRepository;
    }
}
