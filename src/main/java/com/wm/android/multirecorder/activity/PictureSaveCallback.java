/*
 * Saves each picture the camera delivers as a JPEG in capture.saveDir, named by the current
 * timestamp, then increments the on-screen picture count and restarts the preview.
 */
package com.wm.android.multirecorder.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import com.wm.android.multirecorder.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class PictureSaveCallback implements Camera.PictureCallback {

	final Capture capture;

	PictureSaveCallback(Capture capture) {
		this.capture = capture;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// 先获取照片
		Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);

		File picturefile = new File(capture.saveDir.getAbsolutePath(),
				FileUtils.timestampNow() + ".jpg");
		// 保存照片
		try {
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(picturefile));
			// The frame is decoded and re-encoded at quality 100 rather than written as received.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			capture.timerText.setText(String.valueOf(++capture.pictureCount));
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		// Runs even when saving failed, because the camera preview stops after a picture is taken
		// and the next tick needs it running.
		capture.camera.startPreview();
	}
}
