/*
 * Receives its arguments through Bundler.inject in initInjector, then setView() splits mValue into
 * a country code and a local number with PhoneNumUtils and fills the two views. The dialog's code
 * list is built once from the same country-code list, each entry prefixed with "+". No presenter
 * is bound. The answer leaves through MDEventBus as an EventRowInput that echoes mClass and
 * mControlId, so the subscriber can tell which screen and control it belongs to.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventRowInput;
import com.lorbedor.presentation.util.other.PhoneNumUtils;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;

/**
 * Editing a mobile number field: the country code (tapped, a list of the codes) and the number. OK
 * posts "+<code><number>" (empty when the number is) for the screen class and control id that
 * opened it, and closes.
 */
@RequireBundler
public class EditWorkSheetPhoneControlActivity extends BaseActivityV2 {

    /**
     * May carry a leading "+" and country code; null is shown as an empty number.
     */
    @Arg
    String mValue;
    /**
     * Not used on this screen except to be sent back unchanged in the posted event, together with
     * mControlId.
     */
    @Arg
    Class<?> mClass;
    @Arg
    String mControlId;

    TextView mTvCountryCode;
    EditText mEtContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_worksheet_phone_control;
    }

    @Override
    protected void initInjector() {
        // Fills the @Arg fields from the launching intent; setView() reads them, so this must run
        // first.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.mobile_number);
        mTvCountryCode = findViewById(R.id.tv_country_code);
        mEtContent = findViewById(R.id.et_content);
        final ArrayList<CountryCode> countryCodes = PhoneNumUtils.getCountryCodes(this);
        // A number without "+" is shown with +86, as the record detail shows it.
        String phone = mValue == null ? "" : mValue;
        String code = "86";
        // Only a "+"-prefixed value is split. For example, "12345" keeps code 86 and is shown as
        // "+86" with "12345" in the number box.
        if (phone.startsWith("+")) {
            code = PhoneNumUtils.getCountryByPhone(countryCodes, phone).code;
            phone = PhoneNumUtils.getPhoneFromCountryCodePhone(countryCodes, phone);
        }
        mTvCountryCode.setText("+" + code);
        mEtContent.setText(phone);
        // Puts the cursor after the last character, so typing continues the number.
        mEtContent.setSelection(mEtContent.length());
        final ArrayList<String> codes = new ArrayList<>();
        for (CountryCode countryCode : countryCodes) {
            codes.add("+" + countryCode.code);
        }
        mTvCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(EditWorkSheetPhoneControlActivity.this)
                        .title(R.string.country_code)
                        .items(codes)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // The item text already begins with "+", so the label keeps the
                                // "+<code>" form that OK joins to the number.
                                mTvCountryCode.setText(text);
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_confirm_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            // Only the number is trimmed; the code label is used as displayed. For example, "+86"
            // and " 123 " post "+86123", while a blank number posts "" with no code.
            String phone = mEtContent.getText().toString().trim();
            MDEventBus.getBus().post(new EventRowInput(phone.isEmpty() ? "" : mTvCountryCode.getText() + phone, mClass, mControlId));
            finishView();
        }
        // After confirming, the item still goes on to the base handler, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
