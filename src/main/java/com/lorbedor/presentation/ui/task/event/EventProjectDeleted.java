package com.lorbedor.presentation.ui.task.event;

/**
 * A project was deleted (isDelete) or only left.
 */
public class EventProjectDeleted {
    public String projectId;
    public boolean isDelete;

    public EventProjectDeleted(String projectId, boolean isDelete) {
        this.projectId = projectId;
        this.isDelete = isDelete;
    }
}
