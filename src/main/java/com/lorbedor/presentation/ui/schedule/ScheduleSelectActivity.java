/*
 * Shows the account's schedules as a plain list of names. On a tap it posts the chosen one on the
 * event bus together with the class and id the caller put into the launch intent, then closes. No
 * presenter or injection is used: initData builds a ScheduleViewData directly from the application
 * component's schedule repository. The adapter and click listener are set only once the schedules
 * arrive, and receivers use the event's check(clazz, id) to tell whether the answer is theirs.
 */
package com.lorbedor.presentation.ui.schedule;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.schedule.ScheduleDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.schedule.event.ScheduleSelectEvent;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picking a schedule to relate to a worksheet row: the account's schedules by name; a tap posts it
 * as a ScheduleSelectEvent for clazz and id.
 */
public class ScheduleSelectActivity extends BaseActivityV2 {
    private ListView mListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_book_select;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.relevance_schedule);
        mListView = findViewById(R.id.list_view);
    }

    @Override
    protected void initData() {
        // Bound to the activity's destroy event, so a result arriving after destruction does not
        // reach the list.
        new ScheduleViewData(getApplicationComponent().scheduleRepository()).getSchedules()
                .compose(this.<List<ScheduleDetail>>bindToDestroyEvent())
                .compose(RxUtil.<List<ScheduleDetail>>common(this))
                .subscribe(new SimpleSubscriber<List<ScheduleDetail>>() {
                    @Override
                    public void onNext(final List<ScheduleDetail> schedules) {
                        ArrayList<String> names = new ArrayList<>();
                        for (ScheduleDetail schedule : schedules) {
                            names.add(schedule.name);
                        }
                        // Names are added in the same order as schedules, so a tapped position
                        // indexes straight into schedules in the click handler below.
                        mListView.setAdapter(new ArrayAdapter<>(ScheduleSelectActivity.this, android.R.layout.simple_list_item_1, names));
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // clazz and id are read back from the launch extras written by
                                // ScheduleSelectActivityBundler; if the caller left id unset, mId
                                // is null and ScheduleSelectEvent.check can never return true for
                                // this event.
                                MDEventBus.getBus().post(new ScheduleSelectEvent(new ScheduleDetailVM(schedules.get(position), ""),
                                        (Class<?>) getIntent().getSerializableExtra(ScheduleSelectActivityBundler.Keys.CLAZZ),
                                        getIntent().getStringExtra(ScheduleSelectActivityBundler.Keys.ID)));
                                finishView();
                            }
                        });
                    }
                });
    }
}
