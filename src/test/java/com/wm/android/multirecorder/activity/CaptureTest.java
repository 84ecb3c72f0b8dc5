/*
 * Robolectric tests of the capture screen, each starting from Start.launch. They cover the default
 * video settings and preview, the video loop trimming old files and rolling over at the maximum
 * duration, timed pictures that wait for focus and end on their own, and camera switching.
 * setPreferences writes string preferences before launch so the new screen reads them.
 */
package com.wm.android.multirecorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

	/**
	 * Takes alternating key and value arguments; commit writes synchronously, so the screen
	 * launched next sees them.
	 */
	static void setPreferences(String... keysAndValues) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			editor.putString(keysAndValues[i], keysAndValues[i + 1]);
		}
		editor.commit();
	}

	@Test
	public void mainLeadsToCaptureScreen() throws Exception {
		Capture capture = Start.launch();
		assertEquals("视频模式\n清晰度 默认\n时长 10 分钟\n循环 10 个", capture.informationText.getText().toString());
		assertSame(capture, shadowOf(capture.startButton).getOnClickListener());
		assertEquals(View.GONE, capture.stopButton.getVisibility());
		assertFalse(capture.switchCameraButton.isEnabled());
		assertTrue(shadowOf(capture.camera).isPreviewing());
		// Both checks come from the shadow camera, which previews once the surface exists and
		// lists FOCUS_MODE_AUTO.
		assertTrue(capture.autoFocusEnabled);
		// No filepath is set, so saving falls back to the external storage root.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "MultiRecorder/video"), capture.saveDir);
		assertTrue(capture.saveDir.isDirectory());
	}

	@Test
	public void videoLoopKeepsTheNewestAndStartsTheNextFile() throws Exception {
		// A count of 2 keeps one old file beside the new recording.
		setPreferences("video_number", "2");
		Capture capture = Start.launch();
		// A profile is registered for camera 0 at QUALITY_LOW so setProfile has one to read when
		// start is clicked.
		ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
				ShadowCamcorderProfile.createProfile(60, 0, 2, 2, 1000000, 30, 640, 480, 3, 96000, 44100, 1));
		for (int i = 0; i < 3; i++) {
			File old = new File(capture.saveDir, i + ".mp4");
			old.createNewFile();
			// Times of 1000000000, 2000000000 and 3000000000 ms make 2.mp4 the newest.
			old.setLastModified(1000000000L * (i + 1));
		}
		capture.startButton.performClick();
		assertTrue(capture.recording);
		assertEquals(View.GONE, capture.startButton.getVisibility());
		// Only the newest old file remains; 0.mp4 and 1.mp4 were deleted.
		assertEquals("[2.mp4]", java.util.Arrays.toString(capture.saveDir.list()));
		MediaRecorder first = capture.recorder;
		// The default length of 10 minutes becomes 600000 ms.
		assertEquals(10 * 60 * 1000, shadowOf(first).getMaxDuration());

		// Simulates reaching the maximum duration: the first recorder is released and a second one
		// records to a different path.
		shadowOf(first).getInfoListener().onInfo(first, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(first).getState());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(capture.recorder).getState());
		assertNotEquals(shadowOf(first).getOutputPath(), shadowOf(capture.recorder).getOutputPath());

		capture.stopButton.performClick();
		assertFalse(capture.recording);
		assertEquals(View.VISIBLE, capture.startButton.getVisibility());
	}

	@Test
	public void timedPicturesNeedFocusAndEndByThemselves() throws Exception {
		// Mode 1 means pictures, with a 10 s interval and a 20 s run.
		setPreferences("mode", "1", "pic_duration", "10", "pic_last", "20");
		Capture capture = Start.launch();
		capture.startButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A focus callback that reports failure saves no picture.
		shadowOf(capture.camera).invokeAutoFocusCallback(false, capture.camera);
		assertEquals(0, capture.saveDir.list().length);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// After one 10 s interval, a successful focus saves one .jpg, and timerText counts it as
		// 1.
		shadowOf(capture.camera).invokeAutoFocusCallback(true, capture.camera);
		String[] pictures = capture.saveDir.list();
		assertEquals(1, pictures.length);
		assertTrue(pictures[0].endsWith(".jpg"));
		assertEquals("1", capture.timerText.getText().toString());
		assertTrue(capture.capturingPictures);

		// The second interval completes the 20 s run, so capturing stops by itself and start shows
		// again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertFalse(capture.capturingPictures);
		assertEquals(View.VISIBLE, capture.startButton.getVisibility());
	}

	@Test
	public void switchOpensTheOtherCamera() throws Exception {
		// A front camera at id 1 gives the switch a second camera to open, next to the id 0 that
		// launch adds.
		Start.addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
		Capture capture = Start.launch();
		Camera back = capture.camera;
		capture.switchCameraButton.performClick();
		// The back camera is released first, then id 1 opens with preview running.
		assertTrue(shadowOf(back).isReleased());
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowOf(capture.camera).isPreviewing());
	}
}
