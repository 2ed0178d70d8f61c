/*
 * Edits the owner's nickname. The field is prefilled from the "nick_name" extra, and an input
 * filter drops spaces, newlines, listed punctuation and emoji ranges. A button press checks the
 * name, writes it into the owner vCard through the viewer SDK and shows a success toast. It then
 * posts an EventMessage with code 1045, returns the name under "nick_name" with result code 8020
 * and finishes. Success is reported right after setOwnerVCardInfo returns; the SDK sends no
 * callback.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import task.NickNameThread;

import org.greenrobot.eventbus.EventBus;

import event.EventMessage;

public class EditNickNameActivity extends BaseActivity {
    private NickNameThread mNickNameThread;
    Button update_nickname_btn;
    EditText nickname_et;
    InputMethodManager imm;
    private DialogHelper loadingDialog;
    /**
     * nickName first holds the prefill, then is overwritten with the field text on each press, and
     * it is the value changeNickName saves.
     */
    String nickName, deviceId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.edit_nickname_name);
        setTitleContent(R.string.share_people_nickname_tips);
        deviceId = getIntent().getStringExtra("deviceId");
        nickName = getIntent().getStringExtra("nick_name");
        nickname_et = findViewById(R.id.nickname_et);
        if (StringUtils.isNotEmpty(nickName)){
            nickname_et.setText(nickName);
            nickname_et.setSelection(nickname_et.getText().toString().length());
        }
        loadingDialog = DialogHelper.getInstance();
        update_nickname_btn = (Button) findViewById(R.id.update_nickname_btn);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        update_nickname_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                nickName = nickname_et.getText().toString();
                // Empty text focuses the field and opens the keyboard instead of saving.
                if (StringUtils.isEmpty(nickName)) {
                    nickname_et.setFocusableInTouchMode(true);
                    nickname_et.requestFocus();
                    imm.showSoftInput(nickname_et, 0);
                    return;
                }
                // A name the validator rejects shows a toast and keeps the screen open.
                if(!StringUtils.isValidNickName(nickName)){
                    showToast(R.string.set_devicename_invalid_label);
                    return;
                }
                changeNickName();
            }
        });
        setEditTextInputSpace(nickname_et);
    }
    private void changeNickName(){
        // Reads the current vCard and changes only its nickname, so the other fields are written
        // back as they were read.
        UserVCardBean vCardBean = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
        vCardBean.setNickName(nickName);
        ZJViewerSdk.getInstance().getUserInstance().setOwnerVCardInfo(vCardBean);
        KdToast.showToast(R.string.nickname_update_success, R.mipmap.success_icon);
        //修改成功，发送昵称变更事件
        EventMessage<String> message = new EventMessage<>(1045,nickName);
        EventBus.getDefault().post(message);
        Intent intent = new Intent();
        intent.putExtra("nick_name",nickName);
        // The custom result code 8020 is used instead of RESULT_OK, so callers must test for 8020.
        setResult(8020,intent);
        finish();
    }

    private void setEditTextInputSpace(EditText editText) {
        // Matches surrogate-pair ranges for supplementary-plane emoji and symbols, plus the BMP
        // range U+2600 to U+27FF.
        String str = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]";
        Pattern pattern = Pattern.compile(str, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        // Returning "" rejects the whole inserted chunk, and null accepts it unchanged. One match
        // anywhere rejects everything, so pasting "ab!" inserts nothing.
        InputFilter[] inputFilter = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = pattern.matcher(source);
                // This local pattern shadows the emoji pattern, which emojiMatcher already
                // captured on the line above, and it is compiled again on every call.
                Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？｛｝]");
                Matcher nameMatcher = pattern.matcher(source.toString());
                // Rejects an insertion that is exactly one space or one newline.
                if (source.equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                } else if (nameMatcher.find()) {
                    return  "";
                }else if(emojiMatcher.find()){
                    return  "";
                }else{
                    return null;
                }
            }
        }};
        // setFilters replaces every filter already on the field, including any length filter.
        editText.setFilters(inputFilter);
    }



    @Override
    public void onClick(View view) {
        // Any of the three back views closes the screen without saving.
        if (view.getId() == R.id.back_layout || view.getId() == R.id.back_btn || view.getId() == R.id.back_img) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page label as the camera-name screen.
        ActivityStateManager.onPageStart("\u6444\u50cf\u673a\u540d\u79f0");
        ActivityStateManager.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityStateManager.onPageEnd("\u6444\u50cf\u673a\u540d\u79f0");
        ActivityStateManager.onPause(this);
    }
}
