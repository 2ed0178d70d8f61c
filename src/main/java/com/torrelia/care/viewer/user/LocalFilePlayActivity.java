/*
 * Plays a local file in a LocalFilePlayView, taking the path from the intent_file_path extra.
 * Playback starts in onCreate and the view is released in onDestroy.
 */
package com.torrelia.care.viewer.user;

import android.os.Bundle;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ui.LocalFilePlayView;
import com.torrelia.framwork.base.BasicActivity;

import org.jetbrains.annotations.Nullable;

public class LocalFilePlayActivity extends BasicActivity {
    private LocalFilePlayView localFilePlayView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.torrelia.care.viewer.R.layout.local_file_play_main);
        String intent_file_path = getIntent().getStringExtra("intent_file_path");
        localFilePlayView = findViewById(com.torrelia.care.viewer.R.id.local_Play_view);
        // The path is passed on exactly as read from the extra.
        localFilePlayView.startPlay(intent_file_path);
        ZJLog.i("LocalFilePlayActivity","localFilePlayView startPlay: " +intent_file_path);
    }

    @Override
    public void onDestroy() {
        // The player is released before super.onDestroy; the null check covers a view that was
        // never found.
        if (localFilePlayView != null) {
            localFilePlayView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean isSettingStatusBar() {
        return false;
    }
}
