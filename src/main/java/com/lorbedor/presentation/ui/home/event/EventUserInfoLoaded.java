package com.lorbedor.presentation.ui.home.event;

/**
 * Posted when the Me tab has shown the signed-in account.
 */
public class EventUserInfoLoaded {
}
