package com.lorbedor.data.model.net.schedule;

import com.lorbedor.data.model.local.Contact;

/**
 * A schedule (calendar event).
 */
public class ScheduleDetail {

    public String id;

    public String name;

    /**
     * How the schedule recurs; empty when it does not.
     */
    public String recurringTime;

    public Contact createAccount;
}
