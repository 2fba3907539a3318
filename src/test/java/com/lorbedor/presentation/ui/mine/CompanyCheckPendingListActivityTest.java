/*
 * Drives CompanyCheckPendingListActivity through Robolectric against the StandInServer started for
 * each test, one company id per case. Each test opens the screen through open(), which passes the
 * id as the M_PROJECT_ID extra and calls StandIn.settle(). It then reads what the user would see
 * through texts(), which lays out the RecyclerView and joins the visible TextView texts in view
 * order. The server is started and signed in before every test and stopped after it, so no state
 * carries between cases.
 */
package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The people waiting to join a company, paged from the stand-in; the empty layout; another
 * company's list refused; the company's contacts refreshed.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyCheckPendingListActivityTest {
    private StandInServer mServer;

    @Before
    public void setUp() throws Exception {
        // The server must be running before signIn() and before any activity is built, because the
        // screens request their data from it; tearDown stops it.
        mServer = StandIn.start();
        StandIn.signIn();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theApplicantsAreListedInPages() {
        CompanyCheckPendingListActivity activity = open("c001");
        // startsWith checks the first three names and their order, and the text is passed as the
        // message so a failure prints everything that was shown.
        assertTrue(texts(activity), texts(activity).startsWith("Wang Fang\nZhao Lei\nChen Jie\n"));
        // If the first name appears only once in the whole text, loading further pages did not
        // list the first page again.
        assertEquals(texts(activity).indexOf("Wang Fang"), texts(activity).lastIndexOf("Wang Fang"));
    }

    @Test
    public void aCompanyWithNoApplicantsShowsTheEmptyLayout() {
        CompanyCheckPendingListActivity activity = open("c002");
        assertTrue(texts(activity), texts(activity).contains(activity.getString(R.string.company_check_pending_empty)));
    }

    @Test
    public void anotherCompanysApplicantsAreRefused() {
        // A company id that may not be read ends with a toast, no applicant rows and no loading
        // text left behind.
        CompanyCheckPendingListActivity activity = open("c999");
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
        assertTrue(texts(activity), !texts(activity).contains("Wang Fang"));
        assertTrue(texts(activity), !texts(activity).contains(activity.getString(R.string.loading)));
    }

    @Test
    public void companyContactsAreRefreshed() {
        CompanyCheckPendingListActivity activity = open("c001");
        // The presenter is called directly; the result is read from the preference key "contacts_"
        // plus the company id, here "contacts_c001".
        activity.mPresenter.updateContactlist("c001");
        StandIn.settle();
        assertTrue(StandIn.app().preferenceManager().uGet("contacts_c001", "").contains("Li Na"));
    }

    private static CompanyCheckPendingListActivity open(String companyId) {
        // The company id travels under the bundler's M_PROJECT_ID key, which the activity reads as
        // its project id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyCheckPendingListActivity.class)
                .putExtra(CompanyCheckPendingListActivityBundler.Keys.M_PROJECT_ID, companyId);
        CompanyCheckPendingListActivity activity = Robolectric.buildActivity(CompanyCheckPendingListActivity.class, intent).setup().get();
        StandIn.settle();
        return activity;
    }

    private static String texts(CompanyCheckPendingListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // An unattached RecyclerView has no child views until it is measured and laid out; 720 by
        // 4000 pixels is tall enough for every row these tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        StringBuilder texts = new StringBuilder();
        collect(list, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown() is false when the view or any ancestor is not visible, so hidden layouts such
        // as an unused empty view add no text.
        if (view instanceof TextView && view.isShown()) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        // Walks depth first, so texts come in the order the views sit in the tree, one per line.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
