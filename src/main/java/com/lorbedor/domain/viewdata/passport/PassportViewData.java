package com.lorbedor.domain.viewdata.passport;

import com.lorbedor.data.repository.login.ILoginRepository;

import rx.Observable;
import rx.functions.Func1;

/**
 * The account's passport: signing out.
 */
public class PassportViewData {
    private final ILoginRepository mLoginRepository;

    public PassportViewData(ILoginRepository loginRepository) {
        mLoginRepository = loginRepository;
    }

    /**
     * Signs out on the server and on the device; true once both are done.
     */
    public Observable<Boolean> logout() {
        return mLoginRepository.logout().last().map(new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                return true;
            }
        });
    }
}
