package com.lorbedor.presentation.ui.post.event;

import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;

/**
 * Pictures and knowledge-base files chosen together (either may be null), for the screen class
 * and id that asked for them.
 */
public class SelectKnowledgeAndImageEvent {
    public ImageSelectResultEvent imageSelectResultEvent;
    public NodeSelectResultEvent nodeSelectResultEvent;
    public Class<?> mClass;
    public String mId;

    /**
     * True when this answer is for the screen class and id given.
     */
    public boolean check(Class<?> clazz, String id) {
        return clazz == mClass && id != null && id.equals(mId);
    }
}
