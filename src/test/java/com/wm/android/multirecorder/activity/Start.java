/*
 * Shared Robolectric harness that starts the app the way a device would. launch registers back
 * camera 0, builds Main, waits for the intent its splash thread starts, builds Capture from that
 * intent and fires surfaceCreated so the camera opens. openSetting and waitFor serve the other
 * tests, and the start test prints the capture text, preview state, save folder, each button's
 * state and the update summary.
 */
package com.wm.android.multirecorder.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.function.BooleanSupplier;

/**
 * Starts the app in Robolectric, as the host would: `mvn -B test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/**
	 * Registers info for the id in the shadow camera so opening and facing queries find it.
	 */
	static void addCamera(int id, int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		ShadowCamera.addCameraInfo(id, info);
	}

	/** A back camera, Main, the activity its splash starts, and that Capture's preview surface. */
	static Capture launch() throws InterruptedException {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Intent intent = null;
		// Polls 50 times at 100 ms, up to 5 s, because the splash task runs on a real thread; if
		// nothing starts, intent stays null.
		for (int i = 0; i < 50 && intent == null; i++) {
			Thread.sleep(100);
			intent = shadowOf(main).getNextStartedActivity();
		}
		Capture capture = Robolectric.buildActivity(Capture.class, intent).setup().get();
		// Capture opens its camera only from its surface callback, so every registered callback
		// gets surfaceCreated.
		createSurface(capture);
		return capture;
	}

	static void createSurface(Capture capture) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(capture.surfaceView).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
	}

	static Setting openSetting(Capture capture) {
		capture.settingButton.performClick();
		// The intent started by the settings button builds the Setting screen.
		return Robolectric.buildActivity(Setting.class, shadowOf(capture).getNextStartedActivity()).setup().get();
	}

	/** Runs the main looper until done holds, for up to 5 s. */
	static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 100 rounds of 50 ms; each idles the main looper so messages posted by background
		// threads are handled before the next check.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checks once more after the loop, so a condition met in the last round still returns
		// true.
		return done.getAsBoolean();
	}

	@Test
	public void start() throws Exception {
		Capture capture = launch();
		System.out.println("== capture screen\n" + capture.informationText.getText());
		System.out.println("preview running: " + shadowOf(capture.camera).isPreviewing()
				+ ", saving to " + capture.saveDir);
		for (View button : new View[] { capture.settingButton, capture.startButton,
				capture.stopButton, capture.showFilesButton, capture.switchCameraButton }) {
			// Prints each button's resource name, whether it is shown, and whether it is disabled.
			System.out.println(button.getResources().getResourceEntryName(button.getId())
					+ (button.getVisibility() == View.VISIBLE ? " shown" : " hidden")
					+ (button.isEnabled() ? "" : ", disabled"));
		}
		Setting setting = openSetting(capture);
		waitFor(() -> setting.updatePreference.getSummary() != null);
		System.out.println("== settings, update: " + setting.updatePreference.getSummary());
	}
}
