// Stand-in for com.cocosw:bottomsheet (not served by Maven Central): a plain list dialog with the
// Builder members the program calls; a tap hands the chosen item to the listener and closes it.
package com.cocosw.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/** An action sheet: a title and a list of items with ids. */
public class BottomSheet {

    private BottomSheet() {
    }

    public static class Builder {
        private final Activity mActivity;
        private final Menu mMenu;
        private CharSequence mTitle;
        private MenuItem.OnMenuItemClickListener mMenuListener;
        private DialogInterface.OnClickListener mClickListener;

        public Builder(Activity activity) {
            mActivity = activity;
            mMenu = new PopupMenu(activity, new View(activity)).getMenu();
        }

        public Builder title(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder title(int titleRes) {
            return title(mActivity.getText(titleRes));
        }

        /** Adds an item with the given id and the text of the string resource. */
        public Builder sheet(int id, int textRes) {
            mMenu.add(Menu.NONE, id, mMenu.size(), textRes);
            return this;
        }

        /** Adds the items of a menu resource. */
        public Builder sheet(int menuRes) {
            mActivity.getMenuInflater().inflate(menuRes, mMenu);
            return this;
        }

        public Builder listener(MenuItem.OnMenuItemClickListener listener) {
            mMenuListener = listener;
            return this;
        }

        /** The listener's {@code which} is the chosen item's id. */
        public Builder listener(DialogInterface.OnClickListener listener) {
            mClickListener = listener;
            return this;
        }

        public Dialog show() {
            final List<MenuItem> items = new ArrayList<>();
            for (int i = 0; i < mMenu.size(); i++) {
                if (mMenu.getItem(i).isVisible()) {
                    items.add(mMenu.getItem(i));
                }
            }
            CharSequence[] texts = new CharSequence[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = items.get(i).getTitle();
            }
            AlertDialog dialog = new AlertDialog.Builder(mActivity)
                    .setTitle(mTitle)
                    .setItems(texts, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MenuItem item = items.get(which);
                            if (mMenuListener != null) {
                                mMenuListener.onMenuItemClick(item);
                            }
                            if (mClickListener != null) {
                                mClickListener.onClick(dialog, item.getItemId());
                            }
                        }
                    })
                    .create();
            dialog.show();
            return dialog;
        }
    }
}
