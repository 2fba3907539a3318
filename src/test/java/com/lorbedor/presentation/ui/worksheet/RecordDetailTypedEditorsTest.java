/*
 * Robolectric tests for fields of row001 that need more than plain typing. Phone and rich text are
 * edited in their own activities, which are built from the intent the detail starts and confirmed
 * through action_confirm before the detail saves through its update menu. Other tests check that
 * an invalid e-mail is flagged and not stored, and that a formula value follows the default
 * locale's number format. A last test checks that a field which lost focus stays unfocused when
 * another field changes. Saved values are read back from the StandInServer's row001.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.StandIn;
import com.lorbedor.presentation.ui.task.RichEditorActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Fields of the record detail edited in the screens that a tap opens (phone, rich text), and a
 * mistyped e-mail that is refused, a formula value shown in a comma locale, and a field left
 * without typing that does not take focus back.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailTypedEditorsTest {
    private StandInServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StandIn.start();
        StandIn.signIn();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aPhoneNumberWithAnotherCountryCodeIsSaved() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        // A tap on the country code area of Phone starts EditWorkSheetPhoneControlActivity.
        RecordDetail.field(activity, "Phone").findViewById(R.id.ll_country_code).performClick();
        EditWorkSheetPhoneControlActivity editor = Robolectric.buildActivity(EditWorkSheetPhoneControlActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        EditText number = editor.findViewById(R.id.et_content);
        // The editor opens with row001's current number.
        assertEquals("13812345678", number.getText().toString());
        number.setText("9161234567");
        editor.findViewById(R.id.tv_country_code).performClick();
        // +7 is picked from the dialog the country code view shows. The stored value joins code
        // and number, so +7 and 9161234567 give +79161234567.
        RecordDetail.tap(ShadowDialog.getLatestDialog(), "+7");
        shadowOf(editor).clickMenuItem(R.id.action_confirm);
        // Confirming must finish the editor before the detail saves.
        assertTrue(editor.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();
        assertEquals("+79161234567", RecordDetail.stored(mServer, "rows", "row001").get("c_phone").getAsString());
    }

    @Test
    public void richTextIsEditedInItsEditorAndSaved() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        RecordDetail.field(activity, "Notes").performClick();
        RichEditorActivity editor = Robolectric.buildActivity(RichEditorActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        EditText content = editor.findViewById(R.id.et_content);
        // The rich text editor opens with row001's stored notes as its text.
        assertEquals("Prefers quarterly deliveries.", content.getText().toString());
        content.setText("Monthly deliveries from May.");
        shadowOf(editor).clickMenuItem(R.id.action_confirm);

        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();
        String saved = RecordDetail.stored(mServer, "rows", "row001").get("c_notes").getAsString();
        // The saved notes must contain the new sentence; nothing else about the stored form is
        // checked.
        assertTrue(saved, saved.contains("Monthly deliveries from May."));
    }

    @Test
    public void aMistypedEmailIsFlaggedAndNotSaved() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        // buyer-at-acme has no @ sign, so E-mail holds an invalid address when the save is tried.
        RecordDetail.type(activity, "E-mail", "buyer-at-acme");
        shadowOf(activity).clickMenuItem(R.id.menu_update);
        StandIn.settle();
        RecordDetail.layout(activity);
        assertTrue(RecordDetail.texts(activity).contains(activity.getString(R.string.please_input_correct_email)));
        assertEquals("buyer@acme.example", RecordDetail.stored(mServer, "rows", "row001").get("c_email").getAsString());
    }

    @Test
    public void aFormulaValueIsShownFormattedInACommaLocale() {
        Locale locale = Locale.getDefault();
        // The default locale is switched to Germany before the detail opens, so numbers group
        // thousands with a dot and mark decimals with a comma: 30000 shows as 30.000,00.
        Locale.setDefault(Locale.GERMANY);
        try {
            WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
            EditText value = RecordDetail.field(activity, "Revenue per employee").findViewById(R.id.et_control_value);
            assertEquals("30.000,00", value.getText().toString());
        } finally {
            // The earlier default is restored even when the assertion fails, so later tests do not
            // run with German formatting.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aFieldLeftWithoutTypingDoesNotTakeFocusBackWhenAnotherFieldChanges() {
        WorkSheetRecordDetailFragmentActivity activity = RecordDetail.open(RecordDetail.row("row001"));
        // Customer name is clicked and then loses focus with no text typed into it.
        RecordDetail.field(activity, "Customer name").performClick();
        RecordDetail.field(activity, "Customer name").findViewById(R.id.et_control_value).clearFocus();
        // Level is then changed through its option dialog, and the detail is laid out again.
        RecordDetail.field(activity, "Level").performClick();
        StandIn.settle();
        RecordDetail.tap(ShadowDialog.getLatestDialog(), "Regular");
        StandIn.settle();
        RecordDetail.layout(activity);
        // Customer name must still be unfocused after the change to Level.
        assertFalse(RecordDetail.field(activity, "Customer name").findViewById(R.id.et_control_value).isFocused());
    }
}
