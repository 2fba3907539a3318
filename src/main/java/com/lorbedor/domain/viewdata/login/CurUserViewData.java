package com.lorbedor.domain.viewdata.login;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.repository.login.ILoginRepository;

import rx.Observable;

/**
 * The signed-in account.
 */
public class CurUserViewData {
    private final ILoginRepository mLoginRepository;

    public CurUserViewData(ILoginRepository loginRepository) {
        mLoginRepository = loginRepository;
    }

    /**
     * Fetches the signed-in account from the server and keeps it.
     */
    public Observable<CurUser> updateCurUser() {
        return mLoginRepository.updateCurUser();
    }
}
