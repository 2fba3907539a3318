/*
 * Declares how related items of a given type are fetched from the server.
 */
package com.lorbedor.data.repository.task;

import com.lorbedor.data.model.net.task.RelevanceControl;

import java.util.List;

import rx.Observable;

/**
 * The server's tasks.
 */
public interface ITaskRepository {

    Observable<List<RelevanceControl>> getRelatedItems(int type);
}
