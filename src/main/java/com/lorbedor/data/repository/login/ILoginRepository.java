package com.lorbedor.data.repository.login;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.login.AuthEntity;

import rx.Observable;

/**
 * Sign-in, sign-out and the signed-in account kept on the device.
 */
public interface ILoginRepository {

    /**
     * Signs in with the password grant; on success the token and the account are kept.
     */
    Observable<AuthEntity> login(String account, String password);

    /**
     * Signs out on the server; once it answers, the token and the account are dropped.
     */
    Observable<Void> logout();

    /**
     * Fetches the signed-in account from the server and keeps it.
     */
    Observable<CurUser> updateCurUser();

    /**
     * The signed-in account, or null.
     */
    CurUser getCurUser();

    String getToken();
}
