/*
 * Covers the finished-workflow screen: three pager tabs listing items from the StandInServer, a
 * right-hand filter drawer per tab, and marking items read. Tabs are read through page(), list()
 * and titles(), which fetch each tab's fragment from the pager adapter and walk the list's
 * laid-out rows. openFilter() switches tab, triggers the toolbar filter action and runs frames()
 * so the drawer animation finishes. Filters are changed by tapping views inside mFlFilter, then
 * applied by confirm, reset or closing the drawer, after which frames() runs again. The toolbar
 * icon's source drawable tells whether the current tab has a filter.
 */
package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivity;
import com.lorbedor.presentation.ui.worksheet.RecordDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WorkFlowFinishedActivityTest {
    /**
     * The handled tab's titles with no filter; tests compare against it after a reset and to show
     * that filtering another tab leaves tab 0 unchanged.
     */
    private static final List<String> HANDLED = Arrays.asList("Visit plan for Acme", "Laptop purchase", "Customer record: Bright Co.", "Office chairs");
    private StandInServer mServer;
    private WorkFlowFinishedActivity mActivity;

    @Before
    public void start() throws Exception {
        mServer = StandIn.start();
        StandIn.signIn();
        mActivity = Robolectric.buildActivity(WorkFlowFinishedActivity.class,
                WorkFlowFinishedActivityBundler.build().intent(RuntimeEnvironment.getApplication())).setup().get();
        StandIn.settle();
    }

    @After
    public void stop() {
        mServer.stop();
    }

    private View page(int tab) {
        // instantiateItem is used to reach the fragment behind a tab; its view is what the
        // assertions search.
        return ((Fragment) mActivity.mViewPager.getAdapter().instantiateItem(mActivity.mViewPager, tab)).getView();
    }

    private RecyclerView list(int tab) {
        return page(tab).findViewById(R.id.recycler_view);
    }

    /**
     * Only rows currently laid out are children, so this lists what is on screen rather than every
     * item the adapter holds.
     */
    private List<String> titles(int tab) {
        RecyclerView list = list(tab);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Lets the drawer slide to its end (it moves as the screen draws), then the requests answer.
     */
    private void frames() {
        // 25 steps of 20 ms give the drawer 500 ms of main-looper time, and computeScroll() after
        // each step advances its scroller as a drawing pass would.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            mActivity.mDrawer.computeScroll();
        }
        StandIn.settle();
    }

    private void openFilter(int tab) {
        mActivity.mViewPager.setCurrentItem(tab);
        StandIn.settle();
        // The filter opens through the menu action, as a toolbar tap would, not by opening the
        // drawer directly.
        mActivity.mMyToolbar.getMenu().performIdentifierAction(R.id.menu_filter, 0);
        frames();
        assertTrue(mActivity.mDrawer.isDrawerOpen(Gravity.RIGHT));
    }

    private <T extends View> T filter(int id) {
        // Searching only inside mFlFilter keeps ids shared with the list rows, such as tv_title,
        // from matching a row instead of the filter.
        return mActivity.mFlFilter.findViewById(id);
    }

    private void tap(int id) {
        filter(id).performClick();
        StandIn.settle();
    }

    private int filterIcon() {
        // The drawable's source resource id identifies the icon: btn_filter_gray with no filter,
        // btn_filter_blue_lorbedor once one is applied.
        return shadowOf(mActivity.mMyToolbar.getMenu().findItem(R.id.menu_filter).getIcon()).getCreatedFromResId();
    }

    @Test
    public void tabsListTheirItemsFromTheStandIn() {
        assertEquals("Finished", mActivity.getTitle().toString());
        assertEquals(HANDLED, titles(0));
        assertEquals(Arrays.asList("Visit report for Acme", "Printer paper", "Team dinner"), titles(1));
        assertEquals(Arrays.asList("Trade fair booth", "New customer: Delta Ltd.", "Projector"), titles(2));
        assertEquals(R.drawable.btn_filter_gray, filterIcon());
    }

    @Test
    public void handleResultNarrowsHandledAndResetRestores() {
        openFilter(0);
        assertEquals("Filter handled workflows", ((TextView) filter(R.id.tv_title)).getText().toString());
        // The status choice is hidden on the handled tab.
        assertEquals(View.GONE, filter(R.id.ll_status).getVisibility());
        tap(R.id.rb_handle_result_refuse);
        // Reset turns enabled as soon as any choice differs from the default, before confirming.
        assertTrue(filter(R.id.tv_reset).isEnabled());
        tap(R.id.tv_confirm);
        frames();
        assertFalse(mActivity.mDrawer.isDrawerOpen(Gravity.RIGHT));
        assertEquals(Collections.singletonList("Laptop purchase"), titles(0));
        // Applying a filter turns the icon blue for this tab.
        assertEquals(R.drawable.btn_filter_blue_lorbedor, filterIcon());

        openFilter(0);
        tap(R.id.tv_reset);
        frames();
        assertEquals(HANDLED, titles(0));
        assertEquals(R.drawable.btn_filter_gray, filterIcon());
    }

    @Test
    public void appAndStatusNarrowMyCreated() {
        openFilter(2);
        // The creator choice is hidden on the tab of items created by the user.
        assertEquals(View.GONE, filter(R.id.ll_select_create_account).getVisibility());
        tap(R.id.rl_select_apk);
        Fragment container = mActivity.getSupportFragmentManager().findFragmentById(R.id.fl_filter);
        // The app picker is taken as the second child fragment of the container inside fl_filter.
        Fragment picker = container.getChildFragmentManager().getFragments().get(1);
        RecyclerView apps = picker.getView().findViewById(R.id.recycler_view);
        assertEquals("Purchasing", ((TextView) apps.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        apps.getChildAt(2).performClick();
        StandIn.settle();
        assertEquals("Purchasing", ((TextView) filter(R.id.tv_apk_name)).getText().toString());
        // An app alone is a filter of "created by me" too: reset is offered and the icon turns blue.
        assertTrue(filter(R.id.tv_reset).isEnabled());
        tap(R.id.tv_confirm);
        frames();
        // The app filter keeps two of the three items on tab 2.
        assertEquals(Arrays.asList("Trade fair booth", "Projector"), titles(2));
        assertEquals(R.drawable.btn_filter_blue_lorbedor, filterIcon());
        assertEquals(HANDLED, titles(0));

        openFilter(2);
        // A second open keeps the app chosen before, so status is added on top of it: app and
        // status together leave one item.
        tap(R.id.rb_status_stoped);
        tap(R.id.tv_confirm);
        frames();
        assertEquals(Collections.singletonList("Projector"), titles(2));
    }

    @Test
    public void creatorFromTheAddressBookNarrowsLooked() {
        openFilter(1);
        tap(R.id.rl_select_create_account);
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(AddressBookSelectActivity.class.getName(), intent.getComponent().getClassName());
        RecordDetail.pickContact(intent, "Zhang Wei");
        // The picked contact's name is shown in the filter before anything is applied.
        assertEquals("Zhang Wei", ((TextView) filter(R.id.tv_account_name)).getText().toString());
        // Closing the drawer (a tap beside it) applies the filter as confirm does.
        mActivity.mDrawer.closeDrawer(Gravity.RIGHT);
        frames();
        assertEquals(Collections.singletonList("Printer paper"), titles(1));
    }

    @Test
    public void aTabVisitedAgainStillShowsItsFilter() {
        mActivity.mViewPager.setCurrentItem(1);
        StandIn.settle();
        openFilter(0);
        // Tab 0's filter title is checked after another tab was shown first, so each tab keeps its
        // own filter panel.
        assertEquals("Filter handled workflows", ((TextView) filter(R.id.tv_title)).getText().toString());
    }

    @Test
    public void backClosesTheDrawerFirst() {
        openFilter(0);
        mActivity.onBackPressed();
        frames();
        assertFalse(mActivity.mDrawer.isDrawerOpen(Gravity.RIGHT));
        // The first back press only closes the drawer; the second finishes the activity.
        assertFalse(mActivity.isFinishing());
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    private int unread(int tab) {
        RecyclerView list = list(tab);
        int unread = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // The unread mark is a view per row that is VISIBLE when unread; a read row hides it
            // as INVISIBLE.
            unread += list.getChildAt(i).findViewById(R.id.v_unread).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return unread;
    }

    @Test
    public void markOneAndAllRead() {
        mActivity.mViewPager.setCurrentItem(1);
        StandIn.settle();
        // Tab 1 starts with two of its three rows unread.
        assertEquals(2, unread(1));
        list(1).getChildAt(0).performClick();
        StandIn.settle();
        assertEquals(View.INVISIBLE, list(1).getChildAt(0).findViewById(R.id.v_unread).getVisibility());
        assertEquals(1, unread(1));
        page(1).findViewById(R.id.tv_read_all).performClick();
        StandIn.settle();
        assertEquals(0, unread(1));
        // Listed again from the stand-in, they stay read.
        ((NewWorkFlowToDoListFragment) mActivity.mViewPager.getAdapter().instantiateItem(mActivity.mViewPager, 1)).refreshDataByFilter(null);
        StandIn.settle();
        assertEquals(3, list(1).getChildCount());
        assertEquals(0, unread(1));
    }

    @Test
    public void markReadThatFailsShowsWhyAndKeepsTheItemUnread() {
        mActivity.mViewPager.setCurrentItem(1);
        StandIn.settle();
        // With the server stopped the mark-read request cannot succeed, so the row must stay
        // unread and a toast must say why.
        mServer.stop();
        list(1).getChildAt(0).performClick();
        StandIn.settle();
        assertEquals(2, unread(1));
        assertTrue(ShadowToast.shownToastCount() > 0);
    }
}
