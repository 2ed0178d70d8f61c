/*
 * Shows the Wi-Fi requirement help page. For network-configuration type 2, it hides one text view
 * and lowers digits in two others.
 */
package com.torrelia.care.viewer.add.qrcode;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.utiles.ScreenUtils;

import app.url.IntentKeys;

public class WifiRequirementActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int chooseType = getIntent().getIntExtra(IntentKeys.intentConfigNetworkType, 0);
        setContentView(false, R.layout.wifi_requirement);
        setTitleContent(R.string.root_sidebar_help_btn);
        ScreenUtils.setStatusBarStyle(this, true);
        // Type 2 replaces every "2" in textView23 with "1" and every "3" in textView29 with "2",
        // so any other such digit in those texts changes too. A missing extra reads as 0 and
        // leaves the layout unchanged.
        if (chooseType == 2) {
            findViewById(R.id.textView21).setVisibility(View.GONE);
            TextView textView23 = (TextView) findViewById(R.id.textView23);
            textView23.setText(textView23.getText().toString().replace("2", "1"));
            TextView textView29 = (TextView) findViewById(R.id.textView29);
            textView29.setText(textView29.getText().toString().replace("3", "2"));

        }
    }
}
