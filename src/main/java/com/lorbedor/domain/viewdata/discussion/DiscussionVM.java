package com.lorbedor.domain.viewdata.discussion;

/**
 * View model of one comment (discussion).
 */
public class DiscussionVM {
}
