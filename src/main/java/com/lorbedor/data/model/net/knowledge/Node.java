package com.lorbedor.data.model.net.knowledge;

/**
 * A node (folder or file) of the knowledge base.
 */
public class Node {

    public String node_id;

    /**
     * 2 is the kind a custom page shows.
     */
    public int type;
}
