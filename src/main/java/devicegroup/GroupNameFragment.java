/*
 * Lets the user confirm a group name and applies it to every stored group row with the uuid passed
 * in the arguments. Without a "groupName" argument it runs in create mode: the button reads next
 * step, and confirming first calls back onNextStep so the caller saves the group rows, then writes
 * the name. With one it renames: the button reads OK, and only the name update runs, and only when
 * groupName differs from the original. Either way, confirming posts an EventMessage and finishes
 * the activity; the text watcher and touch listener manage a clear icon at the right end of the
 * name field.
 */
package devicegroup;

import app.databinding.CreateNameFragmentBinding;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import androidx.annotation.Nullable;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.base.BaseFragment;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.utiles.ViewUtils;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import org.litepal.LitePal;

import callbacks.GroupNameCallback;
import event.EventMessage;

public class GroupNameFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, TextWatcher {
    public CreateNameFragmentBinding binding;
    public InputMethodManager inputMethodManager;
    public GroupNameCallback callback;
    public String uuid;
    public String originalName;
    public String groupName;

    @Override
    public View createContentView(ViewGroup container) {
        // Arguments must be present; DeviceGroupFragment supplies only "uuid".
        uuid = getArguments().getString("uuid");
        originalName = getArguments().getString("groupName");
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.create_name_fragment, container, false);
        if (TextUtils.isEmpty(originalName)) {
            binding.confirmButton.setText(getResources().getString(com.hm.adbase.R.string.next_step));
        } else {
            binding.confirmButton.setText(getResources().getString(com.hm.base.R.string.ok_btn));
        }
        // Pre-filling groupName with the original name makes an unchanged confirm in rename mode
        // skip the database update.
        if (!TextUtils.isEmpty(originalName)) {
            groupName = originalName;
        }
        binding.setClickHandler(this);
        binding.nameEdit.setOnTouchListener(this);
        binding.nameEdit.addTextChangedListener(this);
        return binding.getRoot();
    }

    @Override
    public TitleStatus getTitleStatus() {
        TitleStatus titleStatus = new TitleStatus();
        titleStatus.setTitle(getResources().getString(com.hm.adbase.R.string.create_group));
        titleStatus.setBackVisible(true);
        titleStatus.setRightText(getString(com.hm.adbase.R.string.next_step));
        return titleStatus;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here so onDestroy can hide the keyboard tied to the name field's window.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // An empty name shows a toast and stops before any callback, write or finish.
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.showToast(getResources().getString(com.hm.adbase.R.string.please_int_group_name));
            return;
        }
        if (callback != null) {
            // Runs before the update below, so the rows saved by the caller's saveGroup exist when
            // updateAll matches on uuid.
            if (TextUtils.isEmpty(originalName)) {
                callback.onNextStep();
            }
        }
        // Example: original "Home" and groupName "Home" skip the write; "Office" updates every row
        // for this uuid.
        if (!groupName.equals(originalName)) {
            ContentValues values = new ContentValues();
            values.put("groupname", groupName);
            LitePal.updateAll(LocalDataGroupBean.class, values, "uuid = ?", uuid);
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(1013));
        // Finishes the whole hosting activity, not only this fragment.
        requireActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        inputMethodManager.hideSoftInputFromWindow(binding.nameEdit.getWindowToken(), 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Index 2 is the right-hand drawable, which afterTextChanged sets only while the field
        // holds text.
        Drawable drawable = binding.nameEdit.getCompoundDrawables()[2];
        if (drawable == null) {
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // With width 300, right padding 20 and a 40-pixel icon, a release at x greater than 240
        // counts as a tap on the icon.
        float x = event.getX();
        // 点击右侧清除图标时清空输入
        if (x > binding.nameEdit.getWidth() - binding.nameEdit.getPaddingRight() - drawable.getIntrinsicWidth()) {
            binding.nameEdit.setText("");
        }
        // Returns false so the field still handles the touch itself for focus and cursor
        // placement.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ViewUtils.checkInput(binding.nameEdit);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear icon is removed when the field is empty and shown on the right with 4 pixels
        // of padding otherwise.
        boolean empty = TextUtils.isEmpty(s.toString());
        if (empty) {
            binding.nameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable closeDrawable = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.xx);
            binding.nameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, closeDrawable, null);
            binding.nameEdit.setCompoundDrawablePadding(4);
        }
    }

    public void setCallback(GroupNameCallback callback) {
        this.callback = callback;
    }
}
