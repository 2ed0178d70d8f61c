package dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hm.base.BaseApplication;

/**
 * What a two-button dialog (root_dialog_layout) shows: title, message, a left (cancel or close)
 * and a right (confirm or OK) button, and the click listener both buttons report to. Setting a
 * title shows it.
 */
public class DialogConfig {
    private String title;
    private String content;
    private int messageColor;
    private String leftText;
    private String rightText;
    private int leftTextColor = 0xFF333333;
    private int rightTextColor = 0xFF333333;
    private int leftBackgroundColor;
    private int rightBackgroundColor;
    private boolean showTitle;
    private boolean showLeft;
    private boolean showRight;
    private boolean cancelable = true;
    private View.OnClickListener listener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        this.showTitle = true;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessage(String message) {
        this.content = message;
    }

    public void setMessageColor(int messageColor) {
        this.messageColor = messageColor;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setCancelText(String cancelText) {
        this.leftText = cancelText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setConfirmText(String confirmText) {
        this.rightText = confirmText;
    }

    public int getLeftTextColor() {
        return leftTextColor;
    }

    public void setLeftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;
    }

    /** Takes a colour resource, as DialogHelper's setCancelColor does. */
    public void setCancelColor(int cancelColor) {
        this.leftTextColor = ContextCompat.getColor(BaseApplication.getInstance(), cancelColor);
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
    }

    /** Takes a colour resource, as DialogHelper's setConfirmColor does. */
    public void setConfirmColor(int confirmColor) {
        this.rightTextColor = ContextCompat.getColor(BaseApplication.getInstance(), confirmColor);
    }

    public int getLeftBackgroundColor() {
        return leftBackgroundColor;
    }

    public int getRightBackgroundColor() {
        return rightBackgroundColor;
    }

    /** The left button shows only with a text: a close button asked for without one would be a blank, dead half. */
    public boolean isShowLeft() {
        return showLeft && !TextUtils.isEmpty(leftText);
    }

    public void setShowLeftButton(boolean show) {
        this.showLeft = show;
    }

    public void setShowCancel(boolean show) {
        this.showLeft = show;
    }

    public void setShowCloseButton(boolean show) {
        this.showLeft = show;
    }

    public boolean isShowRight() {
        return showRight;
    }

    public void setShowRightButton(boolean show) {
        this.showRight = show;
    }

    public void setShowConfirm(boolean show) {
        this.showRight = show;
    }

    public void setShowOkButton(boolean show) {
        this.showRight = show;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /** Both buttons report here; the listener tells them apart by the view. */
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
