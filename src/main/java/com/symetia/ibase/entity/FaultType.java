package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A fault type of the maintenance platform, with the fitter's filter selection. Kept in the
 * preferences as a serialized list.
 */
public class FaultType implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("Id")
    private int id;
    @SerializedName("Text")
    private String text;
    private boolean selected;

    public int getId() {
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
