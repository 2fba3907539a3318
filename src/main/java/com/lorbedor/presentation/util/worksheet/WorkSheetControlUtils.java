package com.lorbedor.presentation.util.worksheet;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.task.SelectOptionValue;
import com.lorbedor.data.model.net.task.TaskCustomControl;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Worksheet controls as records and cards show them.
 */
public class WorkSheetControlUtils {

    /**
     * Appends the system fields every worksheet has: owner and creator (members), created and
     * last updated (date and time).
     */
    public static void addSystemControls(ArrayList<WorksheetTemplateControl> controls) {
        controls.add(systemControl("ownerid", 26));
        controls.add(systemControl("caid", 26));
        controls.add(systemControl("ctime", 16));
        controls.add(systemControl("utime", 16));
    }

    private static WorksheetTemplateControl systemControl(String id, int type) {
        WorksheetTemplateControl control = new WorksheetTemplateControl();
        control.mControlId = id;
        control.mType = type;
        control.mControlName = getSystemNameById(id);
        return control;
    }

    /**
     * The name of a system field by its id; empty for other ids.
     */
    public static String getSystemNameById(String controlId) {
        if ("ownerid".equals(controlId)) {
            return ResUtil.getStringRes(R.string.owner);
        } else if ("caid".equals(controlId)) {
            return ResUtil.getStringRes(R.string.founder);
        } else if ("ctime".equals(controlId)) {
            return ResUtil.getStringRes(R.string.create_time);
        } else if ("utime".equals(controlId)) {
            return ResUtil.getStringRes(R.string.last_update_time);
        }
        return "";
    }

    /**
     * The view's card layout mode: "0" when the view has no advance setting, else its
     * mAppCardShowType (which may be empty).
     */
    public static String getAppCardShowMode(WorkSheetView workSheetView) {
        return workSheetView != null && workSheetView.mWorkSheetViewAdvanceSetting != null ? workSheetView.mWorkSheetViewAdvanceSetting.mAppCardShowType : "0";
    }

    public static WorksheetTemplateControl getControlById(ArrayList<WorksheetTemplateControl> controls, String controlId) {
        if (controls != null && controlId != null) {
            for (WorksheetTemplateControl control : controls) {
                if (controlId.equals(control.mControlId)) {
                    return control;
                }
            }
        }
        return null;
    }

    /**
     * The controls a card shows: with a view whose shown fields were chosen, the row's controls
     * in the order of displayControls; otherwise the row's own list (never null).
     */
    public static ArrayList<WorksheetTemplateControl> handleShowControls(ArrayList<WorksheetTemplateControl> showControls, WorkSheetView workSheetView, ArrayList<WorksheetTemplateControl> allControls) {
        if (workSheetView == null || !workSheetView.customDisplay || workSheetView.displayControls == null) {
            return showControls == null ? new ArrayList<WorksheetTemplateControl>() : showControls;
        }
        ArrayList<WorksheetTemplateControl> result = new ArrayList<>();
        for (String controlId : workSheetView.displayControls) {
            WorksheetTemplateControl control = getControlById(allControls, controlId);
            if (control != null) {
                result.add(control);
            }
        }
        return result;
    }

    /**
     * A control's value as text: the names of the chosen options for option fields (9 and 11
     * hold one key; 10 holds the sum of the chosen keys "1", "10", "100", ...), dates cut to
     * the day (15) or the minute (16), any other value as it is.
     */
    public static String formatControlTitleValue(WorksheetTemplateControl control, Context context) {
        if (control == null || TextUtils.isEmpty(control.value)) {
            return "";
        }
        String value = control.value;
        switch (control.mType) {
            case 9:
            case 10:
            case 11:
                StringBuilder names = new StringBuilder();
                for (TaskProjectOption option : control.mOptions) {
                    if (option.key != null && isOptionChosen(value, option.key, control.mType == 10)) {
                        names.append(names.length() > 0 ? "\u3001" : "").append(option.value);
                    }
                }
                return names.toString();
            case 15:
                return value.length() > 10 ? value.substring(0, 10) : value;
            case 16:
                return value.length() > 16 ? value.substring(0, 16) : value;
            default:
                return value;
        }
    }

    private static boolean isOptionChosen(String value, String key, boolean isSum) {
        if (!isSum) {
            return key.equals(value);
        }
        // Key "100" is chosen when the third digit from the right of the sum is 1.
        int digit = value.length() - key.length();
        return digit >= 0 && value.charAt(digit) == '1';
    }

    /**
     * The chosen options of an option field (see formatControlTitleValue), in the order of
     * options, each with its index and text; empty for an empty value.
     */
    public static List<SelectOptionValue> getOptionSelectIndexBinary(List<TaskProjectOption> options, WorksheetTemplateControl control) {
        List<SelectOptionValue> values = new ArrayList<>();
        if (TextUtils.isEmpty(control.value)) {
            return values;
        }
        for (TaskProjectOption option : options) {
            if (option.key != null && isOptionChosen(control.value, option.key, control.mType != 9 && control.mType != 11)) {
                SelectOptionValue value = new SelectOptionValue();
                value.mIndex = option.index;
                value.mValue = option.value;
                value.mColor = option.color;
                values.add(value);
            }
        }
        return values;
    }

    /**
     * The chosen options of a task's option field, read as getOptionSelectIndexBinary reads a
     * worksheet field's.
     */
    public static List<SelectOptionValue> getTaskOptionSelectIndexBinary(List<TaskProjectOption> options, TaskCustomControl control) {
        WorksheetTemplateControl field = new WorksheetTemplateControl();
        field.value = control.value;
        field.mType = control.type;
        return getOptionSelectIndexBinary(options, field);
    }

    /**
     * A row as a relation value's "sourcevalue": a JSON object of "rowid" and each control's id
     * with its value.
     */
    public static String convertRowDetailDataToSourceValue(RowDetailData rowDetail) {
        JsonObject source = new JsonObject();
        source.addProperty("rowid", rowDetail.rowId);
        if (rowDetail.receiveControls != null) {
            for (WorksheetTemplateControl control : rowDetail.receiveControls) {
                source.addProperty(control.mControlId, control.value);
            }
        }
        return source.toString();
    }

    /**
     * Reads an attachment control's value (the uploaded files) into list and returns it.
     */
    public static ArrayList<AttachmentUploadInfo> handleConverControl(WorksheetRecordListEntity entity, String json, Gson gson, ArrayList<AttachmentUploadInfo> list) {
        List<TaskpreviewImagesModel> files = gson.fromJson(json, new TypeToken<List<TaskpreviewImagesModel>>() {
        }.getType());
        if (files != null) {
            for (TaskpreviewImagesModel file : files) {
                AttachmentUploadInfo info = new AttachmentUploadInfo();
                info.isPic = file.file_type == 1;
                info.originalFileFullPath = file.original_file_full_path;
                info.thumbnailFullPath = file.thumbnail_full_path;
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Shows the card's cover: the first picture among the attachments, the placeholder for a
     * file that is no picture, the empty cover when there is none.
     */
    public static void loadImageClick(WorksheetRecordListEntity entity, ArrayList<AttachmentUploadInfo> list, WorkSheetView workSheetView, String appId, Context context, LinearLayout llImage, ImageView ivCover) {
        llImage.setVisibility(View.VISIBLE);
        if (list == null || list.isEmpty()) {
            ImageLoader.displayImage(context, R.drawable.ic_worksheet_cover_empty, ivCover);
            return;
        }
        AttachmentUploadInfo cover = list.get(0);
        for (AttachmentUploadInfo info : list) {
            if (info.isPic) {
                cover = info;
                break;
            }
        }
        if (cover.isPic) {
            ImageLoader.displayImageWithGlide(context, cover.thumbnailFullPath, R.drawable.ic_default, ivCover);
        } else {
            ImageLoader.displayImage(context, R.drawable.ic_default, ivCover);
        }
    }

    /**
     * The message of a number outside the range of its advanced setting, naming the allowed range
     * (both bounds, or the one that is set) whatever side the value is on.
     */
    public static String getNumberRangeErrorMsg(WorksheetTemplateControl control, String value) {
        String min = control.mWorkSheetRowAdvanceSetting == null ? null : control.mWorkSheetRowAdvanceSetting.min;
        String max = control.mWorkSheetRowAdvanceSetting == null ? null : control.mWorkSheetRowAdvanceSetting.max;
        if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
            return ResUtil.getStringRes(R.string.number_range_between, control.mControlName, min, max);
        } else if (!TextUtils.isEmpty(min)) {
            return ResUtil.getStringRes(R.string.number_range_min, control.mControlName, min);
        } else if (!TextUtils.isEmpty(max)) {
            return ResUtil.getStringRes(R.string.number_range_max, control.mControlName, max);
        }
        return control.mControlName;
    }

    /**
     * The message of a multiple choice whose number of chosen options is outside the range of its
     * advanced setting, as getNumberRangeErrorMsg words it.
     */
    public static String getCheckBoxRangeErrorMsg(WorksheetTemplateControl control, int selectedCount) {
        return getNumberRangeErrorMsg(control, String.valueOf(selectedCount));
    }

    /**
     * How many rows a relation value links: a multi-row relation's value is that number already,
     * a list of linked rows (JSON) gives its length, an empty value "0".
     */
    public static String getMultipleRelevanceCountByValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        return value.startsWith("[") ? String.valueOf(new JsonParser().parse(value).getAsJsonArray().size()) : value;
    }

    /**
     * In the template of a row about to be created for the relation field controlId of a row of
     * workSheetId, fills the relation that links back with that row (none without its detail);
     * editable says whether it may be changed there.
     */
    public static void handleCurrentRowDetailRelevanceRow(WorksheetTemplateEntity template, String workSheetId, RowDetailData rowDetail, String controlId, boolean editable) {
        if (rowDetail == null) {
            return;
        }
        for (WorksheetTemplateControl control : template.mControls) {
            if (control.mType == 29 && workSheetId.equals(control.mDataSource) && controlId.equals(control.mSourceContrilId)) {
                WorkSheetRelevanceRowData row = new WorkSheetRelevanceRowData();
                row.sid = rowDetail.rowId;
                row.name = rowDetail.titleName;
                row.sourcevalue = convertRowDetailDataToSourceValue(rowDetail);
                control.value = new Gson().toJson(Collections.singletonList(row));
                control.mCanEditable = editable;
            }
        }
    }

    /**
     * In the template of a sub-table row about to be created from the sub-table field control, the
     * field that links the row to its master row is not editable.
     */
    public static void handleSunRelevanceShowControls(WorksheetTemplateControl control, WorksheetTemplateEntity template, int position, boolean isWorksheet) {
        WorksheetTemplateControl backLink = getControlById(template.mControls, control.mSourceContrilId);
        if (backLink != null) {
            backLink.mCanEditable = false;
        }
    }

    /**
     * Fills a row linked through the relation field relation from the row's JSON: its id, its
     * worksheet, each control of the template with the row's value, the title, and the controls
     * its card shows (the field's relationControls, else all but the title, as the view orders
     * them when given); rowData gets the entity.
     */
    public static void handleRowData(WorksheetRecordListEntity entity, WorksheetTemplateEntity template, JsonObject json, WorkSheetView workSheetView, WorksheetTemplateControl relation, WorkSheetRelevanceRowData rowData) {
        entity.mRowId = json.get("rowid").getAsString();
        entity.mWsid = relation.mDataSource;
        entity.mAllControls = new ArrayList<>();
        ArrayList<WorksheetTemplateControl> shown = new ArrayList<>();
        boolean chosen = relation.relationControls != null && !relation.relationControls.isEmpty();
        for (WorksheetTemplateControl control : template.mControls) {
            WorksheetTemplateControl copy = control.clone();
            JsonElement value = json.get(control.mControlId);
            copy.value = value == null || value.isJsonNull() ? null : value.getAsString();
            entity.mAllControls.add(copy);
            if (copy.mAttribute == 1) {
                entity.mTitle = copy.value;
            } else if (!chosen || getControlById(relation.relationControls, copy.mControlId) != null) {
                shown.add(copy);
            }
        }
        entity.mShowControls = handleShowControls(shown, workSheetView, shown);
        rowData.mEntity = entity;
        rowData.mShowControls = entity.mShowControls;
    }
}
