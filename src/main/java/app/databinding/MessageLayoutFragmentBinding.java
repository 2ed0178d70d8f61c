/*
 * View binding for the message list fragment: inflate builds the layout, and bind collects ten
 * required children below the LinearLayout root. Two of those children are wrapped in their own
 * nested bindings. The lookups run in a fixed order and stop at the first missing id, turning it
 * into a NullPointerException that names that resource. Ids come from three R classes,
 * com.torrelia.care.viewer.R, com.torrelia.pay.R and com.hm.base.R, so each lookup and its error
 * report must use the same class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding2.NoneMessageListBinding;

import com.torrelia.pay.R;

/**
 * View binding for message_layout_fragment. Here R is com.torrelia.pay.R, and back_img and
 * title_layout resolve through it. Every other id names its R class in full.
 */
public final class MessageLayoutFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final RecyclerView dateListView;

    @NonNull
    public final View maskView;

    /**
     * Holds a nested binding built from the view with id message_menu, not the view itself.
     */
    @NonNull
    public final MessageMenuBinding messageMenu;

    @NonNull
    public final TextView monthText;

    /**
     * Holds a nested binding built by NoneMessageListBinding.bind from the view with id
     * noneMessageView.
     */
    @NonNull
    public final NoneMessageListBinding noneMessageView;

    @NonNull
    public final RecyclerView selectListView;

    @NonNull
    public final AppCompatImageView statisticsIcon;

    @NonNull
    public final TextView systemNoticePrompt;

    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * Stores the root, eight views and two nested bindings as given, and no lookups happen here.
     */
    public MessageLayoutFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backImage, @NonNull RecyclerView dateListView,
            @NonNull View maskView, @NonNull MessageMenuBinding messageMenu,
            @NonNull TextView monthText, @NonNull NoneMessageListBinding noneMessageView,
            @NonNull RecyclerView selectListView, @NonNull AppCompatImageView statisticsIcon,
            @NonNull TextView systemNoticePrompt, @NonNull RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.dateListView = dateListView;
        this.maskView = maskView;
        this.messageMenu = messageMenu;
        this.monthText = monthText;
        this.noneMessageView = noneMessageView;
        this.selectListView = selectListView;
        this.statisticsIcon = statisticsIcon;
        this.systemNoticePrompt = systemNoticePrompt;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from com.torrelia.care.viewer.R, not from the imported R. attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(com.torrelia.care.viewer.R.layout.message_layout_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageLayoutFragmentBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource to report.
        int id;
        // Each lookup that fails records its id and breaks out of this block to the error path
        // that follows it.
        missingId: {
            // Resolved through the imported com.torrelia.pay.R.
            ImageView backImage = ViewBindings.findChildViewById(rootView, R.id.back_img);
            if (backImage == null) {
                id = R.id.back_img;
                break missingId;
            }
            RecyclerView dateListView = ViewBindings.findChildViewById(rootView, com.torrelia.care.viewer.R.id.date_list_rv);
            if (dateListView == null) {
                id = com.torrelia.care.viewer.R.id.date_list_rv;
                break missingId;
            }
            View maskView = ViewBindings.findChildViewById(rootView, com.torrelia.care.viewer.R.id.mask_view);
            if (maskView == null) {
                id = com.torrelia.care.viewer.R.id.mask_view;
                break missingId;
            }
            // The view is found as a plain View first, so a missing message_menu is reported here
            // by its own id before any wrapping.
            View messageMenu = ViewBindings.findChildViewById(rootView, com.torrelia.care.viewer.R.id.message_menu);
            if (messageMenu == null) {
                id = com.torrelia.care.viewer.R.id.message_menu;
                break missingId;
            }
            // The wrapper is created before the remaining lookups, so if a later id is missing, it
            // is discarded with the exception.
            MessageMenuBinding binding_messageMenu = MessageMenuBinding.bind(messageMenu);
            TextView monthText = ViewBindings.findChildViewById(rootView, com.torrelia.care.viewer.R.id.month_text_tv);
            if (monthText == null) {
                id = com.torrelia.care.viewer.R.id.month_text_tv;
                break missingId;
            }
            // This id comes from com.hm.base.R, and the error path records the same constant, so
            // the reported name matches the lookup.
            View noneMessageView = ViewBindings.findChildViewById(rootView, com.hm.base.R.id.noneMessageView);
            if (noneMessageView == null) {
                id = com.hm.base.R.id.noneMessageView;
                break missingId;
            }
            NoneMessageListBinding binding_noneMessageView = NoneMessageListBinding.bind(noneMessageView);
            RecyclerView selectListView = ViewBindings.findChildViewById(rootView, com.torrelia.care.viewer.R.id.select_list);
            if (selectListView == null) {
                id = com.torrelia.care.viewer.R.id.select_list;
                break missingId;
            }
            AppCompatImageView statisticsIcon = ViewBindings.findChildViewById(rootView, com.torrelia.care.viewer.R.id.statistics_icon);
            if (statisticsIcon == null) {
                id = com.torrelia.care.viewer.R.id.statistics_icon;
                break missingId;
            }
            // Field names do not always follow the ids: this field is systemNoticePrompt, but the
            // view is found as system_notice_not_open_prompt.
            TextView systemNoticePrompt = ViewBindings.findChildViewById(rootView, com.torrelia.care.viewer.R.id.system_notice_not_open_prompt);
            if (systemNoticePrompt == null) {
                id = com.torrelia.care.viewer.R.id.system_notice_not_open_prompt;
                break missingId;
            }
            // Resolved through the imported com.torrelia.pay.R.
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.title_layout);
            if (titleLayout == null) {
                id = R.id.title_layout;
                break missingId;
            }
            // This is reached only when all ten lookups succeed, and the nested bindings, not the
            // raw views found for them, go to the constructor.
            return new MessageLayoutFragmentBinding((LinearLayout) rootView, backImage, dateListView,
                    maskView, binding_messageMenu, monthText, binding_noneMessageView,
                    selectListView, statisticsIcon, systemNoticePrompt, titleLayout);
        }
        // For example, if back_img and date_list_rv are found but mask_view is missing,
        // message_menu and every later id are never searched, and the message ends with
        // mask_view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
