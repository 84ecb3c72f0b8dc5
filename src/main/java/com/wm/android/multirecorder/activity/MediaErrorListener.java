/*
 * On any recorder error, whatever its codes, stops whichever of video recording or picture capture
 * is flagged as active on the Capture activity.
 */
package com.wm.android.multirecorder.activity;

import android.media.MediaRecorder;
import android.util.Log;

class MediaErrorListener implements MediaRecorder.OnErrorListener {

	final Capture capture;

	MediaErrorListener(Capture capture) {
		this.capture = capture;
	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		Log.d("error ", "occurs");
		if (capture.recording) {
			capture.stopRecording();
		}
		if (capture.capturingPictures) {
			capture.stopPictureCapture();
		}
	}
}
