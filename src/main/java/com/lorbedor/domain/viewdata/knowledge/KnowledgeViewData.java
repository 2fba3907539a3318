/*
 * Gives a knowledge-base node's details by forwarding the node id to an IKnowledgeRepository and
 * returning its Observable unchanged.
 */
package com.lorbedor.domain.viewdata.knowledge;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;

import rx.Observable;

public class KnowledgeViewData {
    private final IKnowledgeRepository mKnowledgeRepository;

    public KnowledgeViewData(IKnowledgeRepository knowledgeRepository) {
        mKnowledgeRepository = knowledgeRepository;
    }

    public Observable<Node> getNodeDetail(String nodeId) {
        return mKnowledgeRepository.getNodeDetail(nodeId);
    }
}
