package com.lorbedor.data.model.net.worksheet;

import com.lorbedor.data.model.local.Contact;

import java.util.ArrayList;

/**
 * One change of a row as the server kept it: who made it, when, and the fields it changed.
 */
public class WorkSheetRowLog {

    public Contact operator;

    public String createTime;

    public ArrayList<Change> changes = new ArrayList<>();

    /**
     * One field of the change, from the old value to the new one (option fields by their texts).
     */
    public static class Change {

        public String controlId;

        public String controlName;

        public String oldValue;

        public String newValue;
    }
}
