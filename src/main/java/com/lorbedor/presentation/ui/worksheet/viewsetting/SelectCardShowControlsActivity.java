/*
 * Lets the user pick which worksheet controls show on a card, and reports the picked ids through
 * the event bus. Bundler.inject fills mSelectedIds, mEventBusId and mAppCardShowType from the
 * launching intent. setView then reads the full control list stored in WeakDataHolder under
 * "WorkSheetControls" plus the event-bus id, drops controls whose mAttribute is 1, marks those
 * whose id is in mSelectedIds, and hands the rest to the adapter. Each tap edits mSelectedIds in
 * place, and the confirm menu action posts that list with the same event-bus id before finishing.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.adapter.SelectCardShowControlsAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectCardShowControls;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.Iterator;

@RequireBundler
public class SelectCardShowControlsActivity extends BaseActivityV2 {


    /**
     * Ids chosen so far, in the order they were picked. The order matters because the capped mode
     * evicts index 0 first. This stays an empty list if the intent carries no ids.
     */
    @Arg
    ArrayList<String> mSelectedIds = new ArrayList<>();


    /**
     * Forms the WeakDataHolder key and is posted back in EventSelectCardShowControls.
     */
    @Arg
    String mEventBusId;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * An empty, null or "0" value caps the selection at three ids; any other value allows any
     * number.
     */
    @Arg
    String mAppCardShowType;

    /**
     * Full list from WeakDataHolder; it stays empty if nothing is stored under the key.
     */
    ArrayList<WorksheetTemplateControl> mAllControls = new ArrayList<>();
    /**
     * Shallow copy of mAllControls without the attribute-1 controls. Adapter positions index into
     * this list, so it must not be reordered after setView.
     */
    ArrayList<WorksheetTemplateControl> mCanSelectControls = new ArrayList<>();

    private SelectCardShowControlsAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_only_recycler_view;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {

        setTitle(R.string.add_show_controls);

        // A missing entry leaves mAllControls as the empty default. An exception from the lookup
        // or cast, such as a stored object that is not an ArrayList, is printed and likewise
        // ignored.
        try {
            Object obj = WeakDataHolder.getInstance().getData("WorkSheetControls" + mEventBusId);
            if (obj != null) {
                mAllControls = (ArrayList<WorksheetTemplateControl>) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mAllControls != null && !mAllControls.isEmpty()) {
            // ArrayList.clone copies only the list, so the control objects, and the mIsSelected
            // flags set below, are shared with mAllControls.
            mCanSelectControls = (ArrayList<WorksheetTemplateControl>) mAllControls.clone();
            Iterator<WorksheetTemplateControl> it = mCanSelectControls.iterator();
            while (it.hasNext()) {
                WorksheetTemplateControl x = it.next();
                if (x.mAttribute == 1) {
                    it.remove();
                }

                // Each flag is reset and then set only if its id is in mSelectedIds, so a flag
                // left true on a shared object is cleared unless selected now. Example:
                // mSelectedIds [b] over controls a, b, c leaves only b marked.
                x.mIsSelected = false;
                if (mSelectedIds != null && mSelectedIds.size() > 0) {
                    for (String str : mSelectedIds) {
                        if (x.mControlId.equals(str)) {
                            x.mIsSelected = true;
                        }
                    }

                }
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list object that the click handler indexes by position.
        mAdapter = new SelectCardShowControlsAdapter(mCanSelectControls, true);
        mRecyclerView.setAdapter(mAdapter);
        initClick();
    }

    private void initClick() {


        mAdapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads mIsSelected as it stands when the handler runs: true adds the id, false
                // removes it. Example in the capped mode: [a, b] plus a tap that leaves c marked
                // gives [a, b, c].
                final WorksheetTemplateControl selectControl = mCanSelectControls.get(position);
                if (selectControl.mIsSelected) {
                    if (TextUtils.isEmpty(mAppCardShowType) || mAppCardShowType.equals("0")) {
                        // At most three controls; the oldest selection is replaced
                        if (mSelectedIds.size() < 3) {
                            mSelectedIds.add(selectControl.mControlId);
                        } else {
                            // Example: with ids [a, b, c], tapping d unmarks a, giving [b, c, d].
                            // If a is not among the selectable controls, it is dropped all the
                            // same.
                            WorksheetTemplateControl control = getControlById(mSelectedIds.get(0));
                            if (control != null) {
                                control.mIsSelected = false;
                                mAdapter.notifyDataSetChanged();
                            }
                            mSelectedIds.remove(0);
                            mSelectedIds.add(selectControl.mControlId);
                        }
                    } else {
                        // With any other show type the list grows without limit.
                        mSelectedIds.add(selectControl.mControlId);
                    }

                } else {
                    // remove(Object) drops the first matching id; an id not in the list leaves it
                    // unchanged.
                    mSelectedIds.remove(selectControl.mControlId);

                }
            }
        });
    }

    /**
     * Linear search over the selectable controls only. It returns null for an id that was filtered
     * out or never loaded.
     */
    private WorksheetTemplateControl getControlById(String id) {
        if (mCanSelectControls != null && mCanSelectControls.size() > 0) {
            for (WorksheetTemplateControl control : mCanSelectControls) {
                if (control.mControlId.equals(id)) {
                    return control;
                }
            }
        }
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_confirm_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_confirm:
                // Posts the list object itself, then closes the screen. The event still goes out
                // when nothing is selected, carrying an empty list.
                MDEventBus.getBus().post(new EventSelectCardShowControls(mEventBusId, mSelectedIds));
                finishView();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
