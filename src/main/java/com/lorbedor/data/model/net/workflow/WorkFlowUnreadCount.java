package com.lorbedor.data.model.net.workflow;

/**
 * The counts of unread workflow to-do items (Gson, workflow/v1/instance/getTodoCount). No field
 * is read yet.
 */
public class WorkFlowUnreadCount {
}
