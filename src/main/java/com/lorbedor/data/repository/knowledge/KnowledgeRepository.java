/*
 * Fetches one knowledge node by id through IKnowledgeService, adding the token that
 * ILoginRepository holds when the call is made.
 */
package com.lorbedor.data.repository.knowledge;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.net.knowledge.IKnowledgeService;
import com.lorbedor.data.repository.login.ILoginRepository;

import rx.Observable;

public class KnowledgeRepository implements IKnowledgeRepository {
    private final IKnowledgeService mKnowledgeService;
    private final ILoginRepository mLoginRepository;

    public KnowledgeRepository(IKnowledgeService knowledgeService, ILoginRepository loginRepository) {
        mKnowledgeService = knowledgeService;
        mLoginRepository = loginRepository;
    }

    @Override
    public Observable<Node> getNodeDetail(String nodeId) {
        // nodeId is passed unencoded. The token is read at call time, so an Observable built
        // earlier carries the token that was stored then.
        return mKnowledgeService.getNodeDetail(mLoginRepository.getToken(), nodeId);
    }
}
