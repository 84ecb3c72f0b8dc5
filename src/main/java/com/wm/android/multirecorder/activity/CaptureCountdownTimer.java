/*
 * Drives timed picture capture. Each tick takes one picture, running autofocus first when
 * capture.autoFocusEnabled is set, and the end of the countdown stops picture capture.
 */
package com.wm.android.multirecorder.activity;

import android.os.CountDownTimer;

/**
 * 拍照间隔任务
 * 
 */
class CaptureCountdownTimer extends CountDownTimer {

	final Capture capture;

	CaptureCountdownTimer(Capture capture, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.capture = capture;
	}

	@Override
	public void onFinish() {
		capture.stopPictureCapture();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (capture.autoFocusEnabled) {
			capture.camera.autoFocus(new AutoFocusListener(this));
		}
		else {
			capture.takePicture();
		}
	}
}
