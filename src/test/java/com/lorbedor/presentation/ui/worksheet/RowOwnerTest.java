/*
 * Tests changing a row's owner from the record detail against a StandInServer. setUp does not sign
 * in, because each test signs in as its own account. The first test walks the path from the
 * detail's owner menu, to the owner screen, to the member picker, each screen built by Robolectric
 * from the intent the previous one started. It then checks the stored ownerid, the owner screen
 * and the detail's own text. The second test signs in as another account and opens the owner
 * screen with an out-of-date owner, expecting the stored owner to be shown and the change control
 * to be hidden.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.workarounds.bundler.Bundler;
import standin.StandInServer;

/**
 * A row's owner: changed from the record detail by someone who may, not offered to others.
 */
@RunWith(RobolectricTestRunner.class)
public class RowOwnerTest {
    private StandInServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StandIn.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theOwnerPicksANewOwnerAndTheDetailShowsIt() {
        StandIn.signIn();
        WorkSheetRecordDetailFragmentActivity detail = RecordDetail.open(RecordDetail.row("row001"));
        shadowOf(detail).clickMenuItem(R.id.menu_owner);
        WorkSheetRowOwnerActivity owner = Robolectric.buildActivity(WorkSheetRowOwnerActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        StandIn.settle();
        owner.findViewById(R.id.tv_change_owner).performClick();
        SelectWorkSheetRowOwnerActivity picker = Robolectric.buildActivity(SelectWorkSheetRowOwnerActivity.class,
                shadowOf(owner).getNextStartedActivity()).setup().get();
        StandIn.settle();
        ListView list = picker.findViewById(R.id.list_view);
        // Clicks position 1 with id 1, the second member in the list, who is expected to be Li Na
        // with id a0002.
        list.performItemClick(null, 1, 1);
        StandIn.settle();

        assertTrue(picker.isFinishing());
        assertEquals("a0002", RecordDetail.stored(mServer, "rows", "row001").get("ownerid").getAsString());
        assertEquals("Li Na", ((TextView) owner.findViewById(R.id.tv_owner_name)).getText().toString());
        // Lays the detail out again so that its text reflects the owner change made on the screens
        // above.
        RecordDetail.layout(detail);
        String shown = RecordDetail.texts(detail);
        assertTrue(shown, shown.contains("Owner: Li Na"));
    }

    @Test
    public void someoneWhoMayNotChangeTheRowIsNotOfferedTheChange() {
        // Signs in as a different account, not the default one the other tests use.
        StandIn.signIn("13900000002", "new12345");
        WorkSheetDetail detail = new WorkSheetDetail();
        detail.mWorksheetId = "ws001";
        // The owner handed over is out of date; the screen shows the row's owner as stored.
        Contact stale = new Contact();
        stale.contactId = "a0001";
        stale.fullName = "Demo User";
        // Hands over Demo User, a0001, as the owner, while the screen is expected to show Zhang
        // Wei, the owner stored for row003.
        Intent intent = Bundler.workSheetRowOwnerActivity(stale, detail, "row003", null, "app003", null)
                .intent(StandIn.app().context());
        WorkSheetRowOwnerActivity owner = Robolectric.buildActivity(WorkSheetRowOwnerActivity.class, intent).setup().get();
        StandIn.settle();
        assertEquals("Zhang Wei", ((TextView) owner.findViewById(R.id.tv_owner_name)).getText().toString());
        // GONE rather than INVISIBLE: the change control takes no space for this account.
        assertEquals(View.GONE, owner.findViewById(R.id.tv_change_owner).getVisibility());
    }
}
