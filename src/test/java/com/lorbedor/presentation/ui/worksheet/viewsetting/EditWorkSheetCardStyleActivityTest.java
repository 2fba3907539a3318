/*
 * Tests the card style screen and its exchanges with MDEventBus. The test class registers itself
 * on the bus before each test: it records the EventChangeCardShowFiled events the screen posts and
 * any SubscriberExceptionEvent a failing subscriber causes. Each test starts the screen with an
 * intent filled by EditWorkSheetCardStyleFixture and idles the main looper. It then compares the
 * visible texts of the lists with the view's stored field ids. Answers from the picker screens are
 * posted on the bus with an event bus id: the screen applies those tagged "card" and ignores the
 * others.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.event.EventChangeCardShowFiled;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectCardCheckBoxControl;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectCardShowControls;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectWorkSheetAbstract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EditWorkSheetCardStyleActivityTest {
    /**
     * The events the screen posts when it closes; backPostsTheEditedView expects exactly one.
     */
    private final List<EventChangeCardShowFiled> mEvents = new ArrayList<>();
    /**
     * greenrobot EventBus posts a SubscriberExceptionEvent when a subscriber throws; an empty list
     * shows that the screen's handlers raised nothing.
     */
    private final List<SubscriberExceptionEvent> mErrors = new ArrayList<>();
    /**
     * Set by every start call and used by unregister to take the screen through pause, stop and
     * destroy.
     */
    private ActivityController<EditWorkSheetCardStyleActivity> mController;

    @Subscribe
    public void onEvent(EventChangeCardShowFiled event) {
        mEvents.add(event);
    }

    @Subscribe
    public void onError(SubscriberExceptionEvent event) {
        mErrors.add(event);
    }

    @Before
    public void register() {
        // Registered before the screen starts, so events it posts at any time in the test are
        // captured.
        MDEventBus.getBus().register(this);
    }

    @After
    public void unregister() {
        MDEventBus.getBus().unregister(this);
        // The screen leaves the event bus when destroyed.
        mController.pause().stop().destroy();
    }

    private EditWorkSheetCardStyleActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditWorkSheetCardStyleActivity.class);
        new EditWorkSheetCardStyleFixture().accept(intent);
        return start(intent);
    }

    private EditWorkSheetCardStyleActivity start(Intent intent) {
        mController = Robolectric.buildActivity(EditWorkSheetCardStyleActivity.class, intent).setup();
        // Running the main looper's queued work lets the lists lay out their rows before the test
        // reads them.
        ShadowLooper.idleMainLooper();
        return mController.get();
    }

    /**
     * The texts shown in a view, in order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Walks depth first in child order, skipping any view that is not VISIBLE together with its
     * children, and keeps only non-empty TextView texts, so hidden labels and empty placeholders
     * never appear.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void showsTheSettingsAndThePreview() {
        EditWorkSheetCardStyleActivity activity = start();
        assertEquals("Card style", activity.getTitle().toString());
        assertEquals("Photo", activity.mTvShowCoverControlName.getText().toString());
        assertEquals("None", activity.mTvAbstractControlName.getText().toString());
        assertEquals("Not shown", activity.mTvCheckboxControlName.getText().toString());
        assertEquals(View.VISIBLE, activity.mLlShowControlName.getVisibility());
        // Never customised: the first three fields that are not the title are shown and saved.
        assertEquals(Arrays.asList("phone", "level", "signed"), activity.mWorkSheetView.displayControls);
        assertEquals(Arrays.asList("Phone", "Level", "Signed"), texts(activity.mRecyclerViewShowControls));
        assertEquals(Arrays.asList("Acme Ltd", "The abstract shows here", "+1 555 0100", "Silver", "1"), texts(activity.mRecyclerViewPreview));
    }

    @Test
    public void fieldNameSwitchRedrawsThePreview() {
        EditWorkSheetCardStyleActivity activity = start();
        // Turning the switch on puts each field's name before its value on the preview card.
        activity.mSbShowControlName.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.mWorkSheetView.showControlName);
        assertEquals(Arrays.asList("Acme Ltd", "The abstract shows here", "Phone", "+1 555 0100", "Level", "Silver", "Signed", "1"), texts(activity.mRecyclerViewPreview));
    }

    @Test
    public void dragAndDeleteChangeTheShownFields() throws Exception {
        EditWorkSheetCardStyleActivity activity = start();
        RecyclerView list = activity.mRecyclerViewShowControls;
        View first = list.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        float x = first.getWidth() / 2f;
        float y = first.getHeight() / 2f;
        // Press the first row, long-press its handle and drag it down past the second row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        first.findViewById(R.id.iv_sort).performLongClick();
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, y + i * first.getHeight() * 0.4f, 0));
            ShadowLooper.idleMainLooper();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y + 1.6f * first.getHeight(), 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("level", "phone", "signed"), activity.mWorkSheetView.displayControls);
        assertEquals(Arrays.asList("Acme Ltd", "The abstract shows here", "Silver", "+1 555 0100", "1"), texts(activity.mRecyclerViewPreview));

        // Long-press the third row and choose Delete in the screen's popup menu.
        list.getChildAt(2).performLongClick();
        Field popup = EditWorkSheetCardStyleActivity.class.getDeclaredField("mDeletePopMenu");
        popup.setAccessible(true);
        ((PopupMenu) popup.get(activity)).getMenu().performIdentifierAction(R.id.menu_delete, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("level", "phone"), activity.mWorkSheetView.displayControls);
        assertEquals(Arrays.asList("Level", "Phone"), texts(activity.mRecyclerViewShowControls));
        assertEquals(Arrays.asList("Acme Ltd", "The abstract shows here", "Silver", "+1 555 0100"), texts(activity.mRecyclerViewPreview));
    }

    @Test
    public void eachPickerRoutesAndItsAnswerUpdates() {
        EditWorkSheetCardStyleActivity activity = start();

        // Each picker is started with event bus id "card". The answer tagged "other" leaves the
        // label unchanged, while the one tagged "card" sets it.
        activity.mLlCheckBoxControl.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCardCheckBoxControlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("card", next.getStringExtra(SelectCardCheckBoxControlActivityBundler.Keys.M_EVENT_BUS_ID));
        MDEventBus.getBus().post(new EventSelectCardCheckBoxControl("other", "signed"));
        assertEquals("Not shown", activity.mTvCheckboxControlName.getText().toString());
        MDEventBus.getBus().post(new EventSelectCardCheckBoxControl("card", "signed"));
        assertEquals("Signed", activity.mTvCheckboxControlName.getText().toString());

        activity.mLlAbstract.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCardAbstractControlActivity.class.getName(), next.getComponent().getClassName());
        MDEventBus.getBus().post(new EventSelectWorkSheetAbstract("card", "notes"));
        assertEquals("Notes", activity.mTvAbstractControlName.getText().toString());

        activity.mLlShowCover.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTableSelectCardCoverActivity.class.getName(), next.getComponent().getClassName());
        // The cover picker gets the view as a parcelable extra; posting it back with an empty
        // coverCid shows "None".
        WorkSheetView withoutCover = next.getParcelableExtra(NewTableSelectCardCoverActivityBundler.Keys.M_WORK_SHEET_VIEW);
        withoutCover.coverCid = "";
        MDEventBus.getBus().post(new EventChangeCardShowFiled(withoutCover));
        assertEquals("None", activity.mTvShowCoverControlName.getText().toString());

        activity.mLlAddShowControls.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCardShowControlsActivity.class.getName(), next.getComponent().getClassName());
        // The field picker gets the current ids, and posting a new list replaces the shown fields
        // with Notes and Created.
        assertEquals(Arrays.asList("phone", "level", "signed"), next.getStringArrayListExtra(SelectCardShowControlsActivityBundler.Keys.M_SELECTED_IDS));
        MDEventBus.getBus().post(new EventSelectCardShowControls("card", new ArrayList<>(Arrays.asList("notes", "ctime"))));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Notes", "Created"), texts(activity.mRecyclerViewShowControls));
        // The check box, the abstract and the chosen fields on the preview card; no cover.
        assertEquals(Arrays.asList("Acme Ltd", "Prefers e-mail", "Prefers e-mail", "2024-03-05 10:20"), texts(activity.mRecyclerViewPreview));
        assertTrue(activity.findViewById(R.id.cb_chekbox).isShown());
    }

    @Test
    public void shownFieldsChosenForAnotherScreenAreIgnored() {
        EditWorkSheetCardStyleActivity activity = start();
        // A field list tagged for another screen leaves displayControls unchanged.
        MDEventBus.getBus().post(new EventSelectCardShowControls("other", new ArrayList<>(Arrays.asList("notes"))));
        assertEquals(Arrays.asList("phone", "level", "signed"), activity.mWorkSheetView.displayControls);
    }

    @Test
    public void backPostsTheEditedView() {
        EditWorkSheetCardStyleActivity activity = start();
        activity.mSbShowControlName.performClick();
        // Going back closes the screen and posts exactly one event carrying the edited view, with
        // the switch setting and the unchanged field list.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1, mEvents.size());
        assertTrue(mEvents.get(0).mWorkSheetView.showControlName);
        assertEquals(Arrays.asList("phone", "level", "signed"), mEvents.get(0).mWorkSheetView.displayControls);
    }

    @Test
    public void anAbstractWithNoPreviewRecordOnlyChangesTheView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditWorkSheetCardStyleActivity.class);
        new EditWorkSheetCardStyleFixture().accept(intent);
        // With null saved under this key before the screen starts, choosing an abstract must still
        // update its label, and no subscriber exception may be raised.
        WeakDataHolder.getInstance().saveData("WorkSheetRecordHistoryEntity", null);
        EditWorkSheetCardStyleActivity activity = start(intent);
        MDEventBus.getBus().post(new EventSelectWorkSheetAbstract("card", "notes"));
        assertEquals("Notes", activity.mTvAbstractControlName.getText().toString());
        assertEquals(0, mErrors.size());
    }
}
