package com.lorbedor.data.model.net.post;

import java.util.List;

/**
 * A vote attached to a post: its options, until when and how many may be chosen, and whether the
 * voters stay unnamed.
 */
public class PostVote {

    public List<Option> options;

    public boolean anonymous;

    /**
     * yyyy-MM-dd HH:mm.
     */
    public String deadline;

    public int maxChoice;

    /**
     * One option of a vote: its text and, when it has one, the address of its uploaded picture.
     */
    public static class Option {

        public String name;

        public String picture;

        public Option() {
        }

        public Option(String name) {
            this.name = name;
        }
    }
}
