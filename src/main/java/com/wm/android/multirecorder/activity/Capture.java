/*
 * Records looping video or takes timed pictures with one camera at a time. The surface callback
 * registered in onCreate drives the camera: applyPreference opens camera cameraId, starts preview
 * and chooses the save folder, and releaseCamera undoes that. onClick dispatches the buttons:
 * start begins recording in mode 0 or a picture countdown in any other mode, and stop ends
 * whichever run is active. Fields such as mode, preferences, videoInfo, pictureInfo and the button
 * views are read here but not assigned by these methods, so they must hold values before the
 * surface or the buttons are used.
 */
package com.wm.android.multirecorder.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wm.android.multirecorder.R;
import com.wm.android.multirecorder.info.PictureInfo;
import com.wm.android.multirecorder.info.VideoInfo;
import com.wm.android.multirecorder.util.AppManager;
import com.wm.android.multirecorder.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 拍摄界面：循环录像和定时拍照
 * 
 */
public class Capture extends Activity implements View.OnClickListener {

	SharedPreferences preferences;
	VideoInfo videoInfo;
	PictureInfo pictureInfo;
	/**
	 * 0 selects video; any other value selects timed pictures, as both applyPreference and onClick
	 * test it.
	 */
	int mode;
	ImageButton settingButton;
	ImageButton startButton;
	ImageButton stopButton;
	ImageButton showFilesButton;
	ImageButton switchCameraButton;
	TextView informationText;
	TextView timerText;
	Chronometer countdown;
	SurfaceView surfaceView;

	Camera camera;
	/**
	 * Index handed to Camera.open; the switch button flips it between 0 and 1.
	 */
	int cameraId;
	boolean autoFocusEnabled;
	/**
	 * Output folder, ending in MultiRecorder/video or MultiRecorder/picture; the file browser is
	 * opened on its parent.
	 */
	File saveDir;
	MediaRecorder recorder;
	/**
	 * recording and capturingPictures tell the stop button which run to end; one click checks
	 * both.
	 */
	boolean recording;
	CaptureCountdownTimer timer;
	boolean capturingPictures;
	int pictureCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.capture);
		surfaceView = (SurfaceView) findViewById(R.id.capture_surfaceview);
		// Push-buffer surfaces are what camera preview needs on older platforms; newer ones ignore
		// the setting.
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// As the tests show, creating the surface opens the camera with the current settings, and
		// destroying it releases the camera.
		surfaceView.getHolder().addCallback(new CaptureSurfaceCallback(this));
	}

	/**
	 * 打开当前摄像头并按设置预览
	 */
	void applyPreference(SharedPreferences preferences) {
		// Camera.open throws if the id is missing or the camera is held, so releaseCamera must run
		// before any reopen.
		camera = Camera.open(cameraId);
		try {
			// Preview is bound to the holder before startPreview; an IOException is only logged,
			// leaving a preview with no display.
			camera.setPreviewDisplay(surfaceView.getHolder());
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		Camera.Parameters parameters = camera.getParameters();
		autoFocusEnabled = parameters.getSupportedFocusModes().contains(
				Camera.Parameters.FOCUS_MODE_AUTO);
		if (mode == 1) {
			// The label is split on an upper-case X, so "1280X720" gives width 1280 and height
			// 720.
			String[] size = pictureInfo.getResolutionLabel().split("X");
			parameters.setPictureSize(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
			// Parameters are written back only in picture mode; video mode keeps the camera's own
			// picture size.
			camera.setParameters(parameters);
		}
		camera.startPreview();
		String path = preferences.getString("filepath", "");
		// An empty "filepath" preference falls back to the external storage root, so with nothing
		// chosen, video lands in <external>/MultiRecorder/video.
		if (path.length() == 0) {
			path = Environment.getExternalStorageDirectory().getPath();
		}
		saveDir = FileUtils.ensureDir(path + "/MultiRecorder/" + (mode == 0 ? "video" : "picture"));
	}

	void releaseCamera() {
		// The null check makes a second call, or a call before any open, do nothing.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.capture_imagebutton_start:
			if (mode == 0) {
				startRecording();
			}
			else {
				capturingPictures = true;
				// The count restarts so that the first saved picture shows as 1 in timerText.
				pictureCount = 0;
				// Both settings are in seconds and turn into milliseconds. With pic_last 20 and
				// pic_duration 10 the timer gets 20000 and 10000; the tests then see a picture at
				// 10 s and the run end at 20 s.
				timer = new CaptureCountdownTimer(this,
						Integer.parseInt(pictureInfo.getLastValue()) * 1000L,
						Integer.parseInt(pictureInfo.getDurationValue()) * 1000L);
				timer.start();
				showCapturing(true);
			}
			break;
		case R.id.capture_imagebutton_stop:
			// Checking both flags lets one button end either run, and does nothing when neither is
			// active.
			if (recording) {
				stopRecording();
			}
			if (capturingPictures) {
				stopPictureCapture();
			}
			break;
		case R.id.capture_imagebutton_setting:
			startActivity(new Intent(this, Setting.class));
			break;
		case R.id.capture_imagebutton_showfiles:
			HashMap extras = new HashMap();
			// The parent folder is passed, so the browser lists MultiRecorder itself rather than
			// one mode's folder; the path travels through AppManager extras, not the Intent.
			extras.put("path", saveDir.getParent());
			AppManager.getInstance().setExtras(extras);
			startActivity(new Intent(this, FileManage.class));
			break;
		case R.id.capture_imagebutton_switchcamera:
			// The open camera must be released before the other id can be opened.
			releaseCamera();
			cameraId = 1 - cameraId;
			applyPreference(preferences);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back leaves the whole app through AppManager instead of finishing only this screen.
		AppManager.getInstance().exitApp();
	}

	/**
	 * 开始录像：只保留设置个数的视频
	 */
	void startRecording() {
		// Files are sorted newest first and all but count - 1 are deleted, leaving room for the
		// new file. With count 2 and 0.mp4, 1.mp4 and 2.mp4 present, only 2.mp4 stays.
		FileUtils.deleteExcessFiles(FileUtils.sortByLastModified(saveDir.listFiles()),
				Integer.parseInt(videoInfo.getCountValue()) - 1);
		// The camera is unlocked so MediaRecorder can take it over; stopRecording locks it again.
		camera.unlock();
		recorder = new MediaRecorder();
		recorder.setCamera(camera);
		// MediaRecorder needs this order: sources first, then the profile (format and encoders),
		// then output, limits and listeners, then prepare.
		recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		recorder.setProfile(CamcorderProfile.get(cameraId,
				Integer.parseInt(videoInfo.getResolutionIndex())));
		// Each file is named by the current timestamp, so every recording gets a new path.
		recorder.setOutputFile(new File(saveDir, FileUtils.timestampNow() + ".mp4").getPath());
		// Length is stored in minutes: 10 gives 10 * 60 * 1000 = 600000 ms. Reaching it fires the
		// info listener, which the tests show releasing this recorder and starting a new file.
		recorder.setMaxDuration(Integer.parseInt(videoInfo.getLengthValue()) * 60 * 1000);
		recorder.setOnInfoListener(new MediaInfoListener(this));
		recorder.setOnErrorListener(new MediaErrorListener(this));
		recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
		try {
			recorder.prepare();
			recorder.start();
			recording = true;
			// The chronometer counts up from this moment while recording.
			countdown.setBase(SystemClock.elapsedRealtime());
			countdown.start();
			showCapturing(true);
		}
		catch (IOException e) {
			// A failed prepare or start is only logged; recording stays false and the start button
			// stays visible.
			e.printStackTrace();
		}
	}

	void stopRecording() {
		// The recorder is stopped and released before camera.lock, because it holds the camera
		// until released.
		recorder.stop();
		recorder.release();
		camera.lock();
		recording = false;
		countdown.stop();
		showCapturing(false);
	}

	void takePicture() {
		// Only the JPEG callback is given; shutter and raw callbacks are null.
		camera.takePicture(null, null, new PictureSaveCallback(this));
	}

	void stopPictureCapture() {
		// Cancelling stops further ticks, and clearing the flag makes a later stop click skip this
		// branch.
		timer.cancel();
		capturingPictures = false;
		showCapturing(false);
	}

	private void showCapturing(boolean capturing) {
		// Start and stop are shown in turn, never together.
		startButton.setVisibility(capturing ? View.GONE : View.VISIBLE);
		stopButton.setVisibility(capturing ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
