/*
 * Signs in through an ILoginRepository and narrows the AuthEntity it emits down to the account
 * inside it.
 */
package com.lorbedor.domain.viewdata.login;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.repository.login.ILoginRepository;

import rx.Observable;
import rx.functions.Func1;

/**
 * Signing in.
 */
public class OauthViewData {
    private final ILoginRepository mLoginRepository;

    public OauthViewData(ILoginRepository loginRepository) {
        mLoginRepository = loginRepository;
    }

    /**
     * Signs in with an account name and password and gives the signed-in account.
     */
    public Observable<CurUser> login(String account, String password) {
        return mLoginRepository.login(account, password).map(new Func1<AuthEntity, CurUser>() {
            @Override
            public CurUser call(AuthEntity authEntity) {
                // Only the account field is passed on; anything else in the AuthEntity is dropped
                // here, and a null account would be emitted as null.
                return authEntity.account;
            }
        });
    }
}
