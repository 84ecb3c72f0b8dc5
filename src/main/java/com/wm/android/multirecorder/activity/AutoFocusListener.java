/*
 * Takes the scheduled picture once autofocus succeeds; if focusing fails, that tick's picture is
 * skipped and not retried.
 */
package com.wm.android.multirecorder.activity;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {

	final CaptureCountdownTimer timer;

	AutoFocusListener(CaptureCountdownTimer timer) {
		this.timer = timer;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (success) {
			// 对焦成功才可以截图
			timer.capture.takePicture();
		}
	}
}
