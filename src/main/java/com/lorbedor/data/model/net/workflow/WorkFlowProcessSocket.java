package com.lorbedor.data.model.net.workflow;

/**
 * A push about the workflow run on a row.
 */
public class WorkFlowProcessSocket {

    public String rowId;

    /**
     * The workflow's name.
     */
    public String title;

    /**
     * 0 not started, 1 running, 2 done, 3 and 4 failed.
     */
    public int status;

    /**
     * While running: 3 waits for input, 4 waits for approval.
     */
    public int type;
}
