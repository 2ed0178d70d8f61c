/*
 * Builds the quick-reply sheet in create, which has to run before show or dismiss; both do nothing
 * until it has. The given layout is inflated, each reply view found gets its text by index, and
 * one listener serves every item view and cancel, so that listener tells taps apart by the view's
 * id.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.torrelia.care.viewer.R;

/**
 * Bottom sheet of the doorbell's quick replies: the three replies of R.array.fast_reply
 * (item1_tv..item3_tv) and cancel_tv. Every tap goes to the listener given to create. With a
 * Persian calendar the texts run right to left.
 */
public class FastReplyDialog {
    /**
     * Order matches the string array, so view i shows reply i. A missing view is skipped, and with
     * fewer than three replies the extra views keep their layout text but still get the listener.
     */
    private static final int[] ITEM_IDS = {R.id.item1_tv, R.id.item2_tv, R.id.item3_tv};

    private final boolean isPersia;
    private Dialog dialog;

    public FastReplyDialog(boolean isPersia) {
        this.isPersia = isPersia;
    }

    public FastReplyDialog create(Activity activity, int layoutRes, View.OnClickListener listener) {
        View view = activity.getLayoutInflater().inflate(layoutRes, null, false);
        if (isPersia) {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        String[] replies = activity.getResources().getStringArray(R.array.fast_reply);
        for (int i = 0; i < ITEM_IDS.length; i++) {
            TextView item = view.findViewById(ITEM_IDS[i]);
            if (item != null) {
                if (i < replies.length) {
                    item.setText(replies[i]);
                }
                item.setOnClickListener(listener);
            }
        }
        View cancel = view.findViewById(R.id.cancel_tv);
        if (cancel != null) {
            cancel.setOnClickListener(listener);
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity, match-parent width and wrap-content height lay the window along the
            // screen's lower edge, only as tall as its content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
