package com.lorbedor.presentation.ui.schedule.event;

import com.lorbedor.data.model.net.schedule.ScheduleUser;

import java.util.ArrayList;

/**
 * The people a new comment on the schedule mentions.
 */
public class ScheduleAtUserEvent {
    public ArrayList<ScheduleUser> mUsers;

    public ScheduleAtUserEvent(ArrayList<ScheduleUser> users) {
        mUsers = users;
    }
}
