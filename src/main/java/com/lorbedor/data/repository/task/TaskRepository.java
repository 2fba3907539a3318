/*
 * Fetches the related items of one type through ITaskService, adding the token that
 * ILoginRepository holds when the method runs.
 */
package com.lorbedor.data.repository.task;

import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.net.task.ITaskService;
import com.lorbedor.data.repository.login.ILoginRepository;

import java.util.List;

import rx.Observable;

public class TaskRepository implements ITaskRepository {
    private final ITaskService mTaskService;
    private final ILoginRepository mLoginRepository;

    public TaskRepository(ITaskService taskService, ILoginRepository loginRepository) {
        mTaskService = taskService;
        mLoginRepository = loginRepository;
    }

    @Override
    public Observable<List<RelevanceControl>> getRelatedItems(int type) {
        // type is passed as a raw int with no range check; the token is read now, not at
        // subscription.
        return mTaskService.getRelatedItems(mLoginRepository.getToken(), type);
    }
}
