package com.lorbedor.data.repository.knowledge;

import com.lorbedor.data.model.net.knowledge.Node;

import rx.Observable;

/**
 * The server's the knowledge base.
 */
public interface IKnowledgeRepository {

    Observable<Node> getNodeDetail(String nodeId);
}
