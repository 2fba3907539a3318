package com.lorbedor.data.model.net.post;

/**
 * A folder of the knowledge base attached to a comment.
 */
public class PostAttachmentFolder {

    public String nodeId;

    public String nodeName;
}
