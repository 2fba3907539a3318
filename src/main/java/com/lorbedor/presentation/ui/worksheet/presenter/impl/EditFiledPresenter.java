/*
 * Loads a worksheet's detail and template for field editing, and saves an edited control list as
 * JSON. A save first clones each control. Inside an Observable, generateControlJson then assigns
 * positions, fills in option keys and defaults by control type, blanks the ids of new controls and
 * serializes the list. That JSON goes to saveTemplateFiled together with the app's version name.
 * Both chains use RxUtil's async schedulers, a cancelable loading dialog and error handling tied
 * to mView, and both are bound to the destroy event.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.app.utils.PackageUtil;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IEditFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IEditTemplateFiledView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.mylibs.assist.L;
import com.mylibs.utils.CollectionUtil;
import com.mylibs.utils.DateUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class EditFiledPresenter<T extends IEditTemplateFiledView> extends BasePresenter<T> implements IEditFiledPresenter {

    /**
     * Set once by the injected constructor.
     */
    public WorksheetViewData mWorksheetViewData;

    @Inject
    public EditFiledPresenter(WorksheetViewData worksheetViewData) {
        this.mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getTemplateFiled(String worksheetId, String appId) {
        mWorksheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, appId, false)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingCancelDialog(mView))
                .compose(RxUtil.error(mView))
                .compose(bindToDestroyEvent())
                .map(new Func1<WorkSheetDetail, WorksheetTemplateEntity>() {
                    @Override
                    public WorksheetTemplateEntity call(WorkSheetDetail workSheetDetail) {
                        mView.loadWorksheetInfo(workSheetDetail);
                        return workSheetDetail.template;
                    }
                })
                .subscribe(new SimpleSubscriber<WorksheetTemplateEntity>() {
                    @Override
                    public void onNext(WorksheetTemplateEntity worksheetTemplateEntity) {
                        mView.loadFiled(worksheetTemplateEntity);
                    }
                });
    }

    @Override
    public void saveTemplate(String projectId, String sourceId, String templateId, int version, String name
            , ArrayList<WorksheetTemplateControl> data, ArrayList<String> oldIds) {
        // Each control is cloned, so the field rewrites in generateControlJson and the final
        // clearing of the list act on the clones and the new list, not on the caller's control
        // objects or data.
        final ArrayList<WorksheetTemplateControl> controls = new ArrayList<>();
        for (WorksheetTemplateControl control : data) {
            controls.add(control.clone());
        }
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The JSON is built when the chain is subscribed, not when saveTemplate is called.
                String json = generateControlJson(controls, oldIds);
                subscriber.onNext(json);
            }
        }).flatMap(new Func1<String, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(String json) {
                // The running app's version name, read through the view's context, is sent with
                // the save.
                return mWorksheetViewData.saveTemplateFiled(projectId, sourceId, templateId, version, name
                        , json, PackageUtil.getVersionName(mView.context()));
            }
        })
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingCancelDialog(mView))
                .compose(RxUtil.error(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.d("e");
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Any emitted value is treated as success; the Boolean's value is not
                        // checked.
                        mView.showSuccess();
                    }
                });
    }

    /**
     * Rewrites fields on every control and then clears dataList, so it should receive a list the
     * caller no longer needs, such as the clones made in saveTemplate. oldIds marks which controls
     * already existed.
     */
    public String generateControlJson(ArrayList<WorksheetTemplateControl> dataList, ArrayList<String> oldIds) {
        Gson gson = new Gson();
        WorksheetTemplateControl control;
        // Each control gets its list index as mRow, and mCol 0, or 1 when its id is in oldIds.
        // Together these form the position reference used for new type-25 controls below. For
        // example, the fourth control, listed in oldIds, gets row 3, col 1.
        for (int i = 0, dataCount = dataList.size(); i < dataCount; i++) {
            control = dataList.get(i);
            control.mRow = i;//设置原始数组坐标
            control.mCol = 0;
            if (oldIds.contains(control.mControlId)) {
                control.mCol = 1;
            }
        }


        for (WorksheetTemplateControl templateControl : dataList) {
            switch (templateControl.mType) {
                case 9:
                case 10:
                case 11:
                    // new options get a key longer than any existing one
                    String maxKey = "";
                    for (int i = 0, optionCount = templateControl.mOptions.size(); i < optionCount; i++) {
                        TaskProjectOption projectOption = templateControl.mOptions.get(i);
                        // Only existing options count toward the longest key. With keys "1", "10"
                        // and "100", the longest is "100".
                        if (!projectOption.isNew && projectOption.key.length() > maxKey.length()) {
                            maxKey = projectOption.key;
                        }
                    }
                    for (int i = 0, optionCount = templateControl.mOptions.size(); i < optionCount; i++) {
                        TaskProjectOption projectOption = templateControl.mOptions.get(i);
                        // Each new option extends the running key by one "0". With a longest key
                        // of "100", two new options get "1000" and then "10000"; with no existing
                        // options, the first new one gets "1".
                        if (projectOption.isNew) {
                            if (TextUtils.isEmpty(maxKey)) {
                                maxKey = "1";
                            } else {
                                maxKey += "0";
                            }
                            projectOption.key = maxKey;
                        }
                        // For types 9 and 11, the default becomes the key of a selected,
                        // non-deleted option. If several qualify, the last one in list order wins.
                        if (templateControl.mType == 9
                                || templateControl.mType == 11) {
                            if ((!projectOption.mIsDelete && projectOption.isSelected)) {
                                templateControl.mDefault = projectOption.key;
                            }
                        }
                    }
                    // Type 10 stores the sum of the selected keys as its default. With keys "1",
                    // "10" and "100", selecting the first and third gives "101". Keys that do not
                    // parse as an int are skipped, and a zero sum gives an empty default.
                    if (templateControl.mType == 10) {
                        int sum = 0;
                        if (templateControl.mOptions.size() > 0) {
                            for (TaskProjectOption taskProjectOption : templateControl.mOptions) {
                                if (taskProjectOption.isSelected) {
                                    try {
                                        sum += Integer.parseInt(taskProjectOption.key);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        templateControl.mDefault = sum == 0 ? "" : String.valueOf(sum);
                    }
                    break;
                case 17:
                case 18:
                    // 设置日期控件的默认值
                    final Type stringsType = new TypeToken<String[]>() {
                    }.getType();
                    // With mEnumDefault 5, the default holds a JSON array of two "yyyy-MM-dd
                    // HH:mm" strings, start then end. It is rewritten as their epoch milliseconds
                    // joined as "start,end"; other mEnumDefault values leave it unchanged.
                    if (templateControl.mEnumDefault == 5) {
                        String[] rangStr = gson.fromJson(templateControl.mDefault, stringsType);
                        Date beginData = DateUtil.getDate(rangStr[0], "yyyy-MM-dd HH:mm");
                        Date endData = DateUtil.getDate(rangStr[1], "yyyy-MM-dd HH:mm");
                        long startTimeL = beginData.getTime();
                        long endTimeL = endData.getTime();
                        templateControl.mDefault = startTimeL + ",";
                        templateControl.mDefault = templateControl.mDefault + endTimeL;
                    }
                    break;
                case 25:
                    if (templateControl.isNewControl) {
                        // refer to the source control by its "$row,col$" position
                        for (WorksheetTemplateControl control1 : dataList) {
                            // mDataSource holds the source control's id, and the first control
                            // with that id supplies its row and col. For example, a source at
                            // index 2 that is listed in oldIds gives "$2,1$". If no control
                            // matches, mDataSource keeps the id.
                            if (TextUtils.equals(control1.mControlId, templateControl.mDataSource)) {
                                templateControl.mDataSource = "$" + control1.mRow + "," + control1.mCol + "$";
                                break;
                            }
                        }
                    }
                    break;
                case 26:
                    // Each entry in mDefaultMen is parsed as a JSON Contact and replaced by its
                    // contact id. If any entry fails to parse, the original list stays, because
                    // the new list is assigned only after the loop finishes.
                    if (!CollectionUtil.isEmpty(templateControl.mDefaultMen)) {
                        try {

                            ArrayList<String> idList = new ArrayList<>();
                            for (String s : templateControl.mDefaultMen) {
                                Contact obj = gson.fromJson(s, Contact.class);
                                idList.add(obj.contactId);
                            }

                            templateControl.mDefaultMen = idList;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        // This runs after the switch, because type-25 controls look up their sources by mControlId
        // above. Once it runs, new controls no longer carry their client-side id in the JSON.
        for (WorksheetTemplateControl templateControl : dataList) {
            if (templateControl.isNewControl) {
                templateControl.mControlId = "";
            }
        }

        String json = gson.toJson(dataList);
        L.d(json);
        // The list is emptied after serializing, so the caller cannot reuse its contents.
        dataList.clear();
        return json;
    }
}
