/*
 * Screen with no presenter that loads the related items once, shows their names as a plain list,
 * and posts the tapped item on the event bus before finishing. The subscriber's items list backs
 * both the adapter's names and the tap lookup, so a row position is also the item index. The
 * launch intent supplies the type at load time and the target class and id at tap time.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.event.AssociatedControlsEvent;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picking a task, project or approval (mType 1, 2, 5) to relate to a worksheet row: the account's
 * items of that kind by name; a tap posts it as an AssociatedControlsEvent for mClass and mId.
 */
public class AssociatedControlsActivity extends BaseActivityV2 {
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
        setTitle(R.string.select_relevance_type);
        mListView = findViewById(R.id.list_view);
    }

    @Override
    protected void initData() {
        // TaskViewData is built here from the application component's repositories and global
        // entity; with no type extra, type 1 is asked for.
        new TaskViewData(getApplicationComponent().taskRepository(), getApplicationComponent().discussionRepository(), getApplicationComponent().globalEntity())
                .getRelatedItems(getIntent().getIntExtra(AssociatedControlsActivityBundler.Keys.M_TYPE, 1))
                .compose(this.<List<RelevanceControl>>bindToDestroyEvent())
                .compose(RxUtil.<List<RelevanceControl>>common(this))
                .subscribe(new SimpleSubscriber<List<RelevanceControl>>() {
                    @Override
                    public void onNext(final List<RelevanceControl> items) {
                        // Names are added in item order, so row n shows items.get(n).name.
                        ArrayList<String> names = new ArrayList<>();
                        for (RelevanceControl item : items) {
                            names.add(item.name);
                        }
                        mListView.setAdapter(new ArrayAdapter<>(AssociatedControlsActivity.this, android.R.layout.simple_list_item_1, names));
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The class and id extras are read from the intent on each tap;
                                // when the caller set neither, the event carries null for both.
                                MDEventBus.getBus().post(new AssociatedControlsEvent(
                                        (Class<?>) getIntent().getSerializableExtra(AssociatedControlsActivityBundler.Keys.M_CLASS),
                                        getIntent().getStringExtra(AssociatedControlsActivityBundler.Keys.M_ID), items.get(position)));
                                // Finishing right after the post allows one pick per launch.
                                finishView();
                            }
                        });
                    }
                });
    }
}
