package com.lorbedor.data.repository.knowledge;

/**
 * The server's the knowledge base.
 */
public interface IKnowledgeRepository {
}
