package com.lorbedor.data.repository.workflow;

/**
 * The server's workflow to-do items.
 */
public interface IWorkflowRepository {
}
