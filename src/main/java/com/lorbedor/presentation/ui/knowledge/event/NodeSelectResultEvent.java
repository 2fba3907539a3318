package com.lorbedor.presentation.ui.knowledge.event;

import com.lorbedor.data.model.net.knowledge.Node;

import java.util.ArrayList;

/**
 * Knowledge-base files chosen, for the screen class and id that opened the choice.
 */
public class NodeSelectResultEvent {
    public ArrayList<Node> mSelectedNodeList;
    public Class<?> mClass;
    public String mId;

    public NodeSelectResultEvent(ArrayList<Node> selectedNodeList, Class<?> clazz, String id) {
        mSelectedNodeList = selectedNodeList;
        mClass = clazz;
        mId = id;
    }

    /**
     * True when this answer is for the screen class and id given.
     */
    public boolean check(Class<?> clazz, String id) {
        return clazz == mClass && id != null && id.equals(mId);
    }
}
