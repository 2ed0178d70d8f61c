package com.torrelia.framwork.bean;

/** What a fragment's title bar shows: the title, the back button and the right (next) button. */
public class TitleStatus {
    private String title;
    private boolean backVisible;
    private boolean nextStepVisible;
    private String rightText;
    private int rightTextColor;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean isBackVisible() { return backVisible; }
    public boolean getBackVisible() { return backVisible; }
    public void setBackVisible(boolean backVisible) { this.backVisible = backVisible; }
    public boolean isNextStepVisible() { return nextStepVisible; }
    public boolean getNextStepVisible() { return nextStepVisible; }
    public void setNextStepVisible(boolean nextStepVisible) { this.nextStepVisible = nextStepVisible; }
    public String getRightText() { return rightText; }
    public void setRightText(String rightText) { this.rightText = rightText; }
    /** A colour value (not a resource id). */
    public int getRightTextColor() { return rightTextColor; }
    public void setRightTextColor(int rightTextColor) { this.rightTextColor = rightTextColor; }
}
