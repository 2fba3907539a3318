package com.lorbedor.data.repository.chat;

import com.lorbedor.data.model.local.chat.DebugInfoData;

import rx.Observable;

/**
 * The server's chat and push.
 */
public interface IChatRepository {

    /**
     * This device's push registration details, for the settings screen's debug view.
     */
    Observable<DebugInfoData> getDebugInfo();
}
