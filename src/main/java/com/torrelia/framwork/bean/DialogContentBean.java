/*
 * Plain holder read by a file-name dialog: each setter only assigns, with no checks. A setter can
 * therefore put null where a field started empty.
 */
package com.torrelia.framwork.bean;

/** What a file-name dialog shows: title image, message, the file name to edit, and its two buttons. */
public class DialogContentBean {
    /**
     * The text fields start as empty strings rather than null, so a bean read before any setter
     * gives empty texts, not nulls.
     */
    private String content = "";
    private String fileName = "";
    private boolean titleImageVisible;
    private String leftBtnText = "";
    /**
     * Both colour ints stay 0 until set. The left and right buttons are set separately, so giving
     * one button a colour leaves the other at 0.
     */
    private int leftBtnTextColor;
    private String rightBtnText = "";
    private int rightBtnTextColor;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isTitleImageVisible() {
        return titleImageVisible;
    }

    public void setTitleImageVisible(boolean titleImageVisible) {
        this.titleImageVisible = titleImageVisible;
    }

    public String getLeftBtnText() {
        return leftBtnText;
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public int getLeftBtnTextColor() {
        return leftBtnTextColor;
    }

    public void setLeftBtnTextColor(int leftBtnTextColor) {
        this.leftBtnTextColor = leftBtnTextColor;
    }

    public String getRightBtnText() {
        return rightBtnText;
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    public int getRightBtnTextColor() {
        return rightBtnTextColor;
    }

    public void setRightBtnTextColor(int rightBtnTextColor) {
        this.rightBtnTextColor = rightBtnTextColor;
    }
}
