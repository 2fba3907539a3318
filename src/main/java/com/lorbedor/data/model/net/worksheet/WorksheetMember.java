/*
 * A worksheet member, known by account id and full name; the two-argument constructor fills both
 * fields.
 */
package com.lorbedor.data.model.net.worksheet;

/**
 * A member of a worksheet.
 */
public class WorksheetMember {

    public String accountId;

    public String fullname;

    public WorksheetMember() {
    }

    public WorksheetMember(String accountId, String fullname) {
        this.accountId = accountId;
        this.fullname = fullname;
    }
}
