package com.lorbedor.data.model.net.schedule;

/**
 * A member of a schedule, with whether they confirmed it (0: not yet).
 */
public class ScheduleUser {

    public String contactId;

    public String fullName;

    public int confirmStatus;
}
