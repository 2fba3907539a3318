/*
 * Opens the help centre and, for feedback, checks that the current account has an e-mail.
 * checkBindEmail reads the account from the login repository on each call, and showEmailBindDialog
 * is the step to take when it answers false. The two methods are separate, so a caller decides
 * their order.
 */
package com.lorbedor.presentation.util.kf5;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.repository.login.ILoginRepository;
import com.lorbedor.presentation.ui.other.HelpCenterActivity;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;

/**
 * The help centre and feedback. Feedback is answered by e-mail, so it needs the account's e-mail.
 */
public class KF5Manager {
    private final ILoginRepository mLoginRepository;

    public KF5Manager(ILoginRepository loginRepository) {
        mLoginRepository = loginRepository;
    }

    public void gotoHelpCenterActivity(Activity activity, int type) {
        activity.startActivity(new Intent(activity, HelpCenterActivity.class));
    }

    public boolean checkBindEmail() {
        CurUser curUser = mLoginRepository.getCurUser();
        // Returns false both when no account is signed in and when its e-mail is null or empty.
        return curUser != null && !TextUtils.isEmpty(curUser.email);
    }

    /**
     * Asks to bind an e-mail first; confirming opens the security settings, where it is bound.
     */
    public void showEmailBindDialog(final Activity activity) {
        new DialogBuilder(activity)
                .content(R.string.bind_email_for_feedback)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The e-mail is bound on the security settings screen; this dialog neither
                        // waits for that nor checks again.
                        Bundler.securitySettingActivity().start(activity);
                    }
                })
                .show();
    }
}
