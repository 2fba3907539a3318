package com.lorbedor.data.model.net.post;

/**
 * A vote attached to a post. No field is read yet.
 */
public class PostVote {

    /**
     * One option of a vote. No field is read yet.
     */
    public static class Option {
    }
}
