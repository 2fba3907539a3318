/*
 * Signs the user in and out against ILoginService and IPassportService, and keeps the resulting
 * token and account in preferences through IPreferenceManager. login stores the token, the account
 * as Gson JSON and the account id. logout blanks the same three keys once the server call
 * completes, and updateCurUser rewrites only the account JSON. The other repositories here call
 * getToken on each of their calls, so they see whatever the last of these steps left.
 */
package com.lorbedor.data.repository.login;

import com.google.gson.Gson;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.net.login.ILoginService;
import com.lorbedor.data.net.passport.IPassportService;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.domain.viewdata.util.PreferenceManager;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public class LoginRepository implements ILoginRepository {
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_CUR_USER = "cur_user";
    private final ILoginService mLoginService;
    private final IPassportService mPassportService;
    private final IPreferenceManager mPreferenceManager;
    /**
     * Sent with the password-grant request, together with mAppSecret.
     */
    private final String mAppKey;
    private final String mAppSecret;
    private final Gson mGson = new Gson();

    public LoginRepository(ILoginService loginService, IPassportService passportService, IPreferenceManager preferenceManager, String appKey, String appSecret) {
        mLoginService = loginService;
        mPassportService = passportService;
        mPreferenceManager = preferenceManager;
        mAppKey = appKey;
        mAppSecret = appSecret;
    }

    @Override
    public Observable<AuthEntity> login(String account, String password) {
        return mLoginService.login(mAppKey, mAppSecret, ILoginService.GrantType.PASSWORD, account, password)
                .doOnNext(new Action1<AuthEntity>() {
                    @Override
                    public void call(AuthEntity authEntity) {
                        // doOnNext runs before the subscriber's onNext, so by the time the
                        // subscriber sees authEntity, getToken already returns the new token.
                        mPreferenceManager.put(KEY_TOKEN, authEntity.accessToken);
                        mPreferenceManager.put(KEY_CUR_USER, mGson.toJson(authEntity.account));
                        mPreferenceManager.put(PreferenceManager.KEY_ACCOUNT_ID, authEntity.account.curUserId);
                    }
                });
    }

    @Override
    public Observable<Void> logout() {
        return mLoginService.logout(getToken())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Keys are overwritten with empty strings rather than removed. getCurUser
                        // then parses an empty string, which Gson turns into null.
                        mPreferenceManager.put(KEY_TOKEN, "");
                        mPreferenceManager.put(KEY_CUR_USER, "");
                        mPreferenceManager.put(PreferenceManager.KEY_ACCOUNT_ID, "");
                    }
                });
    }

    @Override
    public Observable<CurUser> updateCurUser() {
        return mPassportService.getPassportDetail(getToken())
                .doOnNext(new Action1<CurUser>() {
                    @Override
                    public void call(CurUser curUser) {
                        // Only the account JSON is replaced; the token and the account id stay as
                        // login stored them.
                        mPreferenceManager.put(KEY_CUR_USER, mGson.toJson(curUser));
                    }
                });
    }

    @Override
    public CurUser getCurUser() {
        return mGson.fromJson(mPreferenceManager.get(KEY_CUR_USER, ""), CurUser.class);
    }

    @Override
    public String getToken() {
        return mPreferenceManager.get(KEY_TOKEN, "");
    }
}
