/*
 * Lets the user choose between sharing by QR code and sharing by account, passing this screen's
 * extras on to whichever screen is picked. Each choice is started for a result with its own
 * request code, and an OK result from either closes this screen, so the user goes back to the
 * share list, whose onStart then looks for the new user.
 */
package com.torrelia.care.viewer.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

public class ShareWaysActivity extends BaseActivity
{

    private LinearLayout share_by_qrcode_ll;

    private LinearLayout share_by_account_ll;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.share_ways_layout);
        setTitleContent(R.string.share_select_options_title);
        initView();
    }

    private void initView()
    {
        share_by_qrcode_ll = (LinearLayout) findViewById(R.id.share_by_qrcode_ll);
        share_by_account_ll = (LinearLayout) findViewById(R.id.share_by_account_ll);
        share_by_qrcode_ll.setOnClickListener(this);
        share_by_account_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch(v.getId())
        {
            // 通过二维码进行分享
            case R.id.share_by_qrcode_ll:
                Intent shareByQrCodeIntent = new Intent(this, ShareByQrCodeActivity.class);
                shareByQrCodeIntent.putExtras(getIntent());
                // Request code 1000 marks the QR-code path and 2000 the account path;
                // onActivityResult matches on these values.
                startActivityForResult(shareByQrCodeIntent, 1000);
                break;
            // 通过账号进行分享
            case R.id.share_by_account_ll:
                Intent shareByAccountIntent = new Intent(this, ShareByAccountActivity.class);
                shareByAccountIntent.putExtras(getIntent());
                startActivityForResult(shareByAccountIntent, 2000);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out, keeps this screen open so that
        // another method can be tried.
        switch(requestCode)
        {
            case 1000:
                if(resultCode == RESULT_OK)
                {
                    finish();
                }
                break;
            case 2000:
                if(resultCode == RESULT_OK)
                {
                    finish();
                }
                break;
        }
    }

}
