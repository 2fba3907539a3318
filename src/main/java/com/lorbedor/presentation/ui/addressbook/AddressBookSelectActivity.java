/*
 * Bundler.inject fills the @Arg fields from the launch extras, and setView picks single or
 * multiple choice from mMaxSelectableCount. initData refreshes the contacts from the server and
 * then calls showContacts. showContacts reads the stored contact JSON, drops shielded ones, fills
 * the list and pre-checks the selection. mContacts links list positions to contacts. Confirm uses
 * it to turn checked positions back into contacts, posts them on the event bus and closes the
 * screen.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact picker: the address book (the device's copy, brought up to date from the server
 * first) without the shielded contacts, the selected ones checked. One choice when
 * mMaxSelectableCount is 1, any number otherwise. Confirm posts the checked contacts as a
 * ContactSelectResultEvent for mClass and mId.
 */
@RequireBundler
public class AddressBookSelectActivity extends BaseActivityV2 {
    /**
     * Extras that are absent leave these fields at their defaults: null for references and 0 for
     * mMaxSelectableCount.
     */
    @Arg
    Class<?> mClass;
    @Arg
    String mId;
    @Arg
    int mMaxSelectableCount;
    @Arg
    ArrayList<Contact> mShieldContactList;
    @Arg
    ArrayList<Contact> mSelectedContactList;

    private ListView mListView;
    /**
     * Kept in the same order as the adapter's rows, so row i is mContacts.get(i). Confirm depends
     * on that match.
     */
    private final ArrayList<Contact> mContacts = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_book_select;
    }

    @Override
    protected void initInjector() {
        // Fills the @Arg fields from the intent. setView and showContacts read them, so the fields
        // must be set before either runs.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // This screen has no presenter; its work is done directly in initData and the menu
        // handler.
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.select_contact);
        mListView = findViewById(R.id.list_view);
        // Exactly 1 gives single choice. Any other value, including 0 when the extra was not
        // passed, gives multiple choice.
        mListView.setChoiceMode(mMaxSelectableCount == 1 ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    protected void initData() {
        // The list is built only when the full update emits. The subscription is tied to the
        // activity's destroy event, so a result arriving after destroy is not delivered.
        new ContactPatch(getApplicationComponent().contactRepository()).executeFullUpdate()
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>common(this))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean updated) {
                        showContacts();
                    }
                });
    }

    private void showContacts() {
        // The stored contact list is read as JSON under the preference key "contacts". The default
        // "[]" yields an empty list when nothing is stored.
        List<Contact> all = new Gson().fromJson(util().preferenceManager().uGet("contacts", "[]"), new TypeToken<List<Contact>>() {
        }.getType());
        ArrayList<String> names = new ArrayList<>();
        for (Contact contact : all) {
            // Shielding and pre-selection both use List.contains, so they match contacts by
            // Contact.equals. A null shield list excludes nothing.
            if (mShieldContactList == null || !mShieldContactList.contains(contact)) {
                mContacts.add(contact);
                names.add(contact.fullName);
            }
        }
        // The row layout matches the choice mode chosen in setView, so each row shows a radio mark
        // or a check box.
        mListView.setAdapter(new ArrayAdapter<>(this, mMaxSelectableCount == 1
                ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < mContacts.size(); i++) {
            // Each row is set explicitly, checked only when its contact is in
            // mSelectedContactList. A null list leaves every row unchecked.
            mListView.setItemChecked(i, mSelectedContactList != null && mSelectedContactList.contains(mContacts.get(i)));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_confirm_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            ArrayList<Contact> selected = new ArrayList<>();
            // Example: rows [A, B, C] with B and C checked gives selected [B, C], in list order.
            SparseBooleanArray checked = mListView.getCheckedItemPositions();
            for (int i = 0; i < mContacts.size(); i++) {
                if (checked.get(i)) {
                    selected.add(mContacts.get(i));
                }
            }
            // Posted even when nothing is checked, as an empty list. Receivers call
            // ContactSelectResultEvent.check with their class and id to accept only answers meant
            // for them.
            MDEventBus.getBus().post(new ContactSelectResultEvent(mClass, mId, selected));
            finishView();
        }
        // Other items, such as the home button, go to the base class.
        return super.onOptionsItemSelected(item);
    }
}
