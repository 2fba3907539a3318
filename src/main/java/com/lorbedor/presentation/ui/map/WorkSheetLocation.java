package com.lorbedor.presentation.ui.map;

/**
 * The value of a location field (type 40), read from its JSON: the place's name and address.
 */
public class WorkSheetLocation {
    public String title;
    public String address;
}
