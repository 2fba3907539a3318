/*
 * Prepares the launch of the card-style editor for tests: accept stores a fresh control list and
 * one sample record in WeakDataHolder, then fills the intent with a bundled view, an empty
 * hidden-id list and the event bus id. The record gets its own control objects from a second
 * controls() call, plus the system controls from WorkSheetControlUtils, and each is given a sample
 * value by its id. The list kept in sControls does not get the system controls. Each call replaces
 * both static fields, so only the latest call's data stays referenced.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import android.content.Intent;

import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * The card-style editor's tests' caller: puts a view into the intent and a worksheet's controls
 * and one record into WeakDataHolder, as the add-view screen does (the program opens the editor
 * from there).
 */
public class EditWorkSheetCardStyleFixture implements Consumer<Intent> {
    /**
     * Used both as the intent's event bus id and as the suffix of the WeakDataHolder key
     * "WorkSheetControls" + id, so the two always agree; SelectCardShowControlsActivityTest builds
     * the same key with "card".
     */
    public static final String EVENT_BUS_ID = "card";

    /**
     * WeakDataHolder keeps weak references only; these keep the sample alive.
     */
    static ArrayList<WorksheetTemplateControl> sControls;
    static WorksheetRecordListEntity sRecord;

    @Override
    public void accept(Intent intent) {
        sControls = controls();
        sRecord = new WorksheetRecordListEntity();
        // A second controls() call gives the record distinct control objects, so the values set in
        // the loop below never touch the controls in sControls.
        sRecord.mAllControls.addAll(controls());
        // System controls go into the record only, so the value loop also reaches them; of their
        // ids only "ctime" gets a sample value, and the others get "".
        WorkSheetControlUtils.addSystemControls(sRecord.mAllControls);
        for (WorksheetTemplateControl control : sRecord.mAllControls) {
            // For example, "level" gets "10", which is the key of the Silver option, not its
            // position among the options.
            control.value = value(control.mControlId);
        }
        WeakDataHolder.getInstance().saveData("WorkSheetControls" + EVENT_BUS_ID, sControls);
        WeakDataHolder.getInstance().saveData("WorkSheetRecordHistoryEntity", sRecord);
        // An empty hidden-id list means no control starts hidden.
        intent.putExtras(EditWorkSheetCardStyleActivityBundler.build().mWorkSheetView(view())
                .mHideControlIds(new ArrayList<String>()).mEventBusId(EVENT_BUS_ID).bundle());
    }

    /**
     * A view never customised: no shown fields chosen, the fields laid out one per line, the
     * photo as cover.
     */
    static WorkSheetView view() {
        WorkSheetView view = new WorkSheetView();
        view.viewId = "v1";
        view.coverCid = "photo";
        view.mWorkSheetViewAdvanceSetting = new WorkSheetView.WorkSheetViewAdvanceSetting();
        // The same "1" that SelectCardShowControlsActivityTest passes to lift the three-field cap.
        view.mWorkSheetViewAdvanceSetting.mAppCardShowType = "1";
        return view;
    }

    /**
     * Order matters: SelectCardShowControlsActivityTest reads rows by position. The name control
     * at index 0, with mAttribute 1, is the one that test expects to be left out, so its rows
     * start at Phone.
     */
    static ArrayList<WorksheetTemplateControl> controls() {
        ArrayList<WorksheetTemplateControl> controls = new ArrayList<>();
        controls.add(control("name", "Name", 2));
        controls.get(0).mAttribute = 1;
        controls.add(control("phone", "Phone", 3));
        controls.add(control("level", "Level", 11));
        // Option keys are "1" and "10", so the record's level value "10" selects Silver.
        controls.get(2).mOptions.add(option("1", "Gold"));
        controls.get(2).mOptions.add(option("10", "Silver"));
        controls.add(control("signed", "Signed", 36));
        controls.add(control("photo", "Photo", 14));
        controls.add(control("notes", "Notes", 2));
        return controls;
    }

    /**
     * Ids without a sample, such as "photo", get an empty string rather than null.
     */
    private static String value(String controlId) {
        switch (controlId) {
            case "name":
                return "Acme Ltd";
            case "phone":
                return "+1 555 0100";
            case "level":
                return "10";
            case "signed":
                return "1";
            case "notes":
                return "Prefers e-mail";
            case "ctime":
                return "2024-03-05 10:20:33";
            default:
                return "";
        }
    }

    private static WorksheetTemplateControl control(String id, String name, int type) {
        WorksheetTemplateControl control = new WorksheetTemplateControl();
        control.mControlId = id;
        control.mControlName = name;
        control.mType = type;
        return control;
    }

    private static TaskProjectOption option(String key, String value) {
        // The constructor takes the display text; the key is set afterwards.
        TaskProjectOption option = new TaskProjectOption(value);
        option.key = key;
        return option;
    }
}
