package com.lorbedor.presentation.ui.workflow.event;

/**
 * The workflow filter page is done (confirmed or reset): the finished screen closes its drawer,
 * which applies the filter.
 */
public class EventConfirmWorkFlowFilter {
}
