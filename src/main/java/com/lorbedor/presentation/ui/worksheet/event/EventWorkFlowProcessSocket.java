package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.workflow.WorkFlowProcessSocket;

/**
 * A push about the workflow run on a row.
 */
public class EventWorkFlowProcessSocket {
    public WorkFlowProcessSocket mSocketData;

    public EventWorkFlowProcessSocket(WorkFlowProcessSocket socketData) {
        mSocketData = socketData;
    }
}
