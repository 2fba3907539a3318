package com.lorbedor.data.model.net.task;

/**
 * A related item (task, project, schedule, file, approval) to link to or unlink from a record.
 */
public class DeleteRelevanceData {

    /**
     * Kind of item, as RelevanceControl.type.
     */
    public int type;

    public String sid;

    public String sidext;

    /**
     * True to unlink.
     */
    public boolean isd;
}
