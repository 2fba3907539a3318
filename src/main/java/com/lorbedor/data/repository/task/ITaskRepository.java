package com.lorbedor.data.repository.task;

/**
 * The server's tasks.
 */
public interface ITaskRepository {
}
