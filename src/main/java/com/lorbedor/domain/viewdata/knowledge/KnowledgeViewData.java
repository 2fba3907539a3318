package com.lorbedor.domain.viewdata.knowledge;

import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;

public class KnowledgeViewData {
    private final IKnowledgeRepository mKnowledgeRepository;

    public KnowledgeViewData(IKnowledgeRepository knowledgeRepository) {
        mKnowledgeRepository = knowledgeRepository;
    }
}
