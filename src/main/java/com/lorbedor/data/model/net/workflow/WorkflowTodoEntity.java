package com.lorbedor.data.model.net.workflow;

/**
 * One item of the older workflow to-do list (Gson, workflow/instance/getTodoList). No field is
 * read yet.
 */
public class WorkflowTodoEntity {
}
