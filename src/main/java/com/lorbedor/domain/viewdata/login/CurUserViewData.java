package com.lorbedor.domain.viewdata.login;

import com.lorbedor.data.repository.login.ILoginRepository;

public class CurUserViewData {
    private final ILoginRepository mLoginRepository;

    public CurUserViewData(ILoginRepository loginRepository) {
        mLoginRepository = loginRepository;
    }
}
