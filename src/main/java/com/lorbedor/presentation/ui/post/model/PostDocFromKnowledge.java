package com.lorbedor.presentation.ui.post.model;

/**
 * A file from the knowledge base attached to a post: its node.
 */
public class PostDocFromKnowledge {

    public String nodeId;

    public String nodeName;
}
