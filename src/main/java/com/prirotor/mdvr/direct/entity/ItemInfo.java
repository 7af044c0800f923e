package com.prirotor.mdvr.direct.entity;

import java.io.Serializable;

/**
 * One row of the module status list. typeId is the section header (0 none, -1 the literal type,
 * else a string resource); nameId names the row; the value is valueId as a string resource, or
 * with valueId -1 the literal value, or with image set a drawable; colorId colours the value.
 */
public class ItemInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int typeId;
    private String type;
    private int nameId;
    private int valueId;
    private String value;
    private int colorId;
    private boolean image;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public int getValueId() {
        return valueId;
    }

    public void setValueId(int valueId) {
        this.valueId = valueId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }
}
