/*
 * Opens AppLibraryListActivity for category "cat01" with a StandInServer behind it. It taps a
 * library's install button and works through the dialogs that follow. Results are read from three
 * places: the server's "apps" array, the EventInstallAppSuccess events caught by this test's own
 * subscriber, and the next started activity. StandIn.settle() follows each action that starts
 * network work, so replies are in before assertions run.
 */
package com.lorbedor.presentation.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppCategory;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.event.EventInstallAppSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppLibraryListActivityTest {
    private StandInServer mServer;
    /**
     * Filled by onEvent. JUnit creates a new test instance for each method, so the list starts
     * empty in every test.
     */
    private final List<EventInstallAppSuccess> mInstalled = new ArrayList<>();

    @Subscribe
    public void onEvent(EventInstallAppSuccess event) {
        mInstalled.add(event);
    }

    @Before
    public void setUp() throws Exception {
        mServer = StandIn.start();
        // Registration happens before any activity starts, so an install event cannot be posted
        // before this subscriber is listening.
        MDEventBus.getBus().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering stops a finished test instance from collecting events from later tests.
        MDEventBus.getBus().unregister(this);
        mServer.stop();
    }

    private AppLibraryListActivity start() {
        AppCategory category = new AppCategory();
        category.categoryId = "cat01";
        category.name = "Sales";
        AppLibraryListActivity activity = Robolectric.buildActivity(AppLibraryListActivity.class,
                Bundler.appLibraryListActivity(category).intent(StandIn.app().context())).setup().get();
        // Lets the library list request finish, so the rows exist before callers look them up.
        StandIn.settle();
        return activity;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // only works for rows on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row's install button; the last dialog opened. */
    private static MaterialDialog tapInstall(AppLibraryListActivity activity, int position) {
        row(activity.mRecyclerView, position).findViewById(R.id.tv_install).performClick();
        StandIn.settle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private JsonArray apps() {
        // The server's data as JSON. A new install is appended, which is why the install test
        // reads the last element.
        return mServer.state().getAsJsonArray("apps");
    }

    @Test
    public void listsTheCategorysLibraries() {
        StandIn.signIn();
        AppLibraryListActivity activity = start();
        assertEquals("Sales", activity.getTitle().toString());
        assertEquals(2, activity.mRecyclerView.getAdapter().getItemCount());
        assertEquals("Customer management", ((TextView) row(activity.mRecyclerView, 0).findViewById(R.id.tv_library_name)).getText().toString());
        assertEquals("Sales orders", ((TextView) row(activity.mRecyclerView, 1).findViewById(R.id.tv_library_name)).getText().toString());
    }

    @Test
    public void installsIntoThePreselectedCompany() {
        StandIn.signIn();
        AppLibraryListActivity activity = start();
        // Row 1 is "Sales orders". Pressing the dialog's positive button is expected to install it
        // straight into company c001.
        MaterialDialog dialog = tapInstall(activity, 1);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        StandIn.settle();

        // The newest app is last. Its libraryId and projectId show which library went into which
        // company.
        JsonObject app = apps().get(apps().size() - 1).getAsJsonObject();
        assertEquals("lib002", app.get("libraryId").getAsString());
        assertEquals("c001", app.get("projectId").getAsString());
        assertEquals(1, mInstalled.size());
        assertEquals(app.get("id").getAsString(), mInstalled.get(0).mHomeApp.appId);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Sales orders", next.<HomeApp>getParcelableExtra(AppDetailActivityBundler.Keys.M_HOME_APP).name);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anExpiredCompanyGetsThePriceDialogAndNoApp() {
        StandIn.signIn();
        AppLibraryListActivity activity = start();
        // Counted before tapping, so any app created by the expired company would show up as
        // growth.
        int seeded = apps().size();
        MaterialDialog dialog = tapInstall(activity, 0);
        // Picks row 1 of the company list inside the install dialog. This test expects that
        // company to lead to the price dialog instead of an install.
        row(dialog.getCustomView().<RecyclerView>findViewById(R.id.recycler_view), 1).performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        StandIn.settle();

        MaterialDialog price = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.price_dialog_content), price.getContentView().getText().toString());
        assertEquals(seeded, apps().size());
        assertTrue(mInstalled.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anAccountWithoutCompaniesIsToldSo() {
        // This account has no companies, so tapping install must give a toast and no dialog left
        // showing.
        StandIn.signIn("solo@lorbedor.example", "solo1234");
        AppLibraryListActivity activity = start();
        assertFalse(tapInstall(activity, 0).isShowing());
        assertEquals(activity.getString(R.string.no_can_install_app_company), ShadowToast.getTextOfLatestToast());
    }
}
