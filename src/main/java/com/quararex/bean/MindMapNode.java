package com.quararex.bean;

/**
 * Value of one mind-map node: a title, optional content, an icon resource (0 for none) and a colour
 * (0 for the default background).
 */
public class MindMapNode {
    private String id;
    private String title;
    private String content;
    private int iconResId;
    private int color;

    public MindMapNode(String id, String title, String content, int iconResId, int color) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.iconResId = iconResId;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getColor() {
        return color;
    }

    @Override
    public String toString() {
        return title + "(" + id + ")";
    }
}
