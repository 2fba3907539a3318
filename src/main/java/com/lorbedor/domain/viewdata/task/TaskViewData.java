/*
 * Forwards the related-items query for a given type to an ITaskRepository and returns its
 * Observable unchanged. The constructor keeps its three collaborators in final fields.
 */
package com.lorbedor.domain.viewdata.task;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.task.ITaskRepository;

import java.util.List;

import rx.Observable;

public class TaskViewData {
    private final ITaskRepository mTaskRepository;
    private final IDiscussionRepository mDiscussionRepository;
    private final GlobalEntity mGlobalEntity;

    public TaskViewData(ITaskRepository taskRepository, IDiscussionRepository discussionRepository, GlobalEntity globalEntity) {
        mTaskRepository = taskRepository;
        mDiscussionRepository = discussionRepository;
        mGlobalEntity = globalEntity;
    }

    public Observable<List<RelevanceControl>> getRelatedItems(int type) {
        // type is passed on without any check; which values are accepted is left to the
        // repository.
        return mTaskRepository.getRelatedItems(type);
    }
}
