package com.lorbedor.presentation.ui.post.model;

/**
 * A file from the knowledge base attached to a post. No field is read yet.
 */
public class PostDocFromKnowledge {
}
