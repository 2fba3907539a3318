package com.lorbedor.presentation.ui.task.adapter;

/**
 * The control list of a task. Only the listeners that the worksheet record detail shares with it
 * are part of the program so far.
 */
public class TaskControlAdapter {

    /**
     * Actions of an attachment control at a list position.
     */
    public interface UpLoadEditAction {
        void edit(int position);

        void upLoad(int position);

        void photoClick(int position);

        void videoClick(int position);
    }

    /**
     * Actions of a related-items control (task, project, schedule, file, approval).
     */
    public interface RelevanceAction {
        void addRelevance(int position);

        void onRelevanceItemClick(int parentPosition, int childPosition, int controlType);

        void onRelevanceDeleteClick(int parentPosition, int childPosition);
    }
}
