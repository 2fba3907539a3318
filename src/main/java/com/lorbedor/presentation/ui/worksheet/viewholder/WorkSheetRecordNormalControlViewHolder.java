/*
 * Renders one worksheet control of a record into a RecyclerView row and writes the user's edits
 * back into that control's model. The constructor subscribes the click and long-click handlers
 * once per holder. bind runs for each row and rebuilds the title, value text, hint, icons and
 * input mode from the control's type, storing the control in mControl. While the value field has
 * focus, mTextWatcher copies the typed text into mControl.value and sets mHasTextChange; when
 * focus is lost, the change is reported through onTextChangeConfirm. Holders are recycled, so any
 * view state that bind does not set again carries over from the previous control.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.utils.MDStringFormatter;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.model.net.task.SelectOptionValue;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.addressbook.LinkMovementClickMethod;
import com.lorbedor.presentation.ui.addressbook.LinkMovementMethodOverride;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetReportUtils;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.other.PhoneNumUtils;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.mylibs.assist.L;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class WorkSheetRecordNormalControlViewHolder extends RecyclerView.ViewHolder {

    /**
     * Assigned by the ViewBinder during ButterKnife.bind in the constructor. These fields are
     * package-private because the binder writes them directly.
     */
    @BindView(R.id.tv_control_name)
    TextView mTvControlName;
    @BindView(R.id.et_control_value)
    EditText mEtControlValue;
    @BindView(R.id.iv_right_arrow)
    ImageView mIvRightArrow;
    @BindView(R.id.iv_email_or_phone)
    ImageView mIvEmailOrPhone;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.linearLayout2)
    RelativeLayout mLinearLayout2;
    @BindView(R.id.v_divider)
    View mVDivider;
    @BindView(R.id.iv_desc)
    ImageView mIvDesc;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_look_more)
    TextView mTvLookMore;
    @BindView(R.id.ll_control_name)
    LinearLayout mLlControlName;
    @BindView(R.id.tv_country_code)
    TextView mTvCountryCode;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.ll_country_code)
    LinearLayout mLlCountryCode;
    @BindView(R.id.tv_negative_number)
    TextView mTvNegativeNumber;

    /**
     * Set by every bind. The click handlers, the country-code click, the focus listener and
     * mTextWatcher all read it when they run, so they act on the control of the latest bind.
     */
    private WorksheetTemplateControl mControl;

    /**
     * Sibling controls from the latest bind. setHint searches them for the source control of type
     * 25.
     */
    private List<WorksheetTemplateControl> mDataList;

    private Context mContext;

    private boolean mHasPermissionEdit;

    private int mPosition;

    /**
     * mLastControlValue and mLastFocusId keep the value and control id recorded at the last focus
     * loss that had a pending change. The focus listener compares against them to decide whether
     * onTextChangeConfirm fires.
     */
    private String mLastControlValue;

    private String mLastFocusId;

    /**
     * Set by mTextWatcher when typed text differs from the model value. Cleared when a focus loss
     * handles the change.
     */
    private boolean mHasTextChange;

    /**
     * When true, taps on the row or the field go to the item click listener instead of editing,
     * and titles of controls whose canOcr is true turn blue.
     */
    private boolean mIsOcrBlackMode;

    /**
     * Handlers subscribed here read mControl, mIsOcrBlackMode and mHasPermissionEdit at click
     * time, so they follow whatever the latest bind stored. getLayoutPosition is also read at
     * click time, so listeners receive the row's current position rather than the position at
     * construction.
     */
    public WorkSheetRecordNormalControlViewHolder(ViewGroup parent, boolean hasPermissionEdit,
                                                  OnRecyclerItemClickListener onRecyclerItemClickListener,
                                                  OnRecyclerItemLongClickListener onRecyclerItemLongClickListener,
                                                  final WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_record_control_textview, parent, false));
        ButterKnife.bind(this, itemView);
        // The focus listener created in bind reaches this listener through the field, while the
        // click handlers below use the constructor parameter directly.
        mOnNormalOtherClickListener = onNormalOtherClickListener;
        mContext = parent.getContext();
        mHasPermissionEdit = hasPermissionEdit;
        itemView.setClickable(true);

        mEtControlValue.setClickable(true);
        mEtControlValue.setMovementMethod(LinkMovementClickMethod.getInstance());
        RxViewUtil.clicks(itemView)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        // A read-only row, meaning OCR mode or no edit permission, never starts
                        // editing from a row tap; the tap only reports an item click.
                        if (mIsOcrBlackMode || !mHasPermissionEdit) {
                            if (onRecyclerItemClickListener != null) {
                                onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                            }
                            return;
                        }
                        if (mControl.isTextInputType()) {
                            // A tap anywhere on an editable text-input row focuses the field, puts
                            // the cursor after the last character and opens the keyboard. A field
                            // that bind made non-focusable, for example while the QR icon is
                            // shown, falls back to an item click.
                            if (mEtControlValue.isFocusableInTouchMode() && mHasPermissionEdit) {
                                mEtControlValue.setFocusableInTouchMode(true);
                                mEtControlValue.requestFocus();
                                mEtControlValue.setSelection(mEtControlValue.getText().length());
                                KeyBoardUtils.showKeyboard(mEtControlValue);
                                if (onNormalOtherClickListener != null) {
                                    onNormalOtherClickListener.onEditFocusChange(getLayoutPosition(), mEtControlValue);
                                }
                            } else {
                                if (onRecyclerItemClickListener != null) {
                                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                                }
                            }
                        } else {
                            if (onRecyclerItemClickListener != null) {
                                onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                            }
                        }

                    }
                });
        RxViewUtil.clicks(mEtControlValue)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        // This handler does not check mHasPermissionEdit itself. bind makes the
                        // field non-focusable without permission, so isFocusableInTouchMode sends
                        // such taps to the item click instead. A tap on a field that already has
                        // focus does nothing here.
                        if (mIsOcrBlackMode) {
                            if (onRecyclerItemClickListener != null) {
                                onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                            }
                            return;
                        }
                        if (mControl.isTextInputType()) {
                            if (mEtControlValue.isFocusableInTouchMode()) {
                                if (!mEtControlValue.isFocused()) {
                                    mEtControlValue.setFocusableInTouchMode(true);
                                    mEtControlValue.requestFocus();
                                    mEtControlValue.setSelection(mEtControlValue.getText().length());
                                    KeyBoardUtils.showKeyboard(mEtControlValue);
                                    if (onNormalOtherClickListener != null) {
                                        onNormalOtherClickListener.onEditFocusChange(getLayoutPosition(), mEtControlValue);
                                    }
                                }
                            } else {
                                if (onRecyclerItemClickListener != null) {
                                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                                }
                            }
                        } else {
                            if (onRecyclerItemClickListener != null) {
                                onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                            }
                        }

                    }
                });
        RxViewUtil.longClicks(itemView)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        if (onRecyclerItemLongClickListener != null) {
                            // The long-click callback receives mEtControlValue as its view, not
                            // the row view, together with the row's position.
                            onRecyclerItemLongClickListener.onItemLongClick(mEtControlValue, getLayoutPosition());
                        }
                    }
                });
        RxViewUtil.clicks(mIvEmailOrPhone)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (onNormalOtherClickListener != null) {
                            // The icon's view id is passed so the listener can tell this icon from
                            // the QR icon, which reports through the same onIvOtherClick.
                            onNormalOtherClickListener.onIvOtherClick(getLayoutPosition(), R.id.iv_email_or_phone);
                        }
                    }
                });
        RxViewUtil.clicks(mIvDesc)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (onNormalOtherClickListener != null) {
                            onNormalOtherClickListener.onDescClick(itemView, getLayoutPosition(), mControl);
                        }
                    }
                });
        RxViewUtil.clicks(mIvQrCode)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (onNormalOtherClickListener != null) {
                            onNormalOtherClickListener.onIvOtherClick(getLayoutPosition(), R.id.iv_qr_code);
                        }
                    }
                });
        RxViewUtil.clicks(mLlCountryCode)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The country-code picker is only offered when the control's mCanEditable
                        // flag is set.
                        if (onNormalOtherClickListener != null && mControl.mCanEditable) {
                            onNormalOtherClickListener.onCountryCodeClick(getLayoutPosition());
                        }
                    }
                });
    }

    private final WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener mOnNormalOtherClickListener;

    public interface OnEdittextChangedListener {
        void onTextChanged(String controlName, int position);
    }

    /**
     * The order of steps matters. mDataList is set before setHint reads it. updateRequired
     * computes rangeHint before the title is built. The right-hand icons are reset before the type
     * switch shows the ones this type needs. mIvQrCode's visibility, set in the switch, later
     * decides whether the field is focusable. The switch uses the resolved type, where mType 30 is
     * replaced by mSourceControlType, while setHint and the input-mode switch look at mType
     * itself.
     */
    public void bind(final WorksheetTemplateControl customControl, boolean hasPermissionEdit,
                     final ArrayList<CountryCode> allCountryCodes, boolean isOcrBlackMode,
                     boolean isFocusPos, int pos, List<WorksheetTemplateControl> dataList) {
        mDataList = dataList;
        // Each bind installs a new focus listener that captures this customControl and pos. It
        // replaces the previous listener, so a recycled holder reports the position of the row it
        // currently shows.
        mEtControlValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.d(customControl.mControlName + ":" + (hasFocus ? "获取" : "失去") + "了焦点");
                //有单位的，要去掉单位
                if (!TextUtils.isEmpty(customControl.mUnit)
                        && !TextUtils.isEmpty(customControl.value)
                        && customControl.value.contains(customControl.mUnit)) {
                    // The unit is removed from the model value itself. For example, value "12kg"
                    // with unit "kg" becomes "12", so the focused field shows and edits only the
                    // number. setDefaultControlValue appends the unit again when the field is next
                    // bound without focus.
                    customControl.value = customControl.value.replace(customControl.mUnit, "");
                }
                if (hasFocus) {
                    if (!TextUtils.isEmpty(customControl.value)) {
                        // For types 6 and 8 the western number formatting is removed and every
                        // minus sign is dropped. mTvNegativeNumber shows the sign instead, and
                        // mTextWatcher puts it back into the model.
                        if (customControl.mType == 6 || customControl.mType == 8) {
                            String value = WorkSheetReportUtils.removeWestNumFormat(customControl.value, customControl.mDot);
                            mEtControlValue.setText(value.replace("-", ""));
                        } else if (customControl.mType == 3) {
                            if (!TextUtils.isEmpty(customControl.value)) {
                                // A value starting with "+" is split into a country code and a
                                // local number by PhoneNumUtils. Any other value is edited whole,
                                // with "+86" shown as the code.
                                if (customControl.value.startsWith("+")) {
                                    CountryCode currentCode = PhoneNumUtils.getCountryByPhone(allCountryCodes, customControl.value);
                                    String phone = PhoneNumUtils.getPhoneFromCountryCodePhone(allCountryCodes, customControl.value);
                                    mTvCountryCode.setText("+" + currentCode.code);
                                    mEtControlValue.setText(phone);
                                } else {
                                    mTvCountryCode.setText("+86");
                                    mEtControlValue.setText(customControl.value);
                                }
                            }
                        } else {
                            mEtControlValue.setText(customControl.value);
                        }
                    }

                    if (mOnNormalOtherClickListener != null) {
                        mOnNormalOtherClickListener.onFocused(pos, mEtControlValue);
                    }
                    mEtControlValue.requestFocus();
                    mEtControlValue.setSelection(mEtControlValue.getText().length());
                    L.d("列表键盘弹出:ontextchange");
                    if (Build.VERSION.SDK_INT >= 21) {
                        mEtControlValue.setShowSoftInputOnFocus(true);
                    }
                    // The watcher is attached only after the setText calls above, so reformatting
                    // on focus gain is not counted as a user change. It is removed again on focus
                    // loss, so later setText calls from bind cannot write into the model.
                    mEtControlValue.addTextChangedListener(mTextWatcher);
                } else {
                    mEtControlValue.clearFocus();
                    if (mOnNormalOtherClickListener != null) {
                        mOnNormalOtherClickListener.onFocusLost(pos);
                    }
                    // A change is confirmed when nothing was recorded before, or when the same
                    // control's value differs from the recorded value. If a different control was
                    // recorded, only the new id and value are stored. Example: after A is
                    // confirmed at "5", losing focus on A at "6" confirms again, while losing
                    // focus on B with a change stores B without confirming.
                    if (mOnNormalOtherClickListener != null
                            && mControl != null
                            && mControl.isTextInputType() && mHasTextChange) {
                        if (TextUtils.isEmpty(mLastFocusId)) {
                            mOnNormalOtherClickListener.onTextChangeConfirm(pos);
                        } else {
                            if (mControl.mControlId.equals(mLastFocusId)) {
                                if (!mControl.value.equals(mLastControlValue)) {
                                    mOnNormalOtherClickListener.onTextChangeConfirm(pos);
                                }
                            }

                        }
                        mLastFocusId = mControl.mControlId;
                        mLastControlValue = mControl.value;
                        mHasTextChange = false;
                        L.d(customControl.mControlName + ":触发了文字改变方法，onTextChangeConfirm");
                    }
                    mEtControlValue.removeTextChangedListener(mTextWatcher);
                }

            }
        });
        mPosition = pos;
        mControl = customControl;
        mIsOcrBlackMode = isOcrBlackMode;
        mTvControlName.setTextColor(customControl.mTitleColor);
        // Used by cases 26 and 27 to parse a control value that holds a JSON list.
        Gson gson = new Gson();
        mHasPermissionEdit = hasPermissionEdit;
        updateRequired(customControl);
        // Color and right-hand icons are reset before the switch because a recycled holder keeps
        // the state from its previous control.
        mEtControlValue.setTextColor(ResUtil.getColorRes(R.color.text_main));
        mRlRight.setVisibility(View.GONE);
        mIvEmailOrPhone.setVisibility(View.GONE);
        mIvQrCode.setVisibility(View.GONE);
        List<SelectOptionValue> mValues;
        // A control with mType 30 is displayed as if it had its mSourceControlType.
        int type = customControl.mType == 30 ? customControl.mSourceControlType : customControl.mType;
        switch (type) {
            case 9:
            case 10:
            case 11:
                //将二进制转换为值索引
                mValues = getOptionSelectIndexBinary(customControl.mOptions, customControl);
                StringBuilder values = new StringBuilder();
                // 按照从小到大排列
                Collections.sort(mValues);
                for (int i = 0; i < mValues.size(); i++) {
                    if (i == mValues.size() - 1) {
                        values.append(mValues.get(i).mValue);
                    } else {
                        values.append(mValues.get(i).mValue).append("、");
                    }
                }
                mEtControlValue.setText(values.toString());
                if (mHasPermissionEdit) {
                    mEtControlValue.setHint(customControl.mHint);
                } else {
                    mEtControlValue.setHint(R.string.not_select);
                }
                mIvRightArrow.setVisibility(View.VISIBLE);
                break;

            case 26:
                // Members ({contactId, fullname} list) show their names, joined as options are.
                StringBuilder names = new StringBuilder();
                if (!TextUtils.isEmpty(customControl.value)) {
                    List<Contact> contacts = gson.fromJson(customControl.value, new TypeToken<List<Contact>>() {
                    }.getType());
                    for (Contact contact : contacts) {
                        names.append(names.length() == 0 ? "" : "、").append(contact.fullName);
                    }
                }
                mEtControlValue.setText(names);
                setHint(customControl);
                mIvRightArrow.setVisibility(View.VISIBLE);
                break;

            case 27:
                try {
                    if (TextUtils.isEmpty(customControl.value) || "[]".equals(customControl.value)) {
                        // An empty value and the text "[]" are both treated as no department
                        // selected.
                        mEtControlValue.setHint(mHasPermissionEdit ? R.string.select_department : R.string.not_select);
                        mEtControlValue.setText("");
                    } else {
                        // Only the first department is shown, and an empty name is shown as
                        // deleted. Parse errors and get(0) on an empty list are caught below, and
                        // the field is then cleared.
                        List<SelectDepartment> list_group_selects = gson.fromJson(customControl.value, new TypeToken<List<SelectDepartment>>() {
                        }.getType());
                        if (TextUtils.isEmpty(list_group_selects.get(0).departmentName)) {
                            mEtControlValue.setText(R.string.department_deleted);
                        } else {
                            mEtControlValue.setText(list_group_selects.get(0).departmentName);
                        }
                    }
                } catch (Exception e) {
                    //不能反序列化时忽略
                    mEtControlValue.setText("");
                }

                break;
            case 10010:
                // The text comes from mDataSource, not from value. It is shown in the link color
                // with no hint. mIvRightArrow is not touched in this case or in case 27, so it
                // keeps the visibility from an earlier bind of this holder.
                Spannable span = new MDStringFormatter(customControl.mDataSource)
                        .addEvent(true,mEtControlValue.getContext())
                        .format();
                mEtControlValue.setText(span);
                mEtControlValue.setHint("");
                mEtControlValue.setTextColor(ResUtil.getColorRes(R.color.gray_link_bg));
                break;
            default:
                mIvRightArrow.setVisibility(View.GONE);
                // Only types 1 and 2 with a non-empty default, edit permission and textOnlyScan
                // set by parseTextStrDefault show the QR icon, and the field is then laid out left
                // of it. Every other path lays the field out left of rl_right. addRule with
                // LEFT_OF replaces the previous LEFT_OF anchor on the same params, so one anchor
                // stays in effect.
                if (customControl.mType == 1 || customControl.mType == 2) {
                    if (!TextUtils.isEmpty(customControl.strDefault)) {
                        customControl.parseTextStrDefault();
                        if (mHasPermissionEdit) {
                            if (customControl.textOnlyScan) {
                                mIvQrCode.setVisibility(View.VISIBLE);
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mEtControlValue.getLayoutParams();
                                lp.addRule(RelativeLayout.LEFT_OF, R.id.iv_qr_code);
                            } else {
                                mIvQrCode.setVisibility(View.GONE);
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mEtControlValue.getLayoutParams();
                                lp.addRule(RelativeLayout.LEFT_OF, R.id.rl_right);
                            }
                        } else {
                            mIvQrCode.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mEtControlValue.getLayoutParams();
                            lp.addRule(RelativeLayout.LEFT_OF, R.id.rl_right);
                        }
                    } else {
                        mIvQrCode.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mEtControlValue.getLayoutParams();
                        lp.addRule(RelativeLayout.LEFT_OF, R.id.rl_right);
                    }
                } else {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mEtControlValue.getLayoutParams();
                    lp.addRule(RelativeLayout.LEFT_OF, R.id.rl_right);
                }
                // Max lines and the look-more link are reset here because type 41 limits the field
                // to 5 lines and shows mTvLookMore, and the holder may be reused for another type.
                mEtControlValue.setMaxLines(Integer.MAX_VALUE);
                mEtControlValue.setEllipsize(TextUtils.TruncateAt.END);
                mTvLookMore.setVisibility(View.GONE);
                setHint(customControl);

                if (!TextUtils.isEmpty(customControl.value)) {
                    if (type == 31) {
                        try {
                            // Type 31 is rewritten in the model with exactly mDot decimals and a
                            // "." separator only when that keeps its numeric value: "3.1" with
                            // mDot 2 gives "3.10"; "3.14159" with mDot 2 keeps its text. A
                            // non-numeric value keeps its text.
                            DecimalFormat decimalFormat = new DecimalFormat("####0", DecimalFormatSymbols.getInstance(Locale.US));
                            decimalFormat.setMaximumFractionDigits(customControl.mDot);
                            decimalFormat.setMinimumFractionDigits(customControl.mDot);
                            Double doubleValue = Double.parseDouble(customControl.value);
                            String formattedValue = decimalFormat.format(doubleValue);
                            if (Double.parseDouble(formattedValue) == doubleValue) {
                                customControl.value = formattedValue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    if (type == 35) {
                        // The field shows the name of the last row in the JSON list. JSON that
                        // cannot be parsed is logged and, like an empty list, clears the field.
                        mRlRight.setVisibility(View.VISIBLE);
                        mIvRightArrow.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(customControl.value)) {
                            String json = customControl.value;
                            List<WorkSheetRelevanceRowData> datalist = null;
                            try {
                                Gson rGson = new Gson();
                                Type rtype = new TypeToken<List<WorkSheetRelevanceRowData>>() {
                                }.getType();
                                datalist = rGson.fromJson(json, rtype);
                            } catch (Exception e) {
                                L.e(e);
                            }

                            if (datalist != null && datalist.size() > 0) {
                                mEtControlValue.setText(datalist.get(datalist.size() - 1).name);
                            } else {
                                mEtControlValue.setText("");
                            }
                        } else {
                            mEtControlValue.setText("");
                        }
                    } else if (type == 41) {
                        // Rich text: image markup in value is replaced with image names before
                        // Html.fromHtml. The result is capped at 5 lines with the look-more link
                        // shown, and a touch listener is set so links in the text receive touches.
                        mEtControlValue.setMaxLines(5);
                        mEtControlValue.setEllipsize(TextUtils.TruncateAt.END);
                        if (!TextUtils.isEmpty(customControl.value)) {
                            String replaceValue = ImageUtil.replaceImageTextWithImageName(customControl.value);
                            Spannable spanable = new MDStringFormatter(Html.fromHtml(replaceValue))
                                    .addEvent(true, mContext)
                                    .format();
                            mEtControlValue.setText(spanable);
                            mEtControlValue.setOnTouchListener(new LinkMovementMethodOverride());
                            mTvLookMore.setVisibility(View.VISIBLE);
                        } else {
                            mEtControlValue.setText("");
                            mTvLookMore.setVisibility(View.GONE);
                        }

                    } else if (type == 15) {
                        //yyyy-MM-dd
                        if (customControl.value.length() >= 10) {
                            mEtControlValue.setText(customControl.value.substring(0, 10));
                        } else {
                            mEtControlValue.setText(customControl.value);
                        }

                    } else if (type == 16) {
                        //yyyy-MM-dd HH:mm
                        if (customControl.value.length() >= 16) {
                            mEtControlValue.setText(customControl.value.substring(0, 16));
                        } else {
                            mEtControlValue.setText(customControl.value);
                        }

                    } else if (type == 5) {
                        // Email-style value: the right-hand icon becomes the email image, and the
                        // value is shown without MDStringFormatter spans.
                        mRlRight.setVisibility(View.VISIBLE);
                        mIvEmailOrPhone.setVisibility(View.VISIBLE);
                        mIvEmailOrPhone.setImageResource(R.drawable.ic_control_email);
                        setDefaultControlValue(customControl, false);
                    } else if (type == 3 || type == 4) {
                        // Types 3 and 4 both show the phone icon. Type 3 splits off the country
                        // code as the focus listener does, and type 4 shows its value unformatted.
                        mRlRight.setVisibility(View.VISIBLE);
                        mIvEmailOrPhone.setVisibility(View.VISIBLE);
                        mIvEmailOrPhone.setImageResource(R.drawable.ic_control_phone);
                        if (type == 3) {
                            //处理+86转换
                            if (customControl.value.startsWith("+")) {
                                CountryCode currentCode = PhoneNumUtils.getCountryByPhone(allCountryCodes, customControl.value);
                                String phone = PhoneNumUtils.getPhoneFromCountryCodePhone(allCountryCodes, customControl.value);
                                mTvCountryCode.setText("+" + currentCode.code);
                                mEtControlValue.setText(phone);
                            } else {
                                mTvCountryCode.setText("+86");
                                mEtControlValue.setText(customControl.value);
                            }
                        } else if (type == 4) {
                            setDefaultControlValue(customControl, false);
                        }

                    } else {
                        // All remaining types with a value go through MDStringFormatter, so the
                        // text gets its event spans.
                        setDefaultControlValue(customControl, true);
                    }
                    // Type 33 uses the gray text color, and every other type with a value is shown
                    // in black.
                    if (type == 33) {
                        mEtControlValue.setTextColor(ResUtil.getColorRes(R.color.text_gray_3));
                    } else {
                        mEtControlValue.setTextColor(ResUtil.getColorRes(R.color.black));
                    }
                } else {
                    // With no value, type 35 keeps the right area visible with the arrow image in
                    // mIvEmailOrPhone. The country code is reset to "+86" for type 3 and blanked
                    // otherwise, so a recycled row does not show a stale code.
                    if (type == 35) {
                        mRlRight.setVisibility(View.VISIBLE);
                        mIvEmailOrPhone.setVisibility(View.VISIBLE);
                        mIvEmailOrPhone.setImageResource(R.drawable.ic_arrow_right);

                    } else {
                        mRlRight.setVisibility(View.GONE);
                        mIvEmailOrPhone.setVisibility(View.GONE);
                    }
                    mEtControlValue.setText("");
                    if (type == 3) {
                        mTvCountryCode.setText("+86");
                    } else {
                        mTvCountryCode.setText("");
                    }

                }
                break;
        }
        // The description icon is shown only when mDesc has text; tapping it reports onDescClick.
        mIvDesc.setVisibility(TextUtils.isEmpty(customControl.mDesc) ? View.GONE : View.VISIBLE);
        // Text-input controls get their keyboard and line mode from mType. The country-code box is
        // hidden first and shown again only for mType 3.
        if (customControl.isTextInputType()) {
            mLlCountryCode.setVisibility(View.GONE);
            switch (customControl.mType) {
                case 1:
                    mEtControlValue.setSingleLine(false);
                    mEtControlValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    mLlCountryCode.setVisibility(View.GONE);
                    mTvNegativeNumber.setVisibility(View.GONE);
                    break;
                case 2:
                    mEtControlValue.setSingleLine(false);
                    mEtControlValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    mLlCountryCode.setVisibility(View.GONE);
                    mTvNegativeNumber.setVisibility(View.GONE);
                    break;
                case 6:
                case 8:
                case 31:
                    //小数点
                    mEtControlValue.setSingleLine(true);
                    // mDot 0 gives an integer keypad and any other value a decimal keypad. The
                    // negative label is shown when the value contains "-", which pairs with the
                    // minus stripping on focus gain and the "-" prefix added in mTextWatcher.
                    setNumberType(customControl.mDot == 0, mControl.value);
                    mLlCountryCode.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(customControl.value)) {
                        mTvNegativeNumber.setVisibility(View.GONE);
                    } else {
                        if (customControl.value.contains("-")) {
                            mTvNegativeNumber.setVisibility(View.VISIBLE);
                        } else {
                            mTvNegativeNumber.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 3:
                    mEtControlValue.setInputType(InputType.TYPE_CLASS_PHONE);
                    mEtControlValue.setSingleLine(true);
                    mLlCountryCode.setVisibility(View.VISIBLE);
                    mTvNegativeNumber.setVisibility(View.GONE);
                    break;
                case 5:
                    mEtControlValue.setSingleLine(true);
                    mEtControlValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    mLlCountryCode.setVisibility(View.GONE);
                    mTvNegativeNumber.setVisibility(View.GONE);
                    break;

                case 4:
                    mEtControlValue.setInputType(InputType.TYPE_CLASS_PHONE);
                    mEtControlValue.setSingleLine(true);
                    mLlCountryCode.setVisibility(View.GONE);
                    mTvNegativeNumber.setVisibility(View.GONE);
                    break;
                case 7:
                    mEtControlValue.setSingleLine(false);
                    mEtControlValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    mLlCountryCode.setVisibility(View.GONE);
                    mTvNegativeNumber.setVisibility(View.GONE);
                    break;

                default:
                    mEtControlValue.setSingleLine(false);
                    mEtControlValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    mLlCountryCode.setVisibility(View.GONE);

                    break;
            }
            // The field is editable only with permission and outside OCR mode. While the QR icon
            // is visible it is always made non-focusable, so it cannot be typed into and taps fall
            // through to the item click.
            mEtControlValue.setFocusable(mHasPermissionEdit && !isOcrBlackMode);
            mEtControlValue.setCursorVisible(mHasPermissionEdit && !isOcrBlackMode);
            mEtControlValue.setFocusableInTouchMode(mHasPermissionEdit && !isOcrBlackMode);
            if (mIvQrCode.getVisibility() == View.VISIBLE) {
                mEtControlValue.setFocusable(false);
                mEtControlValue.setCursorVisible(false);
                mEtControlValue.setFocusableInTouchMode(false);
            } else {
                mEtControlValue.setFocusable(mHasPermissionEdit && !isOcrBlackMode);
                mEtControlValue.setCursorVisible(mHasPermissionEdit && !isOcrBlackMode);
                mEtControlValue.setFocusableInTouchMode(mHasPermissionEdit && !isOcrBlackMode);
            }
            // The row the adapter marks as focused takes focus and opens the keyboard again after
            // a rebind; both branches do the same. If focus actually changes, the focus listener
            // runs and attaches mTextWatcher. Other rows drop focus, which runs the loss branch
            // and may fire onTextChangeConfirm.
            if (isFocusPos) {
                if (KeyBoardUtils.isActive(mEtControlValue)) {
                    L.d("软键盘已弹出");
                    mEtControlValue.requestFocus();
                    L.d("列表键盘弹出:列表position");
                    if (Build.VERSION.SDK_INT >= 21) {
                        mEtControlValue.setShowSoftInputOnFocus(true);
                    }
                    KeyBoardUtils.showKeyboard(mEtControlValue);
                } else {
                    mEtControlValue.requestFocus();
                    if (Build.VERSION.SDK_INT >= 21) {
                        mEtControlValue.setShowSoftInputOnFocus(true);
                    }
                    L.d("列表键盘弹出:列表position");
                    KeyBoardUtils.showKeyboard(mEtControlValue);
                }
            } else {
                if (mEtControlValue.isFocused()) {
                    mEtControlValue.clearFocus();
                }
            }

        } else {
            // Non-text-input controls are display only: the field never takes focus and shows
            // multi-line text.
            mTvNegativeNumber.setVisibility(View.GONE);
            mLlCountryCode.setVisibility(View.GONE);
            mEtControlValue.setFocusable(false);
            mEtControlValue.setCursorVisible(false);
            mEtControlValue.setFocusableInTouchMode(false);
            mEtControlValue.setSingleLine(false);
            mEtControlValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
    }

    /**
     * One watcher is shared across binds. It acts only while the field is focused and mControl is
     * set. Example: with the negative label visible, typing "12" stores "-12". For type 3 with
     * "+86" shown, typing "123" stores "+86123". Text equal to the model value clears
     * mHasTextChange.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mEtControlValue.isFocused()) {
                if (mControl == null) {
                    return;
                }
                if (!TextUtils.equals(mControl.value, s.toString())) {
                    mHasTextChange = true;
                    if (mControl.mType == 3) {
                        mControl.value = mTvCountryCode.getText() + s.toString();
                    } else {
                        if (mTvNegativeNumber.getVisibility() == View.VISIBLE && !s.toString().startsWith("-")) {
                            mControl.value = "-" + s.toString();
                        } else {
                            mControl.value = s.toString();
                        }

                    }

                } else {
                    mHasTextChange = false;
                }
            }
        }
    };


    /**
     * Builds the display text from the model value without changing the model. The unit is added
     * only while the field is unfocused, and number types are reformatted with mDot decimals.
     * needFormat chooses between MDStringFormatter spans and plain text.
     */
    private void setDefaultControlValue(WorksheetTemplateControl customControl, boolean needFormat) {
        String value = customControl.value;
        if (!TextUtils.isEmpty(customControl.mUnit)) {
            // For type 38, mUnit holds a number code. mEnumDefault 1 appends the word from
            // getStringByUnitEmun, and other mEnumDefault values add nothing.
            if (customControl.mType == 38) {
                if (customControl.mEnumDefault == 1) {
                    value = value + getStringByUnitEmun(customControl.mUnit);
                } else if (customControl.mEnumDefault == 2) {
                }
            } else {
                if (!mEtControlValue.isFocused() && !value.contains(customControl.mUnit)) {
                    value = value + customControl.mUnit;
                }
            }

        }
        // Example for type 6 with value "-12", unit "m" and no focus: the unit is appended
        // ("-12m"), the minus is removed ("12m"), the unit is stripped before
        // toWestNumFormatWithDot formats "12" with mDot, and then "m" is appended once. Type 31
        // keeps its minus. If a step throws, including replace with a null mUnit, the value keeps
        // what it had so far.
        if (customControl.mType == 6 || customControl.mType == 8
                || customControl.mType == 31) {
            try {
                if (customControl.mType != 31) {
                    value = value.replace("-", "");
                }
                value = WorkSheetReportUtils.toWestNumFormatWithDot(value.replace(customControl.mUnit, ""), customControl.mDot);
                if (!mEtControlValue.isFocused()) {
                    value = value + customControl.mUnit;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (needFormat) {
            Spannable span = new MDStringFormatter(value)
                    .addEvent(true,mEtControlValue.getContext())
                    .format();
            mEtControlValue.setText(span);
        } else {
            mEtControlValue.setText(value);
        }
    }

    /**
     * isInt picks an integer-only keypad; otherwise decimal input is allowed. The value argument
     * does not affect the result.
     */
    private void setNumberType(boolean isInt, String value) {
        if (isInt) {
            //数字 整数
            mEtControlValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            //数字 小数
            mEtControlValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    /**
     * format is parsed as an int: 1 to 5 give the minute, hour, day, month and year strings. Any
     * other number, or text that is not a number, gives "" after the parse error is printed.
     */
    private String getStringByUnitEmun(String format) {
        int unitEnum;
        String formatStr = "";
        try {
            unitEnum = Integer.parseInt(format);
            switch (unitEnum) {
                case 1:
                    formatStr = ResUtil.getStringRes(R.string.minute);
                    break;
                case 2:
                    formatStr = ResUtil.getStringRes(R.string.hour);
                    break;
                case 3:
                    formatStr = ResUtil.getStringRes(R.string.day);
                    break;
                case 4:
                    formatStr = ResUtil.getStringRes(R.string.month);
                    break;
                case 5:
                    formatStr = ResUtil.getStringRes(R.string.year);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatStr;
    }

    /**
     * Makes the final title unless an error title was set earlier. With showUnique set, the whole
     * "name + not_allow_same" text is red. Otherwise a required control gets a red " *", and a
     * non-required number control gets the rangeHint that updateRequired computed in this bind,
     * for example "Size(1 ~ 10)".
     */
    private void updateShowUnique(WorksheetTemplateControl customControl, boolean isRequired) {
        if (customControl.showUnique) {
            SpannableStringBuilder style = new SpannableStringBuilder(customControl.mControlName + " " + itemView.getContext().getString(R.string.not_allow_same));
            style.setSpan(new ForegroundColorSpan(Color.RED), 0, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvControlName.setText(style);
        } else {
            if (customControl.mTitleColor != 0) {
                mTvControlName.setTextColor(customControl.mTitleColor);
            }
            SpannableStringBuilder style = new SpannableStringBuilder(customControl.mControlName + " *");
            style.setSpan(new ForegroundColorSpan(Color.RED), style.length() - 1, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isRequired) {
                mTvControlName.setText(style);
            } else {
                if (customControl.isTextInputNumberType()) {
                    if (TextUtils.isEmpty(rangeHint)) {
                        mTvControlName.setText(customControl.mControlName);
                    } else {
                        mTvControlName.setText(customControl.mControlName + "(" + rangeHint + ")");
                    }

                } else {
                    mTvControlName.setText(customControl.mControlName);
                }

            }
            // Title color: outside OCR mode, mTitleColor is used, or text_sub when it is 0. In OCR
            // mode, controls whose canOcr is true turn blue and others follow the same rule.
            if (!mIsOcrBlackMode) {
                if (customControl.mTitleColor != 0) {
                    mTvControlName.setTextColor(customControl.mTitleColor);
                } else {
                    mTvControlName.setTextColor(ResUtil.getColorRes(R.color.text_sub));
                }
            } else {
                if (customControl.canOcr()) {
                    mTvControlName.setTextColor(ResUtil.getColorRes(R.color.blue_lorbedor));
                } else {
                    if (customControl.mTitleColor != 0) {
                        mTvControlName.setTextColor(customControl.mTitleColor);
                    } else {
                        mTvControlName.setTextColor(ResUtil.getColorRes(R.color.text_sub));
                    }

                }
            }
        }
    }

    /**
     * Clears the old hint first, then picks one by mType. Location and date types show a "select"
     * prompt only with permission, and not_select otherwise. Types without a case use mHint while
     * editable and not_filled when read-only.
     */
    private void setHint(WorksheetTemplateControl customControl) {
        mEtControlValue.setHint("");
        switch (customControl.mType) {
            case 15:
            case 16:
                mEtControlValue.setHint(mHasPermissionEdit ? R.string.select_date : R.string.not_select);
                break;
            case 24:
                mEtControlValue.setHint(mHasPermissionEdit ? R.string.province_city_county : R.string.not_select);
                break;
            case 23:
                mEtControlValue.setHint(mHasPermissionEdit ? R.string.province_city : R.string.not_select);
                break;
            case 19:
                mEtControlValue.setHint(mHasPermissionEdit ? R.string.province : R.string.not_select);
                break;
            case 27:
                mEtControlValue.setHint(mHasPermissionEdit ? R.string.select_department : R.string.not_select);
                break;
            case 33:
                mEtControlValue.setHint(R.string.auto_number_hint);
                break;
            case 25:
                String anotherHint = "";
                // The hint names the first sibling whose control id occurs as a substring of
                // mDataSource. No match, or no siblings, leaves the hint empty.
                if (!TextUtils.isEmpty(customControl.mDataSource) && mDataList != null && mDataList.size() > 0) {
                    for (WorksheetTemplateControl sourceControl : mDataList) {
                        if (customControl.mDataSource.contains(sourceControl.mControlId)) {
                            anotherHint = mContext.getString(R.string.create_by_source, sourceControl.mControlName);
                            break;
                        }
                    }
                }
                mEtControlValue.setHint(anotherHint);
                break;
            default:
                if (!TextUtils.isEmpty(customControl.mHint)) {
                    mEtControlValue.setHint(mHasPermissionEdit ? customControl.mHint : itemView.getContext().getString(R.string.not_filled));
                } else {
                    mEtControlValue.setHint(mHasPermissionEdit ? "" : itemView.getContext().getString(R.string.not_filled));
                }
                break;
        }
    }

    /**
     * Range text for the current control, set by updateRequired early in bind and read by
     * updateShowUnique when the title is built.
     */
    private String rangeHint;

    /**
     * Computes rangeHint, then sets the title from the error flags. A non-empty value clears
     * mShowMustInputError on the model, so the "not empty" error disappears once a value exists.
     */
    private void updateRequired(WorksheetTemplateControl customControl) {

        if (!TextUtils.isEmpty(customControl.value)) {
            customControl.mShowMustInputError = false;
        }
        if (customControl.mWorkSheetRowAdvanceSetting != null) {
            if (customControl.needCheckRange()) {
                // min and max must parse as doubles, or NumberFormatException leaves bind.
                // Example: min "1" and max "10" give "1 ~ 10"; min "5" alone gives " ≥ 5" with its
                // leading space.
                if (!TextUtils.isEmpty(customControl.mWorkSheetRowAdvanceSetting.min)
                        && !TextUtils.isEmpty(customControl.mWorkSheetRowAdvanceSetting.max)) {
                    double min = Double.parseDouble(customControl.mWorkSheetRowAdvanceSetting.min);
                    double max = Double.parseDouble(customControl.mWorkSheetRowAdvanceSetting.max);
                    rangeHint = customControl.mWorkSheetRowAdvanceSetting.min + " ~ " + customControl.mWorkSheetRowAdvanceSetting.max;
                } else if (!TextUtils.isEmpty(customControl.mWorkSheetRowAdvanceSetting.min)) {
                    double min = Double.parseDouble(customControl.mWorkSheetRowAdvanceSetting.min);
                    rangeHint = " ≥ " + customControl.mWorkSheetRowAdvanceSetting.min;
                } else if (!TextUtils.isEmpty(customControl.mWorkSheetRowAdvanceSetting.max)) {
                    double max = Double.parseDouble(customControl.mWorkSheetRowAdvanceSetting.max);
                    rangeHint = " ≤ " + customControl.mWorkSheetRowAdvanceSetting.max;
                } else {
                    rangeHint = "";
                }
            } else {
                rangeHint = "";
            }

        } else {
            rangeHint = "";
        }

        // A required control whose must-input error is set shows a title that is red in full. All
        // other named controls go through checkInputError, and an empty name blanks the title.
        if (!TextUtils.isEmpty(customControl.mControlName)) {
            if (customControl.mRequired) {
                if (customControl.mShowMustInputError) {
                    SpannableStringBuilder style = new SpannableStringBuilder(customControl.mControlName + " " + itemView.getContext().getString(R.string.not_empty) + " *");
                    style.setSpan(new ForegroundColorSpan(Color.RED), 0, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvControlName.setText(style);
                } else {
                   checkInputError(customControl, true);
                }
            } else {
               checkInputError(customControl, false);
            }
        } else {
            mTvControlName.setText("");
        }

    }

    /**
     * 处理正则和范围错误
     *
     * @param customControl
     * @param required      是否必填
     */
    private void checkInputError(WorksheetTemplateControl customControl, boolean required) {
        // The format error takes precedence over the range error, and the plain title is built
        // only when neither flag is set.
        if (customControl.mShowErrorInput) {
            String errStr = "";
            if (customControl.mType == 3) {
                errStr = itemView.getContext().getString(R.string.please_input_correct_phone);
            } else if (customControl.mType == 4) {
                errStr = itemView.getContext().getString(R.string.please_input_land_line);
            } else if (customControl.mType == 5) {
                errStr = itemView.getContext().getString(R.string.please_input_correct_email);
            } else if (customControl.mType == 7) {
                // ID-type fields choose their message by mEnumDefault 1 to 4. Other enum values,
                // and types other than 3, 4, 5 and 7, leave errStr empty, so the title becomes
                // empty.
                switch (customControl.mEnumDefault) {
                    case 1:
                        errStr = itemView.getContext().getString(R.string.please_input_correct_idcard);
                        break;
                    case 2:
                        errStr = itemView.getContext().getString(R.string.please_input_correct_passport);
                        break;
                    case 3:
                        errStr = itemView.getContext().getString(R.string.please_input_correct_HMLP);
                        break;
                    case 4:
                        errStr = itemView.getContext().getString(R.string.please_input_correct_MTP);
                        break;
                }

            }

            SpannableStringBuilder style = new SpannableStringBuilder(errStr);
            style.setSpan(new ForegroundColorSpan(Color.RED), 0, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvControlName.setText(style);
        } else if (customControl.mShowRangeError) {
            // The range message is built by WorkSheetControlUtils from the control and its current
            // value, and the whole text including " *" is red.
            String errStr = WorkSheetControlUtils.getNumberRangeErrorMsg(customControl, customControl.value);
            SpannableStringBuilder style = new SpannableStringBuilder(errStr + " *");
            style.setSpan(new ForegroundColorSpan(Color.RED), 0, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvControlName.setText(style);
        } else {
            // The title set here is rebuilt right away by updateShowUnique, which makes the final
            // choice of text and color.
            if (required) {
                if (customControl.mTitleColor != 0) {
                    mTvControlName.setTextColor(customControl.mTitleColor);
                }
                SpannableStringBuilder style = new SpannableStringBuilder(customControl.mControlName + " *");
                style.setSpan(new ForegroundColorSpan(Color.RED), style.length() - 1, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvControlName.setText(style);
                updateShowUnique(customControl, required);
            } else {
                mTvControlName.setText(customControl.mControlName);
                updateShowUnique(customControl, required);
            }
        }

    }

    /**
     * 计算单选多选值索引
     */
    private List<SelectOptionValue> getOptionSelectIndexBinary(List<TaskProjectOption> options, WorksheetTemplateControl taskCustomControl) {
        // Maps the stored value to option entries. Types 9 and 11 match one option key exactly.
        // Other types read value as a string of digits in which each "1" selects an option. The
        // check uses mType, so a control with mType 30 takes the digit-string path. An empty value
        // gives an empty list.
        List<SelectOptionValue> mValues = new ArrayList<>();
        String value = taskCustomControl.value;
        if (!TextUtils.isEmpty(value)) {
            if (taskCustomControl.mType == 9 || taskCustomControl.mType == 11) {
                for (TaskProjectOption taskControlOption : options) {
                    if (taskControlOption.key.equals(value)) { // 如果包含此选项
                        SelectOptionValue selectOptionValue = new SelectOptionValue();
                        selectOptionValue.mIndex = taskControlOption.index;
                        selectOptionValue.mValue = taskControlOption.value;
                        mValues.add(selectOptionValue);
                    }
                }
            } else {
                // 首先得到key的数据
                List<String> keys = new ArrayList<>();
                String string = "";
                // Each "1" at index i produces the key "1" followed by the rest of the string with
                // every "1" turned to "0". Example: "0101" gives "100" at index 1 and "1" at index
                // 3. A character that is not a digit makes parseInt throw out of bind.
                for (int i = 0, length = value.length(); i < length; i++) {
                    string = String.valueOf(value.charAt(i));
                    if (Integer.parseInt(string) == 1) {
                        keys.add("1" + value.substring(i + 1, value.length()).replace("1", "0"));
                    }
                }
                // Matches are added in option order, and an option is added once for each key that
                // equals its key. The caller sorts the result.
                for (TaskProjectOption taskControlOption : options) {
                    for (String key : keys) {
                        if (taskControlOption.key.equals(key)) {
                            SelectOptionValue selectOptionValue = new SelectOptionValue();
                            selectOptionValue.mIndex = taskControlOption.index;
                            selectOptionValue.mValue = taskControlOption.value;
                            mValues.add(selectOptionValue);
                        }
                    }
                }
            }
        }
        return mValues;
    }
}
