/*
 * One option in a picker: its label, an explanation, a drawable resource id and whether it is
 * selected. The no-argument constructor leaves the texts null, the id 0 and selected false.
 */
package com.jalmetec.common.model;

/**
 * One selectable option: its text, explanation, drawable and selection state.
 */
public class ShitChildBean {
    private String text;
    private String description;
    /**
     * Drawable resource id.
     */
    private int imageSrc;
    /**
     * Starts false; only setSelected changes it.
     */
    private boolean selected;

    public ShitChildBean() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(int imageSrc) {
        this.imageSrc = imageSrc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
