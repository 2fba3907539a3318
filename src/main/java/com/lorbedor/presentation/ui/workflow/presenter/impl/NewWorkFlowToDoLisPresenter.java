package com.lorbedor.presentation.ui.workflow.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.workflow.vm.NewWorkflowDetailInfoEntityVM;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoLisPresenter;
import com.lorbedor.presentation.ui.workflow.view.INewWorkFlowToDoListView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.mylibs.assist.L;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class NewWorkFlowToDoLisPresenter<T extends INewWorkFlowToDoListView> extends BaseLoadMorePresenter<T, NewWorkflowDetailInfoEntityVM>
        implements INewWorkFlowToDoLisPresenter {

    private final WorkflowViewData mWorkFlowViewData;

    /**
     * If initType is never called these stay at type 0 and not completed.
     */
    private int mToDoType;
    private boolean mIsCompleted;


    private WorkFlowFilter mFilter;

    public NewWorkFlowToDoLisPresenter(WorkflowViewData workflowViewData) {
        mWorkFlowViewData = workflowViewData;
    }

    @Override
    public Observable<List<NewWorkflowDetailInfoEntityVM>> onFetchListData() {
        // The body is rebuilt on every fetch, so it reflects the current page, type and filter at
        // that moment.
        RequestBody body = generateBody();

        return mWorkFlowViewData.getNewToDoList(body)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .compose(VMUtil.toVMList(NewWorkflowDetailInfoEntityVM.class));
    }

    private RequestBody generateBody() {
        JSONObject jsonObject = new JSONObject();
        // page is held by the base load-more class; each request asks for 20 items.
        jsonObject.put("pageIndex", page);
        jsonObject.put("pageSize", 20);
        // May be replaced below by the handling-result filter.
        jsonObject.put("type", mToDoType);
        if (mIsCompleted) {
            jsonObject.put("complete", true);
        } else {
            jsonObject.put("complete", false);
        }

        if (mFilter != null) {
            //处理人筛选：将处理结果映射为 type 与 operationType
            if (mToDoType == -1 && mIsCompleted && mFilter.handleResult != WorkFlowFilter.HandleResult.ALL) {
                // Applies only to type -1 in completed mode with a specific result: the result
                // replaces type and adds operationType, e.g. PASSED sends type 4 with
                // operationType 1, REFUSED type 4 with 4, and INPUTED type 3 with 1. A value that
                // matches no case leaves the original type and sends no operationType.
                switch (mFilter.handleResult) {
                    case WorkFlowFilter.HandleResult.INPUTED:
                        jsonObject.put("type", 3);
                        jsonObject.put("operationType", 1);
                        break;
                    case WorkFlowFilter.HandleResult.PASSED:
                        jsonObject.put("type", 4);
                        jsonObject.put("operationType", 1);
                        break;
                    case WorkFlowFilter.HandleResult.REFUSED:
                        jsonObject.put("type", 4);
                        jsonObject.put("operationType", 4);
                        break;
                    case WorkFlowFilter.HandleResult.OTHER_INPUT:
                        jsonObject.put("type", 3);
                        jsonObject.put("operationType", 3);
                        break;
                    case WorkFlowFilter.HandleResult.OTHER_APPROVAL:
                        jsonObject.put("type", 4);
                        jsonObject.put("operationType", 3);
                        break;
                    case WorkFlowFilter.HandleResult.OTHER_SIGNED:
                        jsonObject.put("type", 4);
                        jsonObject.put("operationType", 2);
                        break;
                }
            }

            //完成状态筛选
            if (mToDoType == 0 && mIsCompleted && mFilter.statusResult != NewWorkflowDetailInfoEntity.Status.ALL) {
                // Sent only for type 0 in completed mode when a specific status rather than ALL is
                // chosen.
                jsonObject.put("status", mFilter.statusResult);
            }

            //应用筛选
            if (mFilter.selectApp != null) {
                // Sent whenever an app is selected, whatever the type or completion flag.
                jsonObject.put("apkId", mFilter.selectApp.appId);
            }

            //创建筛选
            if (mFilter.createAccount != null) {
                // The creator filter is sent as the selected account's contactId.
                jsonObject.put("createAccountId", mFilter.createAccount.contactId);
            }
        }

        String json = jsonObject.toJSONString();

        L.d("我的流程，json数据:" + json);

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
    }

    @Override
    public void initType(int type, boolean isCompleted) {
        this.mToDoType = type;
        this.mIsCompleted = isCompleted;
    }

    @Override
    public void setFilter(WorkFlowFilter workFlowFilter) {
        this.mFilter = workFlowFilter;
    }

    @Override
    public void batchRead(boolean isAll, NewWorkflowDetailInfoEntity entity, int position) {
        RequestBody body = generateClearRead(isAll, entity);

        // Uses the dialog variant of RxUtil, unlike list fetches, which use RxUtil.common.
        mWorkFlowViewData.batchRead(body)
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A false result reaches no view callback, so the view is not updated.
                        if (aBoolean) {
                            mView.clearReadSuccess(isAll, entity, position);
                        }
                    }
                });
    }


    private RequestBody generateClearRead(boolean isAll, NewWorkflowDetailInfoEntity entity) {
        JSONObject jsonObject = new JSONObject();
        // Clearing all sends only type 5 and never reads entity, so entity may be null when isAll
        // is true; a single clear sends the item's mId and workId.
        if (isAll) {
            jsonObject.put("type", 5);
        } else {
            jsonObject.put("id", entity.mId);
            jsonObject.put("workId", entity.workId);
        }

        String json = jsonObject.toJSONString();

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
    }

}
