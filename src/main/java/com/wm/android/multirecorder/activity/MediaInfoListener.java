/*
 * When the recorder reports that it has reached its maximum duration, recording is stopped and
 * started again, so it continues past the limit; other info events are ignored.
 */
package com.wm.android.multirecorder.activity;

import android.media.MediaRecorder;

class MediaInfoListener implements MediaRecorder.OnInfoListener {

	final Capture capture;

	MediaInfoListener(Capture capture) {
		this.capture = capture;
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
			// 录制到时间后关闭录制重启录制
			capture.stopRecording();
			try {
				// Waits one second between stop and restart; an interrupt only cuts the wait
				// short.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			capture.startRecording();
		}
	}
}
