/*
 * A local album menu with four rows. Each row opens VideoListActivity with a different integer
 * type extra, and page tracking is tied to resume and pause.
 */
package com.torrelia.care.viewer.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.ActivityStateManager;

public class LocalAlbumActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(false,R.layout.localalbum_layout);
		setTitleContent(R.string.client_local_album_title);
		initView();
	}

	/**
	 * All four rows share the onClick below, which tells them apart by view id.
	 */
	private void initView(){
		findViewById(R.id.relayout_time_loacal_video).setOnClickListener(this);
		findViewById(R.id.relayout_time_loacal_pic).setOnClickListener(this);
		findViewById(R.id.download_cloud_layout).setOnClickListener(this);
		findViewById(R.id.download_record_layout).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		int i = view.getId();
		// The type extra is the only difference between the four branches:
		// relayout_time_loacal_video sends 1, relayout_time_loacal_pic 2, download_cloud_layout 3
		// and download_record_layout 4.
		if (i == R.id.relayout_time_loacal_video) {
			Intent  intent=new Intent(this,VideoListActivity.class);
			intent.putExtra("type",1);
			startActivity(intent);
		} else if (i == R.id.relayout_time_loacal_pic) {
			Intent  intent=new Intent(this,VideoListActivity.class);
			intent.putExtra("type",2);
			startActivity(intent);
		} else if (i == R.id.download_cloud_layout) {
			Intent intent = new Intent(this, VideoListActivity.class);
			intent.putExtra("type", 3);
			startActivity(intent);
		} else if (i == R.id.download_record_layout) {
			Intent intent = new Intent(this, VideoListActivity.class);
			intent.putExtra("type", 4);
			startActivity(intent);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// startPage and endPage use the same label, so each visit is paired between onResume and
		// onPause.
		ActivityStateManager.startPage("本地相册");
		ActivityStateManager.resumeActivity(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		ActivityStateManager.endPage("本地相册");
		ActivityStateManager.pauseActivity(this);
	}

}
