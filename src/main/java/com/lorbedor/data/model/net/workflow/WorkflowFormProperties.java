package com.lorbedor.data.model.net.workflow;

/**
 * How a workflow node shows one form field.
 */
public class WorkflowFormProperties {
}
