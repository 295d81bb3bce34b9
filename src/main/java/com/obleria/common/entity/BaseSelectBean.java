package com.obleria.common.entity;

import java.io.Serializable;

/**
 * Bean with a selected flag, for lists with checkboxes (see SelectionUtils).
 */
public class BaseSelectBean implements Serializable {
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
