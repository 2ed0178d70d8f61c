/*
 * Builds and keeps at most one Android Dialog per helper, because every show method goes through
 * newDialog, which dismisses the previous dialog before creating the next. The confirm dialog is
 * assembled in code, and its title, content, button texts and colours live in fields. Each setter
 * calls refresh, which copies those fields onto the views when they exist. Values set before
 * showing are therefore applied when the views are built, and values set afterwards update the
 * open dialog. Every static and factory accessor returns a new helper, so callers never share
 * state, and the kept dialog can later be hidden, shown again, queried or dismissed.
 */
package com.torrelia.framwork.utiles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dialog.CancelCallback;
import dialog.DialogCallback;
import dialog.DialogClickListener;
import dialog.UpdateCallback;

/**
 * One dialog at a time for a screen: a confirm dialog (title, content, left and right buttons), a
 * loading spinner, or a caller's own view (centred, at the bottom, or full screen). Texts and
 * colours may be set before or after the dialog is shown. Setters return this, so they chain.
 */
public class DialogHelper {
    /**
     * A shared Factory instance, but its methods still create a fresh helper on each call.
     */
    public static final Factory factory = new Factory();

    /**
     * The dialog last built by newDialog. It stays set after dismiss, so createDialog,
     * getDecorView and showDialog still reach it.
     */
    private Dialog dialog;
    /**
     * Views of the confirm dialog, created only by showLayoutWithCallback. They stay null for
     * spinner and custom-view dialogs, and refresh skips them while null.
     */
    private TextView titleView;
    private TextView contentView;
    private Button leftButton;
    private Button rightButton;
    /**
     * newDialog applies this to each new dialog, for both back presses and outside touches.
     * showOverlayLayout, showDialogWithCallback and showWithCancelCallback change it for every
     * later dialog of this helper as well.
     */
    private boolean cancelable = true;

    /**
     * Pending values that refresh writes onto the views. Null button texts leave the buttons'
     * default Cancel and OK labels in place.
     */
    private CharSequence title;
    private CharSequence content;
    private CharSequence leftText;
    private CharSequence rightText;
    /**
     * Resolved colour values, not resource ids. A value of 0 means unset, so refresh leaves the
     * view's own colour, which also means a colour resource that resolves to fully transparent is
     * never applied.
     */
    private int titleColor;
    private int contentColor;
    private int leftTextColor;
    private int rightTextColor;
    /**
     * Both start true. A false left-button flag set by showTipsDialog or showDeviceUpdateDialog
     * stays for later confirm dialogs from this helper until it is set back.
     */
    private boolean titleVisible = true;
    private boolean leftButtonVisible = true;

    /**
     * Not a singleton: each call makes an independent helper with its own dialog and texts.
     */
    public static DialogHelper getInstance() {
        return new DialogHelper();
    }

    /** The same helper for screens that reach it as DialogHelperHolder.getInstance(). */
    public static final class DialogHelperHolder {
        /**
         * Like every accessor here, this returns a new helper on each call.
         */
        public static DialogHelper getInstance() {
            return DialogHelper.getInstance();
        }
    }

    public static DialogHelper create() {
        return new DialogHelper();
    }

    public static DialogHelper newInstance() {
        return new DialogHelper();
    }

    public static DialogHelper getCommonDialogFactory() {
        return new DialogHelper();
    }

    /** Makes dialog helpers: factory.create(), factory.getInstance(), Factory.init(). */
    public static class Factory {
        public DialogHelper create() {
            return new DialogHelper();
        }

        public DialogHelper getInstance() {
            return new DialogHelper();
        }

        public static DialogHelper init() {
            return new DialogHelper();
        }
    }

    public static class CommonDialogFactory {
        public static DialogHelper create() {
            return new DialogHelper();
        }
    }

    /** What a firmware update dialog shows. */
    public static class DeviceUpdateInfo {
        private String deviceId;
        private boolean canUpdate;
        private boolean forceUpdate;
        private boolean latest;
        private String version;
        private String updateVersion;
        private String updateInfo;
        private String content;

        public String getDeviceId() { return deviceId; }
        public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
        public boolean isCanUpdate() { return canUpdate; }
        public void setCanUpdate(boolean canUpdate) { this.canUpdate = canUpdate; }
        public boolean isForceUpdate() { return forceUpdate; }
        public void setForceUpdate(boolean forceUpdate) { this.forceUpdate = forceUpdate; }
        public boolean isLatest() { return latest; }
        public void setLatest(boolean latest) { this.latest = latest; }
        /**
         * version and updateVersion each fall back to the other, so setting either one fills both
         * getters. With only setUpdateVersion("2.1"), both return "2.1".
         */
        public String getVersion() { return version != null ? version : updateVersion; }
        public void setVersion(String version) { this.version = version; }
        public String getUpdateVersion() { return updateVersion != null ? updateVersion : version; }
        public void setUpdateVersion(String updateVersion) { this.updateVersion = updateVersion; }
        /**
         * updateInfo falls back to content, and getContent reads through the same path, so
         * setContent("notes") alone makes both getters return "notes".
         */
        public String getUpdateInfo() { return updateInfo != null ? updateInfo : content; }
        public void setUpdateInfo(String updateInfo) { this.updateInfo = updateInfo; }
        public String getContent() { return getUpdateInfo(); }
        public void setContent(String content) { this.content = content; }
    }

    // ---- texts and colours ----

    private static CharSequence text(int resId) {
        // Resolved against the application rather than a screen, so text and colour lookups need
        // no caller context and work before any dialog exists.
        return com.hm.base.BaseApplication.getInstance().getString(resId);
    }

    private static int color(int colorRes) {
        return ContextCompat.getColor(com.hm.base.BaseApplication.getInstance(), colorRes);
    }

    public DialogHelper setTitle(CharSequence title) {
        this.title = title;
        // Until a confirm dialog has been built, refresh changes nothing visible, and the value
        // waits in the field.
        refresh();
        return this;
    }

    public DialogHelper setTitle(int resId) {
        // Resolves the id to text at once, the same way setTitleRes does.
        return setTitle(text(resId));
    }

    public DialogHelper setTitleRes(int resId) {
        return setTitle(text(resId));
    }

    public CharSequence getTitle() {
        return title;
    }

    public DialogHelper setContent(CharSequence content) {
        this.content = content;
        refresh();
        return this;
    }

    public DialogHelper setContent(int resId) {
        return setContent(text(resId));
    }

    public DialogHelper setContentFromRes(int resId) {
        return setContent(text(resId));
    }

    public CharSequence getContent() {
        return content;
    }

    public DialogHelper setLeftText(CharSequence text) {
        this.leftText = text;
        refresh();
        return this;
    }

    public DialogHelper setLeftTextRes(int resId) {
        return setLeftText(text(resId));
    }

    public DialogHelper setLeftButtonText(CharSequence text) {
        return setLeftText(text);
    }

    public DialogHelper setCancelText(CharSequence text) {
        return setLeftText(text);
    }

    public DialogHelper setCancelText(int resId) {
        return setLeftText(text(resId));
    }

    public CharSequence getLeftText() {
        return leftText;
    }

    public DialogHelper setRightText(CharSequence text) {
        this.rightText = text;
        refresh();
        return this;
    }

    public DialogHelper setRightTextRes(int resId) {
        return setRightText(text(resId));
    }

    public DialogHelper setConfirmText(CharSequence text) {
        return setRightText(text);
    }

    public DialogHelper setConfirmText(int resId) {
        return setRightText(text(resId));
    }

    public CharSequence getRightText() {
        return rightText;
    }

    /** Colours are colour resources. */
    public DialogHelper setLeftTextColor(int colorRes) {
        this.leftTextColor = color(colorRes);
        refresh();
        return this;
    }

    public DialogHelper setLeftButtonColor(int colorRes) {
        return setLeftTextColor(colorRes);
    }

    public DialogHelper setCancelTextColor(int colorRes) {
        return setLeftTextColor(colorRes);
    }

    public DialogHelper setCancelColor(int colorRes) {
        return setLeftTextColor(colorRes);
    }

    public int getLeftTextColor() {
        return leftTextColor;
    }

    public DialogHelper setRightTextColor(int colorRes) {
        this.rightTextColor = color(colorRes);
        refresh();
        return this;
    }

    public DialogHelper setConfirmTextColor(int colorRes) {
        return setRightTextColor(colorRes);
    }

    public DialogHelper setConfirmColor(int colorRes) {
        return setRightTextColor(colorRes);
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public DialogHelper setTitleColor(int colorRes) {
        this.titleColor = color(colorRes);
        refresh();
        return this;
    }

    public DialogHelper setTitleColorRes(int colorRes) {
        return setTitleColor(colorRes);
    }

    public DialogHelper setContentColor(int colorRes) {
        this.contentColor = color(colorRes);
        refresh();
        return this;
    }

    public DialogHelper setTitleVisible(boolean visible) {
        this.titleVisible = visible;
        refresh();
        return this;
    }

    public DialogHelper setLeftButtonVisible(boolean visible) {
        this.leftButtonVisible = visible;
        refresh();
        return this;
    }

    public boolean isLeftButtonVisible() {
        return leftButtonVisible;
    }

    /**
     * Also applies to the open dialog at once, for both back presses and outside touches.
     * setCanceledOnTouchOutside below changes only the open dialog and leaves the stored flag
     * alone.
     */
    public DialogHelper setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        return this;
    }

    public DialogHelper setCancelableAll(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public DialogHelper setDialogCancelable(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public DialogHelper setCanceledOnTouchOutside(boolean cancelable) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        return this;
    }

    private void refresh() {
        if (titleView != null) {
            titleView.setText(title);
            // The title is hidden both when it is switched off and when none was given, so a
            // confirm dialog without setTitle has no empty title row.
            titleView.setVisibility(titleVisible && title != null ? View.VISIBLE : View.GONE);
            if (titleColor != 0) {
                titleView.setTextColor(titleColor);
            }
        }
        if (contentView != null) {
            // Content is set even when null, which clears any earlier text.
            contentView.setText(content);
            if (contentColor != 0) {
                contentView.setTextColor(contentColor);
            }
        }
        if (leftButton != null) {
            // Button texts overwrite only when set, so otherwise the Cancel and OK defaults from
            // showLayoutWithCallback remain.
            if (leftText != null) {
                leftButton.setText(leftText);
            }
            if (leftTextColor != 0) {
                leftButton.setTextColor(leftTextColor);
            }
            leftButton.setVisibility(leftButtonVisible ? View.VISIBLE : View.GONE);
        }
        // refresh never hides the right button; only the left one has a visibility switch.
        if (rightButton != null) {
            if (rightText != null) {
                rightButton.setText(rightText);
            }
            if (rightTextColor != 0) {
                rightButton.setTextColor(rightTextColor);
            }
        }
    }

    // ---- showing ----

    private Dialog newDialog(Context context, View view, int gravity, boolean fill, int themeRes) {
        // Closing the previous dialog first keeps this helper at one dialog. Its views are
        // replaced only when showLayoutWithCallback builds new ones.
        dismiss();
        // A themeRes of 0 selects the platform's default dialog theme.
        Dialog d = themeRes != 0 ? new Dialog(context, themeRes) : new Dialog(context);
        // The title feature has to be requested before setContentView, or Android throws.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(view);
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(cancelable);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            // fill stretches the window to the screen's width while its height follows the
            // content.
            if (fill) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // Stored before showing, so dismiss and isShowing can act on it even when it is never
        // shown.
        dialog = d;
        // Showing is skipped for an Activity that is finishing, though the dialog is still created
        // and kept. Any other context is shown as it is.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            d.show();
        }
        return d;
    }

    /** The confirm dialog; the buttons report to the callback and close the dialog first. */
    public DialogHelper showLayoutWithCallback(Context context, DialogCallback callback) {
        // 16 dp in pixels. At density 2.625 that is 42 px, and the content text then gets 21 px
        // above and 42 px below.
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        // Title in 17 sp black and content in 15 sp dark grey. Any colours set on the helper
        // replace these when refresh runs.
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        contentView = new TextView(context);
        contentView.setTextSize(15);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setPadding(0, pad / 2, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = new Button(context);
        // The platform Cancel and OK strings are the defaults, and refresh keeps them unless
        // button texts were set.
        leftButton.setText(android.R.string.cancel);
        rightButton = new Button(context);
        rightButton.setText(android.R.string.ok);
        // Zero width with weight 1 on both buttons splits the row equally; the right button gets a
        // copy of the same parameters.
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        buttons.addView(leftButton, weight);
        buttons.addView(rightButton, new LinearLayout.LayoutParams(weight));
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        leftButton.setOnClickListener(v -> {
            // The dialog closes before the callback runs, so a callback that opens another dialog
            // on this helper is not closed by this click.
            dismiss();
            if (callback != null) {
                callback.onLeftClick();
            }
        });
        rightButton.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onRightClick();
            }
        });
        // Applies texts and colours set before this call. Setters called after it update these
        // views directly.
        refresh();
        newDialog(context, root, Gravity.CENTER, true, 0);
        return this;
    }

    public DialogHelper showDialog(Context context, DialogCallback callback) {
        return showLayoutWithCallback(context, callback);
    }

    public DialogHelper showConfirmDialog(Context context, DialogCallback callback) {
        return showLayoutWithCallback(context, callback);
    }

    /**
     * Tells that the device is already added by another account (the text names it); the buttons
     * report to the listener's onLeftClick(text) and onRightClick().
     */
    public DialogHelper showAccountDialog(Context context, String account, DialogClickListener listener) {
        // The listener's left handler receives the account text, and its right handler receives
        // nothing.
        showLayoutWithCallback(context, new DialogCallback() {
            @Override
            public void onRightClick() {
                if (listener != null) {
                    listener.onRightClick();
                }
            }

            @Override
            public void onLeftClick() {
                if (listener != null) {
                    listener.onLeftClick(account);
                }
            }
        });
        // Set after showing; refresh updates the open dialog's views.
        setTitle(com.torrelia.care.viewer.R.string.alert_title);
        setContent(account);
        return this;
    }

    public DialogHelper showAlert(Context context, DialogCallback callback) {
        return showLayoutWithCallback(context, callback);
    }

    public DialogHelper showPromptDialog(Context context, DialogCallback callback) {
        return showLayoutWithCallback(context, callback);
    }

    /**
     * A prompt showing content; the right button runs rightClick, the left one only closes it. In
     * landscape the dialog is 280 dp wide instead of the screen's width.
     */
    public DialogHelper showPromptDialog(Context context, CharSequence content, boolean isLandscape, Runnable rightClick) {
        // Set before the views exist, so the refresh at the end of showLayoutWithCallback puts it
        // in place.
        setContent(content);
        showLayoutWithCallback(context, new DialogCallback() {
            @Override
            public void onRightClick() {
                // rightClick is run without a null check, so callers must pass one.
                rightClick.run();
            }
        });
        // Runs after newDialog has set full width, so this narrower size replaces it. At density
        // 3, 280 dp is 840 px.
        if (isLandscape && dialog != null && dialog.getWindow() != null) {
            int width = Math.round(280 * context.getResources().getDisplayMetrics().density);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public DialogHelper showOverlayLayout(Context context, boolean cancelable, DialogCallback callback) {
        // Stored before building, so newDialog applies it to this dialog and to later ones.
        setCancelable(cancelable);
        return showLayoutWithCallback(context, callback);
    }

    /** The confirm dialog with a title and a content from resources and one confirm button. */
    public DialogHelper showTipsDialog(Context context, int contentRes, DialogCallback callback) {
        setContent(contentRes);
        // Only the right button remains; its text is whatever was set before, or OK by default.
        setLeftButtonVisible(false);
        return showLayoutWithCallback(context, callback);
    }

    /** The confirm dialog with the title and content set before; left cancels, right confirms. */
    public DialogHelper show(Context context, DialogCallback callback) {
        return showLayoutWithCallback(context, callback);
    }

    /** Title and content from resources; left cancels, right confirms. */
    public DialogHelper show(Context context, int titleRes, CharSequence content, DialogCallback callback) {
        setTitle(titleRes);
        setContent(content);
        return showLayoutWithCallback(context, callback);
    }

    public DialogHelper showDeviceUpdateDialog(Context context, DeviceUpdateInfo info, UpdateCallback callback) {
        // info must not be null. The title shows the update version, falling back to version when
        // that is missing.
        setTitle(info.getUpdateVersion());
        setContent(info.getUpdateInfo());
        // For example, forceUpdate true hides the left button, so the user can only confirm.
        // canUpdate false hides it too and relabels the right button OK.
        setLeftButtonVisible(info.isCanUpdate() && !info.isForceUpdate());
        if (!info.isCanUpdate()) {
            setRightText(context.getString(android.R.string.ok));
        }
        return showLayoutWithCallback(context, new DialogCallback() {
            @Override
            public void onConfirm() {
                // onUpdate is reached only through onConfirm, and only when an update is possible,
                // so the OK of a no-update dialog just closes it.
                if (info.isCanUpdate() && callback != null) {
                    callback.onUpdate();
                }
            }
        });
    }

    /** A spinner that the user cannot dismiss. */
    public DialogHelper showLoading(Context context) {
        ProgressBar bar = new ProgressBar(context);
        // newDialog applied the stored cancelable flag; it is overridden here for this dialog
        // only, leaving the field unchanged.
        Dialog d = newDialog(context, bar, Gravity.CENTER, false, 0);
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        if (d.getWindow() != null) {
            // A transparent window background leaves only the spinner visible.
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    /** Shows the spinner again on the screen it was last shown on. */
    public DialogHelper showLoading() {
        return showDialog();
    }

    public DialogHelper showProgressDialog(Context context) {
        return showLoading(context);
    }

    public DialogHelper showView(Context context, View view) {
        // No fill, so the window wraps the view's own width and sits centred.
        newDialog(context, view, Gravity.CENTER, false, 0);
        return this;
    }

    /** A centred dialog holding the view. */
    public DialogHelper show(Context context, View view) {
        return showView(context, view);
    }

    public DialogHelper showCustomDialog(Context context, View view) {
        return showView(context, view);
    }

    /** A centred view with a margin (in pixels) on each side. */
    public DialogHelper showCustomDialog(Context context, View view, float margin) {
        LinearLayout frame = new LinearLayout(context);
        int m = Math.round(margin);
        // The margin goes only on the left and right. Because fill makes the window full width,
        // the view spans the screen minus both margins; a margin of 24.6 rounds to 25 px.
        frame.setPadding(m, 0, m, 0);
        frame.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        newDialog(context, frame, Gravity.CENTER, true, 0);
        return this;
    }

    public DialogHelper showCustomView(Context context, View view, int themeRes, boolean cancelable, DialogCallback callback) {
        return showDialogWithCallback(context, view, themeRes, cancelable, callback);
    }

    /** A view in a dialog of the given theme; dismissing it reports onCancel. */
    public DialogHelper showDialogWithCallback(Context context, View view, int themeRes, boolean cancelable,
                                               DialogCallback callback) {
        // Stored on the helper before newDialog, so it applies to this dialog and stays for later
        // ones.
        this.cancelable = cancelable;
        Dialog d = newDialog(context, view, Gravity.CENTER, false, themeRes);
        if (callback != null) {
            // The listener fires when the dialog is cancelled by back or an outside touch, not
            // when this helper's dismiss is called.
            d.setOnCancelListener(x -> callback.onCancel());
        }
        return this;
    }

    /** A centred view; cancelling it (back, or a touch outside when cancelable) reports onCancel. */
    public DialogHelper showWithCancelCallback(Context context, View view, boolean cancelable, CancelCallback callback) {
        this.cancelable = cancelable;
        // The same flow as showDialogWithCallback, but with the default theme and a
        // CancelCallback.
        Dialog d = newDialog(context, view, Gravity.CENTER, false, 0);
        if (callback != null) {
            d.setOnCancelListener(x -> callback.onCancel());
        }
        return this;
    }

    public DialogHelper showBottomView(Context context, View view) {
        // Bottom gravity with full width gives a strip along the screen's bottom edge.
        newDialog(context, view, Gravity.BOTTOM, true, 0);
        return this;
    }

    public DialogHelper showBottomSheet(Context context, View view) {
        return showBottomView(context, view);
    }

    public DialogHelper showStyledBottomDialog(Context context, View view, int themeRes, boolean shouldFillScreen) {
        newDialog(context, view, Gravity.BOTTOM, shouldFillScreen, themeRes);
        return this;
    }

    public DialogHelper showFullScreenView(Context context, View view) {
        Dialog d = newDialog(context, view, Gravity.CENTER, true, 0);
        if (d.getWindow() != null) {
            // Replaces the full-width, content-height layout that newDialog set with full height
            // as well.
            d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return this;
    }

    /** The window's root view while a dialog exists, else null. */
    public View getDecorView() {
        // Still reaches the window after hide or dismiss, since the dialog reference is kept.
        return dialog != null && dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null;
    }

    public Dialog createDialog() {
        // Returns the current dialog without creating one, or null before any show.
        return dialog;
    }

    // ---- state ----

    public boolean isShowing() {
        // False after dismiss, even though the dialog is still kept.
        return dialog != null && dialog.isShowing();
    }

    public boolean isDialogShowing() {
        return isShowing();
    }

    /** Shows the last dialog again (after hide or a pause). */
    public DialogHelper showDialog() {
        // Brings back a hidden dialog. Nothing happens when none was built, and a dialog already
        // showing is left alone.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public DialogHelper show() {
        return showDialog();
    }

    public DialogHelper showHiddenDialogs() {
        return showDialog();
    }

    public void hide() {
        if (dialog != null) {
            // Unlike dismiss, hide keeps the window, so showDialog can bring it back.
            dialog.hide();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            try {
                // The reference is not cleared, so isShowing turns false but createDialog still
                // returns the closed dialog.
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the screen that held it is gone
            }
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }

    public void hideLoading() {
        // Closes whatever dialog is held, since spinner, confirm and custom dialogs share the one
        // field.
        dismiss();
    }
}
