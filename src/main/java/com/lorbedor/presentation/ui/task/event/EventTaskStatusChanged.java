package com.lorbedor.presentation.ui.task.event;

/**
 * A task (check list item) was marked done or not done.
 */
public class EventTaskStatusChanged {
    public Task mTask;

    public EventTaskStatusChanged(Task task) {
        mTask = task;
    }

    /**
     * The task whose status changed.
     */
    public static class Task {
        public String task_id;
        /**
         * 1 done, 0 not done.
         */
        public int task_status;
    }
}
