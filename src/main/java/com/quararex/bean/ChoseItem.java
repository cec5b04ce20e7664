package com.quararex.bean;

/**
 * One entry of the choose screen: a section name and whether it is the one picked.
 */
public class ChoseItem {
    private String name;
    private boolean selected;

    public ChoseItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
