package app.work.state;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a settings list (SettingActionAdapter). The screens fill it through its properties
 * (viewType, groupId, title, subtitle, summary, style, textColor, iconRes, isChecked, actionId,
 * extra); the adapter reads the same values through itemType(), backgroundType(), title(),
 * subTitle(), tips(), titleStyle(), tipsColor(), iconRes(), isSwitchOn and itemId().
 */
public class AlbumServiceItem implements MultiItemEntity {
    /** Layout type: one of WorkStateDef's 0, 1, 2, 16 (switch), 17 (next), 18, 19. */
    private int viewType;
    /** Position in its card: 0 top, 1 middle, 2 bottom, anything else a single rounded row. */
    private int groupId;
    private String title = "";
    private String subtitle = "";
    private String summary = "";
    /** Typeface style of the title (Typeface.NORMAL, BOLD ...). */
    private int style;
    /** Colour resource of the summary; -1 keeps the default grey. */
    private int textColor = -1;
    /** Drawable resource of the arrow; -1 keeps the default one. */
    private int iconRes = -1;
    private boolean checked;
    private int actionId;
    private String extra = "";
    /** Row height and column span asked for by AlbumTimeSettingActivity's rows. */
    private int height;
    private int span;

    @Override
    public int getItemType() {
        return viewType;
    }

    public int itemType() {
        return viewType;
    }

    public int itemId() {
        return actionId;
    }

    public String title() {
        return title;
    }

    public String subTitle() {
        return subtitle;
    }

    public String tips() {
        return summary;
    }

    public int titleStyle() {
        return style;
    }

    public int tipsColor() {
        return textColor;
    }

    public int iconRes() {
        return iconRes;
    }

    public int backgroundType() {
        return groupId;
    }

    public boolean isSwitchOn() {
        return checked;
    }

    public void setSwitchOn(boolean on) {
        checked = on;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    /** The id AlbumTimeSettingActivity gives its rows: the same value as actionId. */
    public int getId() {
        return actionId;
    }

    public void setId(int id) {
        this.actionId = id;
    }

    /** The shown value of a row: the same text as summary. */
    public void setValue(String value) {
        this.summary = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSpan() {
        return span;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
