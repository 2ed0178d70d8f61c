package com.torrelia.care.viewer.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.appcheck.FileUtils;
import app.databinding.LocalVideoListBinding;

/**
 * Local media list, opened from the local album and from the live screen's "view" prompt. The
 * "type" extra picks the folder: 1 the recorded clips and 2 the snapshots, the folders that the
 * live screen writes, 3 and 4 the downloaded cloud and card recordings (DownLoadVideoByTimeActivity). Newest files come first; a clip opens in
 * LocalFilePlayActivity, a picture in HmImageDetailActivity.
 */
public class VideoListActivity extends BaseActivity {

    private final List<File> files = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalVideoListBinding binding = LocalVideoListBinding.inflate(getLayoutInflater());
        setContentView(false, binding.getRoot());
        int type = getIntent().getIntExtra("type", 1);
        setTitleContent(type == 1 ? R.string.live_local_videos : type == 2 ? R.string.live_local_pictures : R.string.live_local_downloads);
        File dir = type == 1 ? FileUtils.getDir("Care/app_cache/local/video")
                : type == 2 ? FileUtils.getDir("Care/app_cache/local/picture")
                : FileUtils.getDir(type == 3 ? "Care/app_cache/local/cloud" : "Care/app_cache/local/record");
        File[] found = dir == null ? null : dir.listFiles(File::isFile);
        if (found != null) {
            files.addAll(Arrays.asList(found));
            files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        binding.localListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        binding.localListView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> open(files.get(position)));
        binding.localListView.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        binding.noVideoLayout.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void open(File file) {
        if (file.getName().endsWith(".mp4")) {
            startActivity(new Intent(this, LocalFilePlayActivity.class).putExtra("intent_file_path", file.getAbsolutePath()));
        } else {
            startActivity(new Intent(this, HmImageDetailActivity.class).putExtra("image_url", file.getAbsolutePath()));
        }
    }
}
