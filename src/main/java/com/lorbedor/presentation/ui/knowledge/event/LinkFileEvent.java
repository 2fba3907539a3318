package com.lorbedor.presentation.ui.knowledge.event;

/**
 * A link chosen as an attachment: its title and address.
 */
public class LinkFileEvent {
    public String title;
    public String linkUrl;
}
