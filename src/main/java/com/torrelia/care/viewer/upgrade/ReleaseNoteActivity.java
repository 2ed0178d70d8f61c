/*
 * Shows a release note from three intent extras: the current version, the new version and the note
 * text, under the keys "old_version", "new_version" and "release_note" that
 * CheckVersionActivity.viewReleaseNote sets.
 */
package com.torrelia.care.viewer.upgrade;

import android.os.Bundle;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import annotation.ActivityAnnotation;

@ActivityAnnotation
public class ReleaseNoteActivity extends BaseActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(false, R.layout.release_note_main);
    setTitleContent(R.string.release_note_label);
    initView();
  }

  private void initView(){
    TextView curVersionTv = findViewById(R.id.cur_version_tv);
    TextView newVersionTv = findViewById(R.id.new_version_tv);
    TextView updateNoteTv = findViewById(R.id.release_note_tv);

    // The extras are read straight from the launching intent with no defaults, so the caller must
    // supply all three.
    curVersionTv.setText(getIntent().getStringExtra("old_version"));
    newVersionTv.setText(getIntent().getStringExtra("new_version"));
    updateNoteTv.setText(getIntent().getStringExtra("release_note"));
  }

  @Override
  public void appBackgroudFinish() {
    finish();
  }
}
