/*
 * Shows a help screen for when the device hotspot cannot be found. It only inflates a fixed layout
 * and sets the help title, and keeps no state.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.os.Bundle;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

public class CannotFindHotspotActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.cannot_find_hotspot_layout);
        setTitleContent(R.string.root_sidebar_help_btn);
    }
}
