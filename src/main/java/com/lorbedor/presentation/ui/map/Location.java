package com.lorbedor.presentation.ui.map;

/**
 * A place shared with a comment or post: its name, address and coordinates.
 */
public class Location {
    public String name;
    public String address;
    public double latitude;
    public double longitude;
}
