/*
 * Sets up the Capture screen once its preview surface exists. It reloads the shared preferences,
 * rebuilds the video and picture info objects and reads the mode. It binds the five buttons to the
 * activity's click handler and shows the summary for the current mode, then passes the preferences
 * to applyPreference. When the surface is destroyed the camera is released, and a new surface
 * repeats the whole setup.
 */
package com.wm.android.multirecorder.activity;

import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wm.android.multirecorder.R;
import com.wm.android.multirecorder.info.PictureInfo;
import com.wm.android.multirecorder.info.VideoInfo;

/**
 * 拍照视频预览surface
 * 
 */
class CaptureSurfaceCallback implements SurfaceHolder.Callback {

	final Capture capture;

	CaptureSurfaceCallback(Capture capture) {
		this.capture = capture;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d("surface ", "created");
		capture.preferences = PreferenceManager
				.getDefaultSharedPreferences(capture);
		capture.videoInfo = new VideoInfo(capture.preferences);
		capture.pictureInfo = new PictureInfo(capture.preferences);
		// The mode is stored as a string: "0", the default, selects the video summary below and
		// "1" the picture summary; a non-numeric value makes parseInt throw.
		capture.mode = Integer.parseInt(capture.preferences.getString(
				"mode", "0"));
		// setting button
		capture.settingButton = (ImageButton) capture
				.findViewById(R.id.capture_imagebutton_setting);
		capture.settingButton.setOnClickListener(capture);
		// start button
		capture.startButton = (ImageButton) capture
				.findViewById(R.id.capture_imagebutton_start);
		capture.startButton.setOnClickListener(capture);
		// stop button
		capture.stopButton = (ImageButton) capture
				.findViewById(R.id.capture_imagebutton_stop);
		capture.stopButton.setOnClickListener(capture);
		// Only the start control is offered after setup; stop starts out hidden.
		capture.stopButton.setVisibility(View.GONE);
		// filemanage button
		capture.showFilesButton = (ImageButton) capture
				.findViewById(R.id.capture_imagebutton_showfiles);
		capture.showFilesButton.setOnClickListener(capture);
		// switch camera button
		capture.switchCameraButton = (ImageButton) capture
				.findViewById(R.id.capture_imagebutton_switchcamera);
		capture.switchCameraButton.setOnClickListener(capture);
		if (Camera.getNumberOfCameras() < 2) {
			// only one camera available
			capture.switchCameraButton.setEnabled(false);
		}
		// information text
		capture.informationText = (TextView) capture
				.findViewById(R.id.capture_textview_information);
		switch (capture.mode) {
		case 0:
			capture.informationText.setText(capture.videoInfo
					.buildSummary());
			break;
		case 1:
			capture.informationText.setText(capture.pictureInfo
					.buildSummary());
			break;
		// Any other mode leaves the information text as it is in the layout.
		default:
			break;
		}
		// time text
		capture.timerText = (TextView) capture
				.findViewById(R.id.capture_textview_timer);
		// countdown
		capture.countdown = (Chronometer) capture
				.findViewById(R.id.countdown);
		
		// Called only after every view and info object above has been assigned.
		capture.applyPreference(capture.preferences);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d("surface destory", "destroyed");
		capture.releaseCamera();
	}

}
