package com.lorbedor.data.model.net.task;

/**
 * One item linked to a "related items" control (type 21); the control's value is a JSON list of
 * these.
 */
public class RelevanceControl {

    /**
     * 1 check list, 2 project, 3 schedule, 4 knowledge file, 5 approval, 7 recurring schedule.
     */
    public int type;

    /**
     * The item's id and, for a schedule, the time of its recurrence.
     */
    public String sid;

    public String sidext;

    public String name;

    /**
     * Who made the item.
     */
    public String accountId;

    public String fullname;

    public String avatar;

    /**
     * Extra data by type: a check list's status, a file's extension (".pdf").
     */
    public String ext1;

    public String ext2;

    /**
     * The organisation the item belongs to (approvals).
     */
    public String projectId;

    public RelevanceControl() {
    }

    /**
     * The item was deleted: its entry keeps its id but has lost its name and maker.
     */
    public boolean isDeleted() {
        return (name == null || name.isEmpty()) && (accountId == null || accountId.isEmpty());
    }
}
