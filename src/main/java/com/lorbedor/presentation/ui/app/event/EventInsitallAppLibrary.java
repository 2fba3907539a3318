package com.lorbedor.presentation.ui.app.event;

import com.lorbedor.data.model.net.app.AppLibrary;

/**
 * Asks the screen that lists this library to start installing it.
 */
public class EventInsitallAppLibrary {
    public AppLibrary mAppLibrary;
}
