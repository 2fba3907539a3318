package com.lorbedor.data.repository.discussion;

import rx.Observable;

/**
 * The server's discussions and comments.
 */
public interface IDiscussionRepository {

    /**
     * The number of comments on a source (a worksheet row is "worksheetId|rowId").
     */
    Observable<Integer> getDiscussionCount(String sourceId);
}
