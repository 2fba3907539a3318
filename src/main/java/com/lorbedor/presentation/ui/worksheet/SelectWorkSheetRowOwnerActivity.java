/*
 * initInjector fills the @Arg fields from the launch intent and then the presenter, and setView
 * prepares a single-choice list. initData refreshes the contacts and, once that emits, asks the
 * presenter for the row. The presenter answers through renderRowOwner, which fills the list from
 * the stored contacts, and through updateOwnerSuccess after a tap. mContacts is shared by the list
 * rendering and the click handler.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRowOwner;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetRowOwnerPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectWorkSheetRowOwnerView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Picking a new owner for a worksheet row from the address book (brought up to date from the
 * server first), the current owner checked. A tap gives the row that owner and posts
 * EventUpdateRowOwner for mClass and the worksheet.
 */
@RequireBundler
public class SelectWorkSheetRowOwnerActivity extends BaseActivityV2 implements ISelectWorkSheetRowOwnerView {
    @Arg
    Contact mOwnerAccount;
    @Arg
    String mWorkSheetId;
    @Arg
    String mRowId;
    @Arg
    Class<?> mClass;
    @Arg
    String mAppId;
    @Arg
    String mViewId;

    @Inject
    ISelectWorkSheetRowOwnerPresenter mPresenter;

    private ListView mListView;
    /**
     * Kept in the same order as the adapter's names, which is what lets a clicked position index
     * straight into it.
     */
    private final ArrayList<Contact> mContacts = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_book_select;
    }

    @Override
    protected void initInjector() {
        // Fills the @Arg fields from the launch intent; initData and the click handler both depend
        // on them.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.select_row_owner);
        mListView = findViewById(R.id.list_view);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap only sends the request; the event and the closing of the screen wait for
                // updateOwnerSuccess.
                mPresenter.updateRowOwner(mWorkSheetId, mRowId, mContacts.get(position));
            }
        });
    }

    @Override
    protected void initData() {
        // The row is requested only after the contact update emits, whatever Boolean it emits, and
        // the chain is bound to the activity's destroy event.
        new ContactPatch(getApplicationComponent().contactRepository()).executeFullUpdate()
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>common(this))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean updated) {
                        mPresenter.getRowOwner(mWorkSheetId, mRowId, mAppId, mViewId);
                    }
                });
    }

    @Override
    public void renderRowOwner(RowDetailData rowDetailData) {
        // A row with no owner keeps the account passed in at launch.
        if (rowDetailData.ownerAccount != null) {
            mOwnerAccount = rowDetailData.ownerAccount;
        }
        // The list comes from the JSON stored under "contacts"; the "[]" default gives an empty
        // list and so an empty list view.
        List<Contact> all = new Gson().fromJson(util().preferenceManager().uGet("contacts", "[]"), new TypeToken<List<Contact>>() {
        }.getType());
        ArrayList<String> names = new ArrayList<>();
        // Cleared and rebuilt on every render so that repeated calls don't duplicate entries.
        mContacts.clear();
        for (Contact contact : all) {
            mContacts.add(contact);
            names.add(contact.fullName);
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        if (mOwnerAccount != null) {
            // indexOf matches through Contact.equals, so the owner is checked only if it equals
            // one of the stored contacts.
            mListView.setItemChecked(mContacts.indexOf(mOwnerAccount), true);
        }
    }

    @Override
    public void updateOwnerSuccess(Contact newOwner) {
        // Posted before finishView, carrying the new owner together with mClass and the worksheet
        // id.
        MDEventBus.getBus().post(new EventUpdateRowOwner(newOwner, mClass, mWorkSheetId));
        finishView();
    }
}
