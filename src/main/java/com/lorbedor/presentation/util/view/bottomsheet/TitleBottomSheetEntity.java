package com.lorbedor.presentation.util.view.bottomsheet;

/**
 * One line of a TitleBottomSheet: the id handed to the listener, its text and icon (0: none). A
 * disabled line is shown grey and cannot be tapped; an id of -1 with no text is a divider.
 */
public class TitleBottomSheetEntity {
    public int id;
    public String title;
    public int icon;
    public boolean enabled = true;
    /** Text colour; 0 keeps the default. */
    public int color;

    public TitleBottomSheetEntity(int id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public TitleBottomSheetEntity(int id, String title, int icon, boolean enabled) {
        this(id, title, icon);
        this.enabled = enabled;
    }

    public TitleBottomSheetEntity(int id, String title, int icon, int color) {
        this(id, title, icon);
        this.color = color;
    }
}
