package com.lorbedor.presentation.ui.workflow.presenter;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface INewWorkFlowToDoLisPresenter extends IPresenter{

    void initType(int type, boolean isCompleted);

    void setFilter(WorkFlowFilter filter);

    /**
     * Fetches page 1 again; the list arrives through the view's setList.
     */
    void refresh();

    /**
     * Fetches the next page.
     */
    void loadMore();

    /**
     * With isAll true, entity is not read. Otherwise it identifies the item, and position is
     * handed back to the view.
     */
    void batchRead(boolean isAll, NewWorkflowDetailInfoEntity entity, int position);
}
