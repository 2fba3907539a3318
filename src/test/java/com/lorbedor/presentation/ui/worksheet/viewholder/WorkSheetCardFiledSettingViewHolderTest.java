/*
 * Binds a card field setting view holder twice to controls in opposite states and checks that
 * neither bind reports a change to the listener, while a single click on the switch reports once,
 * with the new checked value true.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetCardFiledSettingAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkSheetCardFiledSettingViewHolderTest {

    @Test
    public void aRecycledRowReportsOnlyTheUsersToggle() {
        final List<Boolean> reported = new ArrayList<>();
        // The holder is built on a bare FrameLayout in a context themed with AppTheme, and its
        // listener only records each reported value.
        WorkSheetCardFiledSettingViewHolder holder = new WorkSheetCardFiledSettingViewHolder(new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)),
                new WorkSheetCardFiledSettingAdapter.OnSwitchCheckChangeListener() {
                    @Override
                    public void onCheckChanged(boolean isChecked, int position) {
                        reported.add(isChecked);
                    }
                });
        WorksheetTemplateControl shown = new WorksheetTemplateControl();
        shown.mIsCardShow = true;
        // The second bind, with a default control, leaves the switch off; these programmatic
        // changes must not reach the listener.
        holder.bind(shown, true);
        holder.bind(new WorksheetTemplateControl(), false);
        assertEquals(0, reported.size());

        // A user click turns the switch on and reports exactly once, with true.
        holder.mSbChecked.performClick();
        assertEquals(1, reported.size());
        assertTrue(reported.get(0));
    }
}
