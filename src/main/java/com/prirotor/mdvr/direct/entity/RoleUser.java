package com.prirotor.mdvr.direct.entity;

import java.io.Serializable;

/**
 * A maintenance staff user of the platform, offered as a task filter.
 */
public class RoleUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String text;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
