package com.lorbedor.presentation.ui.worksheet.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import butterknife.BindView;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.net.schedule.ScheduleDetail;
import com.lorbedor.data.model.net.task.DeleteRelevanceData;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleCreateEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleExitEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleSelectEvent;
import com.lorbedor.presentation.ui.task.event.AssociatedControlsEvent;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.system.DatePickerUtil;
import com.mylibs.utils.DateUtil;
import com.mylibs.utils.FileUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Record-detail fragment that keeps relevance controls and date-range controls in step with
 * results posted back over EventBus by the selector screens it opens.
 */
@RequireBundler
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    @Arg
    @Required(false)
    Class mClass;

    /**
     * Optional; used with this class as the match key for AssociatedControlsEvent and
     * NodeSelectResultEvent, so it must equal the id passed when those screens were launched.
     */
    @Arg
    @Required(false)
    String mRowId;

    /**
     * Match key for schedule results, because the schedule picker is launched with this id rather
     * than mRowId.
     */
    @Arg
    String mWorkSheetId;

    @BindView(R.id.recycler_view_create)
    RecyclerView mRecyclerViewCreate;

    private WorkSheetRecordDetailControlAdapter mAdapter;

    private ArrayList<WorksheetTemplateControl> mControls;

    /**
     * Index into mControls that receives new relevance entries and end-time results; it must point
     * at the control being edited before a selector result arrives.
     */
    private int mUpdateControlPos;

    private Calendar mStartCalendar = Calendar.getInstance();
    private Calendar mEndCalendar = Calendar.getInstance();

    private LinearLayoutManager mLayoutManager;

    /**
     * Every added entry is appended here and the whole list is re-serialised as the control's JSON
     * value.
     */
    private ArrayList<RelevanceControl> mRelevanceList = new ArrayList<>();

    private RelevanceControl mAddRelevanceControl;

    private Gson mGson = new Gson();

    @Subscribe
    public void onSheduleDeleted(ScheduleExitEvent scheduleExitEvent) {
        // Only deletions that carry a non-empty id are handled; the mControls check covers events
        // that arrive before controls exist.
        if (mControls != null && scheduleExitEvent.mScheduleDetailVM != null && scheduleExitEvent.isDelete && !TextUtils.isEmpty(scheduleExitEvent.mScheduleDetailVM.getId())) {
            for (WorksheetTemplateControl taskCustomControl : mControls) {
                // Type 21 controls hold a JSON array of RelevanceControl.
                if (taskCustomControl.mType == 21) {
                    ArrayList<RelevanceControl> datalist = new ArrayList<>();
                    datalist = mGson.fromJson(taskCustomControl.value, new TypeToken<List<RelevanceControl>>() {
                    }.getType());
                    // Gson returns null for a null or empty value, so such controls are skipped.
                    if (datalist == null) {
                        continue;
                    }
                    for (RelevanceControl relevanceControl : datalist) {
                        // Every entry's sid must be non-null here. A matching entry keeps its sid
                        // and type but loses its display fields, so the list length is unchanged.
                        if (relevanceControl.sid.equals(scheduleExitEvent.mScheduleDetailVM.getId())) {
                            relevanceControl.sidext = "";
                            relevanceControl.accountId = "";
                            relevanceControl.fullname = "";
                            relevanceControl.avatar = "";
                            relevanceControl.name = "";
                            relevanceControl.ext1 = "";
                            relevanceControl.ext2 = "";
                            // The whole list is written back after each match, not once per
                            // control.
                            taskCustomControl.value = mGson.toJson(datalist);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    private void showRelevanceBottomSheet() {

        new BottomSheet.Builder(getActivity()).title(R.string.select_relevance_type).sheet(R.menu.menu_select_relevance).listener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Menu ids map to relevance type codes: task 1, project 2, schedule 3, approval 5.
                switch (item.getItemId()) {
                    case R.id.menu_task:
                        goToAssociatedControls(1);
                        break;
                    case R.id.menu_project:
                        goToAssociatedControls(2);
                        break;
                    case R.id.menu_schedule:
                        goToAssociatedControls(3);
                        break;
                    case R.id.menu_approval:
                        goToAssociatedControls(5);
                        break;
                }
                return false;
            }
        }).show();
    }

    /**
     * Type 3 uses the schedule picker keyed by mWorkSheetId, which the schedule handlers check.
     * Type 4 uses the file picker keyed by mRowId, which kcNodeSelectedEvent checks. Every other
     * type uses the associated-controls screen with mRowId.
     */
    private void goToAssociatedControls(int type) {
        if (type == 3) {
            Bundler.scheduleSelectActivity().clazz(WorkSheetRecordDetailFragment.class).id(mWorkSheetId).start(getActivity());
        } else if (type == 4) {
            Bundler.selectFileActivity(1).mClass(WorkSheetRecordDetailFragment.class).mId(mRowId).source_type(1).source_id(mWorkSheetId).start(getActivity());
        } else {
            Bundler.associatedControlsActivity(type, 1, mWorkSheetId, WorkSheetRecordDetailFragment.class, mRowId).start(getActivity());
        }
    }

    @Subscribe
    public void associatedControlsEvent(AssociatedControlsEvent associatedControlsEvent) {
        // Only events tagged with this class and mRowId are taken, so other record screens ignore
        // them.
        if (associatedControlsEvent != null && associatedControlsEvent.check(WorkSheetRecordDetailFragment.class, mRowId)) {
            if (associatedControlsEvent.mRelevanceControl != null) {
                mAddRelevanceControl = associatedControlsEvent.mRelevanceControl;
                RelevanceControl relevanceControl = associatedControlsEvent.mRelevanceControl;
                DeleteRelevanceData deleteRelevanceData = new DeleteRelevanceData();
                deleteRelevanceData.type = relevanceControl.type;
                deleteRelevanceData.sid = relevanceControl.sid;
                deleteRelevanceData.isd = false;
                deleteRelevanceData.sidext = relevanceControl.sidext;
                // The list change and adapter refresh run on the UI thread. The runnable reads the
                // field mAddRelevanceControl, not the local, so it adds whatever that field holds
                // when it runs. getActivity() must be non-null.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRelevanceList == null) {
                            mRelevanceList = new ArrayList<RelevanceControl>();
                        }
                        mRelevanceList.add(mAddRelevanceControl);
                        // checkShowUpdate runs before the control's value is overwritten, so it
                        // still sees the previous value.
                        checkShowUpdate(mUpdateControlPos, mGson.toJson(mRelevanceList));
                        mControls.get(mUpdateControlPos).value = mGson.toJson(mRelevanceList);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Subscribe
    public void scheduleSelectEvent(ScheduleSelectEvent event) {
        if (event.check(WorkSheetRecordDetailFragment.class, mWorkSheetId)) {
            RelevanceControl control = new RelevanceControl();
            control.name = ((ScheduleDetail) event.mScheduleDetailVM.getData()).name;
            // An empty recurringTime gives type 3; any recurrence gives type 7.
            if (TextUtils.isEmpty(((ScheduleDetail) event.mScheduleDetailVM.getData()).recurringTime)) {
                control.type = 3;
            } else {
                control.type = 7;
            }
            control.sid = ((ScheduleDetail) event.mScheduleDetailVM.getData()).id;
            control.sidext = event.mScheduleDetailVM.getRecurTime();
            control.avatar = ((ScheduleDetail) event.mScheduleDetailVM.getData()).createAccount.avatar;
            control.fullname = ((ScheduleDetail) event.mScheduleDetailVM.getData()).createAccount.fullName;
            control.accountId = ((ScheduleDetail) event.mScheduleDetailVM.getData()).createAccount.contactId;
            // Forwarded under mRowId so that associatedControlsEvent's own check passes.
            associatedControlsEvent(new AssociatedControlsEvent(WorkSheetRecordDetailFragment.class, mRowId, control));
        }
    }

    @Subscribe
    public void scheduleCreateEvent(ScheduleCreateEvent event) {
        if (event.check(WorkSheetRecordDetailFragment.class, mWorkSheetId)) {
            RelevanceControl control = new RelevanceControl();
            control.name = ((ScheduleDetail) event.mScheduleDetailVM.getData()).name;
            // Created schedules always get type 3, whatever their recurrence.
            control.type = 3;
            control.sid = ((ScheduleDetail) event.mScheduleDetailVM.getData()).id;
            control.sidext = event.mScheduleDetailVM.getRecurTime();
            control.avatar = ((ScheduleDetail) event.mScheduleDetailVM.getData()).createAccount.avatar;
            control.fullname = ((ScheduleDetail) event.mScheduleDetailVM.getData()).createAccount.fullName;
            control.accountId = ((ScheduleDetail) event.mScheduleDetailVM.getData()).createAccount.contactId;
            associatedControlsEvent(new AssociatedControlsEvent(WorkSheetRecordDetailFragment.class, mRowId, control));
        }
    }

    @Subscribe
    public void kcNodeSelectedEvent(NodeSelectResultEvent event) {
        if (event.check(WorkSheetRecordDetailFragment.class, mRowId)) {
            RelevanceControl control = new RelevanceControl();
            // Only the first selected node is used; the list must be non-empty.
            control.name = FileUtil.getFileNameWithoutExtension(event.mSelectedNodeList.get(0).node_name);
            control.type = 4;
            control.sid = event.mSelectedNodeList.get(0).node_id;
            control.sidext = "";
            control.avatar = event.mSelectedNodeList.get(0).createUser.avatar;
            control.fullname = event.mSelectedNodeList.get(0).createUser.fullName;
            control.accountId = event.mSelectedNodeList.get(0).createUser.contactId;
            control.ext1 = FileUtil.getFileExt(event.mSelectedNodeList.get(0).node_name);
            // ext1 is always stored with a leading dot: "pdf" becomes ".pdf", and ".pdf" is kept.
            if (!control.ext1.startsWith(".")) {
                control.ext1 = "." + control.ext1;
            }
            associatedControlsEvent(new AssociatedControlsEvent(WorkSheetRecordDetailFragment.class, mRowId, control));
        }
    }

    private boolean move;

    private void moveToPosition(int n) {
        recyclerviewMoveToPosition(n);
    }

    /**
     * At or above the first visible item, scrollToPosition brings the item to the top. Inside the
     * visible range, scrolling by the child's top aligns it to the top; the child index is n -
     * firstItem, e.g. first 3 and n 5 gives child 2. Below the range, scrollToPosition only brings
     * it into view, and move records that case.
     */
    private void recyclerviewMoveToPosition(int n) {

        int firstItem = mLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerViewCreate.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerViewCreate.getChildAt(n - firstItem).getTop();
            mRecyclerViewCreate.scrollBy(0, top);
        } else {
            mRecyclerViewCreate.scrollToPosition(n);
            move = true;
        }
    }

    /**
     * The control value is a JSON list [start, end] in "yyyy-MM-dd HH:mm:ss". mStartCalendar stays
     * null unless a start is stored, so the picker gets a start bound only when one exists. The
     * end defaults to now.
     */
    private void selectEndTime(final int position) {
        final WorksheetTemplateControl customControl = mControls.get(position);
        mStartCalendar = null;
        mEndCalendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(customControl.value)) {
            ArrayList<String> dateTimeSolts = null;
            dateTimeSolts = mGson.fromJson(customControl.value, new TypeToken<List<String>>() {
            }.getType());
            if (dateTimeSolts != null && dateTimeSolts.size() > 0) {
                if (!TextUtils.isEmpty(dateTimeSolts.get(0))) {
                    mStartCalendar = Calendar.getInstance();
                    Date endTime = DateUtil.getDate(dateTimeSolts.get(0), "yyyy-MM-dd HH:mm:ss");
                    mStartCalendar.setTime(endTime);
                }
                if (!TextUtils.isEmpty(dateTimeSolts.get(1))) {
                    Date endTime = DateUtil.getDate(dateTimeSolts.get(1), "yyyy-MM-dd HH:mm:ss");
                    mEndCalendar.setTime(endTime);
                }
            }
        }
        DatePickerUtil.endDatePicker(getActivity().getFragmentManager(), mStartCalendar, mEndCalendar, true, new DatePickerUtil.DateSetListener() {
            @Override
            public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
                // A picked day D becomes D 23:59:00.000, so a date-only end covers the whole day.
                mEndCalendar.set(Calendar.YEAR, year);
                mEndCalendar.set(Calendar.MONTH, monthOfYear);
                mEndCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                mEndCalendar.set(Calendar.HOUR_OF_DAY, 23);
                mEndCalendar.set(Calendar.MINUTE, 59);
                mEndCalendar.set(Calendar.SECOND, 0);
                mEndCalendar.set(Calendar.MILLISECOND, 0);
                // Type 17 saves the date at once. Type 18 then asks for a time, which replaces
                // hour and minute while seconds stay 0. Other types save nothing.
                if (customControl.mType == 17) {
                    endSelectEndTime(mEndCalendar);
                } else if (customControl.mType == 18) {
                    DatePickerUtil.endTimePicker(getActivity().getFragmentManager(), mStartCalendar, mEndCalendar, true, false, new DatePickerUtil.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(int hourOfDay, int minute, int second) {
                            mEndCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            mEndCalendar.set(Calendar.MINUTE, minute);
                            endSelectEndTime(mEndCalendar);
                        }
                    });
                }
            }

            @Override
            public void onClear() {
                // Clearing the end keeps the stored start, giving [start, ""]. Nothing happens
                // when no value is stored.
                if (!TextUtils.isEmpty(customControl.value)) {
                    ArrayList<String> dateTimeSolts = null;
                    dateTimeSolts = mGson.fromJson(customControl.value, new TypeToken<List<String>>() {
                    }.getType());
                    ArrayList<String> newDateStr = new ArrayList<String>();
                    newDateStr.add("");
                    newDateStr.add("");
                    if (dateTimeSolts != null && dateTimeSolts.size() > 0) {
                        newDateStr.remove(0);
                        newDateStr.add(0, dateTimeSolts.get(0));
                    }
                    refreshStartTime(newDateStr);
                }
            }
        });
    }

    /**
     * Always builds two elements, [stored start or "", new end]. It reads mUpdateControlPos rather
     * than the position given to selectEndTime, so both must name the same control.
     */
    private void endSelectEndTime(Calendar calendar) {
        WorksheetTemplateControl customControl = mControls.get(mUpdateControlPos);
        if (!TextUtils.isEmpty(customControl.value)) {
            ArrayList<String> dateTimeSolts = null;
            dateTimeSolts = mGson.fromJson(customControl.value, new TypeToken<List<String>>() {
            }.getType());
            if (dateTimeSolts != null && dateTimeSolts.size() > 0) {
                ArrayList<String> dateTime = new ArrayList<>();
                String startTime = dateTimeSolts.get(0);
                String endTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                dateTime.add(startTime);
                dateTime.add(endTime);
                refreshStartTime(dateTime);
            } else {
                ArrayList<String> dateTime = new ArrayList<>();
                String startTime = "";
                String endTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                dateTime.add(startTime);
                dateTime.add(endTime);
                refreshStartTime(dateTime);
            }
        } else {
            ArrayList<String> dateTime = new ArrayList<>();
            String startTime = "";
            String endTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
            dateTime.add(startTime);
            dateTime.add(endTime);
            refreshStartTime(dateTime);
        }
    }

    private void selectStartTime(final int position) {
        final WorksheetTemplateControl customControl = mControls.get(position);
        mStartCalendar = Calendar.getInstance();
        mEndCalendar = null;
        // The start comes from index 0, or is now when absent. The end bound is set only when
        // index 1 exists and is non-empty.
        if (!TextUtils.isEmpty(customControl.value)) {
            ArrayList<String> dateTimeSolts = null;
            dateTimeSolts = mGson.fromJson(customControl.value, new TypeToken<List<String>>() {
            }.getType());
            if (dateTimeSolts != null && dateTimeSolts.size() > 0) {
                if (!TextUtils.isEmpty(dateTimeSolts.get(0))) {
                    Date startTime = DateUtil.getDate(dateTimeSolts.get(0), "yyyy-MM-dd HH:mm:ss");
                    mStartCalendar.setTime(startTime);
                }
                if (dateTimeSolts.size() >= 2) {
                    if (!TextUtils.isEmpty(dateTimeSolts.get(1))) {
                        mEndCalendar = Calendar.getInstance();
                        Date startTime = DateUtil.getDate(dateTimeSolts.get(1), "yyyy-MM-dd HH:mm:ss");
                        mEndCalendar.setTime(startTime);
                    }
                }
            }
        }


        DatePickerUtil.datePicker(getActivity().getFragmentManager(), mStartCalendar, mEndCalendar, true, new DatePickerUtil.DateSetListener() {
            @Override
            public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
                mStartCalendar.set(Calendar.YEAR, year);
                mStartCalendar.set(Calendar.MONTH, monthOfYear);
                mStartCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // A picked day becomes 00:00:00.000, so a date-only start begins the day.
                mStartCalendar.set(Calendar.HOUR_OF_DAY, 0);
                mStartCalendar.set(Calendar.MINUTE, 0);
                mStartCalendar.set(Calendar.SECOND, 0);
                mStartCalendar.set(Calendar.MILLISECOND, 0);
                if (customControl.mType == 17) {
                    endSelectStartTime(mStartCalendar);
                } else if (customControl.mType == 18) {
                    DatePickerUtil.timePicker(getActivity().getFragmentManager(), mStartCalendar, mEndCalendar, true, false, true, new DatePickerUtil.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(int hourOfDay, int minute, int second) {
                            mStartCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            mStartCalendar.set(Calendar.MINUTE, minute);
                            endSelectStartTime(mStartCalendar);
                        }
                    });
                }
            }

            @Override
            public void onClear() {
                // Clearing the start keeps the stored end, giving ["", end]. With fewer than two
                // stored elements the result is ["", ""].
                if (!TextUtils.isEmpty(customControl.value)) {
                    ArrayList<String> dateTimeSolts = null;
                    dateTimeSolts = mGson.fromJson(customControl.value, new TypeToken<List<String>>() {
                    }.getType());
                    ArrayList<String> newDateStr = new ArrayList<String>();
                    newDateStr.add("");
                    newDateStr.add("");
                    if (dateTimeSolts != null && dateTimeSolts.size() > 1) {
                        newDateStr.remove(1);
                        newDateStr.add(dateTimeSolts.get(1));
                    }
                    // refreshStartTime receives the full two-element list from both the start and
                    // the end pickers.
                    refreshStartTime(newDateStr);
                }
            }
        });


    }

}
