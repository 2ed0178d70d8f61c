package com.torrelia.care.viewer.main;

import android.view.MotionEvent;
import android.view.View;
import annotation.ActivityAnnotation;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.torrelia.care.viewer.main.base.BaseActivity;
import java.util.TimerTask;
import listener.OnItemClickListener;

@ActivityAnnotation
public class GroupLiveVideoActivity1 extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
		View.OnLongClickListener, OnItemClickListener {
	protected String mDeviceId;

	// Repeatedly sends a virtual joystick step in one direction to the selected video
	public class JoysticSimulateTask extends TimerTask {
		public VRVirtualJoysticDirection direction;
		public JoysticSimulateTask(VRVirtualJoysticDirection direction) {
			this.direction = direction;
		}
		@Override
		public void run() {
			// Runs on the Timer's background thread; the selected video is looked up again on
			// every tick, so it follows selection changes made while the task repeats.
			getCurrentSelectVideo(mDeviceId).getRenderView()
					.simulatorVirtualJoysticControl(direction);
		}
	}

	// Starts joystick control on press and stops it on release
    public class JoysticTouchListener implements View.OnTouchListener {
		public VRVirtualJoysticDirection direction;
		public JoysticTouchListener(VRVirtualJoysticDirection direction){

			this.direction = direction;
		}
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			// Only press and release act here; move events are ignored.
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				VirtualJoysticControlStart(direction);
				break;
			case MotionEvent.ACTION_UP:
				VirtualJoysticControlStop();
				break;
			}
			// Not consuming the event lets the view's own touch handling still run.
			return false;
		}
	}

}
