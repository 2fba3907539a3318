package com.lorbedor.presentation.util.youzan;

import android.content.Context;

import com.lorbedor.data.model.local.CurUser;

/**
 * The Youzan shop: the SDK, the signed-in user's Youzan session and the shop screen.
 */
public interface IYouzanManager {

    void init(boolean isDebug);

    void register(CurUser curUser);

    void logout();

    void openYouzanShop(Context context);

    String getShopAddress();
}
