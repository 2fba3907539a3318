/*
 * Static helpers for the worksheet filter screen. Two of them turn numeric filter and date-range
 * codes into localized strings through ResUtil. Another maps a control type to a rule type, using
 * the same values 2, 3, 4 and 5 that getTextByFilterType branches on as filterRuleType. The
 * conversion helper rebuilds filter items, replacing JSON-encoded values with plain ids. The last
 * one appends four built-in controls to a control list.
 */
package com.lorbedor.presentation.ui.worksheet.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.worksheet.WorkSheetFilterMember;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.RelevanceRowFilterBean;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import java.util.ArrayList;

public class WorkSheetCustomFilterUtil {

    /**
     * filterType picks the case; filterRuleType, the control's type and mEnumDefault then pick
     * among wording variants. mControl is read before the switch, so it must not be null. Any
     * filterType without a case (e.g. 9, 10 or 19) returns the empty string.
     */
    public static String getTextByFilterType(int filterType, final WorksheetTemplateControl mControl, int filterRuleType) {
        String result = "";
        // type 30 takes the type of its source control
        int dataType = mControl.mType == 30
                ? mControl.mSourceControlType : mControl.mType;
        switch (filterType) {
            case 1://包含
                // This checks the raw mType, not dataType, so a type 30 control is never treated
                // as type 29 here.
                if (mControl.mType == 29) {
                    result = getString(R.string.relevance_row_filter_type_like);
                } else {
                    result = getString(R.string.filter_type_like);
                }
                break;
            case 2://是
                // E.g. a type 6 control gets rule type 2 from getFilterRuleTypeByType, and so the
                // eq wording.
                if (filterRuleType == 2) {
                    result = getString(R.string.filter_type_eq);
                } else if (filterRuleType == 3) {
                    // Under rule type 3, a type 10 control, or a type 26/27 control with
                    // mEnumDefault 1, gets the "like" wording instead of "is".
                    if (mControl.mType == 10
                            || (mControl.mType == 26 && mControl.mEnumDefault == 1)
                            || (mControl.mType == 27 && mControl.mEnumDefault == 1)) {
                        result = getString(R.string.filter_type_like);
                    } else {
                        result = getString(R.string.filter_type_is);
                    }
                } else if (mControl.mType == 36) {
                    result = getString(R.string.filter_selected);
                } else {
                    result = getString(R.string.filter_type_is);
                }
                break;
            case 3://开始是
                result = getString(R.string.filter_type_start);
                break;
            case 4://结束是
                result = getString(R.string.filter_type_end);
                break;
            case 5://不包含
                if (mControl.mType == 29) {
                    result = getString(R.string.relevance_row_filter_type_notlike);
                } else {
                    result = getString(R.string.filter_type_nocontain);
                }
                break;
            case 6://不是
                // Mirrors case 2 with the negated strings, under the same conditions.
                if (filterRuleType == 2) {
                    result = getString(R.string.filter_type_ne);
                } else if (filterRuleType == 3) {
                    if (mControl.mType == 10
                            || (mControl.mType == 26 && mControl.mEnumDefault == 1)
                            || (mControl.mType == 27 && mControl.mEnumDefault == 1)) {
                        result = getString(R.string.filter_type_nocontain);
                    } else {
                        result = getString(R.string.filter_type_not);
                    }
                } else if (mControl.mType == 36) {
                    result = getString(R.string.filter_un_selected);
                } else {
                    result = getString(R.string.filter_type_not);
                }
                break;
            case 7://为空
                // This uses dataType, so a type 30 control whose source type is 21 also gets the
                // "none" wording.
                if (dataType == 14 || dataType == 21 || dataType == 42) {
                    result = getString(R.string.none);
                } else {
                    result = getString(R.string.filter_type_isnull);
                }
                break;
            case 8://不为空
                if (dataType == 14 || dataType == 21 || dataType == 42) {
                    result = getString(R.string.have);
                } else {
                    result = getString(R.string.filter_type_nonull);
                }
                break;
            case 11://范围
                // Type 30 controls are resolved to their source type here as well, so a source
                // type of 35 gets the level wording.
                if (dataType == 35) {
                    result = getString(R.string.multiple_level_belong);
                } else {
                    result = getString(R.string.filter_type_between);
                }
                break;
            case 12://不在范围
                if (dataType == 35) {
                    result = getString(R.string.multiple_level_not_belong);
                } else {
                    result = getString(R.string.filter_type_not_between);
                }
                break;
            case 13://大于
                // Rule type 5 is what getFilterRuleTypeByType returns for types 15 to 18, which
                // get the date "after" wording.
                if (filterRuleType == 5) {
                    result = getString(R.string.filter_type_date_after);
                } else {
                    result = getString(R.string.filter_type_gt);
                }
                break;
            case 14://大于等于
                result = getString(R.string.filter_type_gte);
                break;
            case 15://小于
                if (filterRuleType == 5) {
                    result = getString(R.string.filter_type_date_before);
                } else {
                    result = getString(R.string.filter_type_lt);
                }
                break;
            case 16://小于等于
                result = getString(R.string.filter_type_lte);
                break;
            case 17://属于
                result = getString(R.string.filter_type_dateenum);
                break;
            case 18://不属于
                result = getString(R.string.filter_type_nodateenum);
                break;
            case 24://包含
                // Either mEnumDefault 1 or type 35 falls through to the same string as case 17.
                // Otherwise the plain "like" wording is used.
                if (mControl.mEnumDefault != 1 && mControl.mType != 35) {
                    result = getString(R.string.filter_type_like);
                } else {
                    result = getString(R.string.filter_type_dateenum);
                }
                break;
            case 25://不包含
                if (mControl.mEnumDefault != 1 && mControl.mType != 35) {
                    result = getString(R.string.filter_type_nocontain);
                } else {
                    result = getString(R.string.filter_type_nodateenum);
                }
                break;
        }
        return result;
    }

    /**
     * Code 0 returns an empty string at once. Any other code without a case keeps the today string
     * set before the switch, e.g. 19 yields the today text.
     */
    public static String getRangeTypeFilterStr(int dateRange) {
        if (dateRange == 0)
            return "";

        String result = getString(R.string.today);
        switch (dateRange) {
            case 1://今天
                result = getString(R.string.today);
                break;
            case 2://昨天
                result = getString(R.string.yesterday);
                break;
            case 3://明天
                result = getString(R.string.tomorrow);
                break;
            case 4://本周
                result = getString(R.string.this_week);
                break;
            case 5://上周
                result = getString(R.string.last_week);
                break;
            case 6://下周
                result = getString(R.string.next_week);
                break;
            case 7://本月
                result = getString(R.string.this_month);
                break;
            case 8://上月
                result = getString(R.string.last_month);
                break;
            case 9://下月
                result = getString(R.string.next_month);
                break;
            case 10:
                result = getString(R.string.today_pre_days_work_filter);
                break;
            case 11:
                result = getString(R.string.today_later_days_work_filter);
                break;
            case 12://本季度
                result = getString(R.string.this_quarter);
                break;
            case 13://上季度
                result = getString(R.string.last_quarter);
                break;
            case 14://下季度
                result = getString(R.string.next_quarter);
                break;
            case 15://本年
                result = getString(R.string.this_year);
                break;
            case 16://上年
                result = getString(R.string.last_year);
                break;
            case 17://下年
                result = getString(R.string.next_year);
                break;
            case 18://自定义
                result = getString(R.string.custom_time);
                break;
        }

        return result;
    }

    /**
     * Any type not listed keeps rule type 1, e.g. types 2, 29, 30 and 35. Types 14, 21 and 36 map
     * to 4, which getTextByFilterType only checks against type 36.
     */
    public static int getFilterRuleTypeByType(int workSheetControlType) {
        int filterRuleType = 1;
        switch (workSheetControlType) {
            case 6:
            case 8:
            case 25:
            case 31:
            case 33:
                filterRuleType = 2;
                break;
            case 9:
            case 10:
            case 11:
            case 19:
            case 23:
            case 24:
            case 26:
            case 27:
            case 28:
                filterRuleType = 3;
                break;
            case 14:
            case 21:
            case 36:
                filterRuleType = 4;
                break;
            case 15:
            case 16:
            case 17:
            case 18:
                filterRuleType = 5;
                break;
        }
        return filterRuleType;
    }

    /**
     * Both overloads delegate to ResUtil; the varargs one passes format arguments to the resource
     * string.
     */
    public static String getString(int resid) {
        return ResUtil.getStringRes(resid);
    }
    public static String getString(int resid, Object... strings) {
        return ResUtil.getStringRes(resid,strings);
    }

    @NonNull
    public static ArrayList<WorkSheetFilterItem> handleWorkSheetFilterItems(ArrayList<WorkSheetFilterItem> itemList, Gson gson) {
        ArrayList<WorkSheetFilterItem> workSheetFilterItems = new ArrayList<>();
        for (WorkSheetFilterItem temp : itemList) {
            WorkSheetFilterItem model = new WorkSheetFilterItem();
            model.controlId = temp.controlId;
            model.dataType = temp.dataType;
            model.minValue = temp.minValue;
            model.maxValue = temp.maxValue;
            model.isAsc = temp.isAsc;
            // TextUtils.isEmpty is true for null and for "", so value is never null on the copy.
            model.value = TextUtils.isEmpty(temp.value) ? "" : temp.value;
            model.filterType = temp.filterType;
            model.spliceType = temp.spliceType;
            model.dateRange = temp.dateRange;
            model.dateRangeType = temp.dateRangeType;
            // For types not handled below, the copy shares this same list object with the input
            // item.
            model.values = temp.values;
            if (temp.dataType == 26) {
                model.values = new ArrayList<>();
                // Each value is a JSON member object; only its contactId is kept. This is the same
                // for types 26 and 27 and the 19/23/24 group.
                for (String value : temp.values) {
                    WorkSheetFilterMember workSheetMember = gson.fromJson(value, WorkSheetFilterMember.class);
                    model.values.add(workSheetMember.contactId);
                }
            } else if (temp.dataType == 27) {
                model.values = new ArrayList<>();
                for (String value : temp.values) {
                    WorkSheetFilterMember workSheetMember = gson.fromJson(value, WorkSheetFilterMember.class);
                    model.values.add(workSheetMember.contactId);
                }
            } else if (temp.dataType == 19
                    || temp.dataType == 23
                    || temp.dataType == 24) {
                model.values = new ArrayList<>();
                for (String value : temp.values) {
                    WorkSheetFilterMember workSheetMember = gson.fromJson(value, WorkSheetFilterMember.class);
                    model.values.add(workSheetMember.contactId);
                }
            } else if (temp.dataType == 29 || temp.dataType == 35) {//29 （多条）关联记录
                model.values = new ArrayList<>();
                for (String value : temp.values) {
                    // A value containing "{" is parsed as a relevance row and reduced to its
                    // mRowId. A bare id string such as "abc" is kept as it is, so
                    // already-converted values pass through unchanged.
                    if (value.contains("{")) {
                        RelevanceRowFilterBean bean = gson.fromJson(value, RelevanceRowFilterBean.class);
                        model.values.add(bean.mRowId);
                    } else {
                        model.values.add(value);
                    }
                }
            }
            workSheetFilterItems.add(model);
        }
        return workSheetFilterItems;
    }

    /**
     * Appends the four built-in controls at the end of the list, in this order: owner, founder,
     * create time, last update time. Nothing checks for existing entries, so calling this twice
     * adds duplicates. The two person controls use type 26 (rule type 3), and the two time
     * controls use type 16 (rule type 5).
     */
    public static void addDefaultControl(ArrayList<WorksheetTemplateControl> mAllControls) {
        WorksheetTemplateControl control = new WorksheetTemplateControl();
        control.mControlId = "ownerid";
        control.mType = 26;
        control.mControlName = getString(R.string.owner);
        WorksheetTemplateControl control2 = new WorksheetTemplateControl();
        control2.mControlId = "caid";
        control2.mType = 26;
        control2.mControlName = getString(R.string.founder);
        WorksheetTemplateControl control3 = new WorksheetTemplateControl();
        control3.mControlId = "ctime";
        control3.mType = 16;
        control3.mControlName = getString(R.string.create_time);
        WorksheetTemplateControl control4 = new WorksheetTemplateControl();
        control4.mControlId = "utime";
        control4.mType = 16;
        control4.mControlName = getString(R.string.last_update_time);

        // Each control is fully set up before any is added, so the list never holds a partly
        // filled control.
        mAllControls.add(control);
        mAllControls.add(control2);
        mAllControls.add(control3);
        mAllControls.add(control4);
    }
}
