/*
 * Tests the settings screen against a local HTTP server. They cover settings carried back into
 * Capture, the About screen and its AppManager registration, the update prompt appearing only for
 * a newer version, and the package download with its install notification. Before each test a
 * temporary folder is served and the JVM's HTTP proxy is pointed at it, so the app's update
 * requests are answered from files written by serve. After each test the server stops and the
 * proxy properties are cleared.
 */
package com.wm.android.multirecorder.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.wm.android.multirecorder.R;
import com.wm.android.multirecorder.util.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	private File served;
	private HttpServer server;

	@Before
	public void startUpdateServer() throws Exception {
		served = Files.createTempDirectory("served").toFile();
		new File(served, "multirecorder/app").mkdirs();
		// Port 0 lets the system choose a free port, which is read back from getAddress for the
		// proxy setting.
		server = UpdateServer.start(served, 0);
		// With the proxy set, every plain HTTP request, whatever host it names, reaches this
		// server, which looks only at the request path under the served folder.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopUpdateServer() {
		server.stop(0);
		// Clearing the properties keeps later tests from sending requests to a stopped port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private void serve(String name, byte[] body) throws Exception {
		// Overwrites the file, so a test can change the served answer between checks.
		Files.write(new File(served, "multirecorder/app/" + name).toPath(), body);
	}

	@Test
	public void newSettingsShowAndApplyBackInCapture() throws Exception {
		Capture capture = Start.launch();
		Camera first = capture.camera;
		Setting setting = Start.openSetting(capture);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(capture.surfaceView).getFakeSurfaceHolder();
		// Destroying the surface, as leaving the screen would, releases the first camera.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
		assertTrue(shadowOf(first).isReleased());

		((ListPreference) setting.findPreference("mode")).setValue("1");
		((ListPreference) setting.findPreference("pic_resolution")).setValue("1");
		// Re-creating the surface reapplies the changed preferences.
		Start.createSurface(capture);
		// Picture mode with resolution index 1 yields 1280X720, a picture width of 1280, and
		// saving under MultiRecorder/picture.
		assertEquals("拍照模式\n分辨率1280X720\n拍照间隔 10秒\n持续10分钟", capture.informationText.getText().toString());
		assertEquals(1280, capture.camera.getParameters().getPictureSize().width);
		assertEquals(new File(Environment.getExternalStorageDirectory(), "MultiRecorder/picture"), capture.saveDir);
	}

	@Test
	public void aboutShowsNameAndVersion() throws Exception {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		Preference about = setting.findPreference("about");
		// The About click starts an intent, which is used to build the About screen.
		about.getOnPreferenceClickListener().onPreferenceClick(about);
		Intent intent = shadowOf(setting).getNextStartedActivity();
		ActivityController<About> controller = Robolectric.buildActivity(About.class, intent).setup();
		TextView text = (TextView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		// The text is the application label plus the version name 1.0.
		assertEquals("多功能录像机 1.0", text.getText().toString());
		// A closed screen is no longer kept for exitApp
		Field activities = AppManager.class.getDeclaredField("activities");
		activities.setAccessible(true);
		assertTrue(((List) activities.get(AppManager.getInstance())).contains(controller.get()));
		assertFalse(((List) activities.get(AppManager.getInstance())).contains(controller.destroy().get()));
	}

	@Test
	public void updatePromptOnlyForANewerVersion() throws Exception {
		// The server answers version=2, newer than the installed build, so the prompt should
		// appear.
		serve("version", "version=2".getBytes());
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		String prompt = setting.getString(R.string.findnewversionprompt);
		// Waits because the check runs on its own thread; success sets the prompt as summary and
		// adds a click listener.
		assertTrue(Start.waitFor(() -> prompt.equals(setting.updatePreference.getSummary())));
		assertNotNull(setting.updatePreference.getOnPreferenceClickListener());

		// A version that is not newer, and a body without the version key, both leave summary and
		// listener null.
		for (String body : new String[] { "version=1", "other=3" }) {
			serve("version", body.getBytes());
			Setting current = Robolectric.buildActivity(Setting.class).setup().get();
			// Running the task inline and idling the looper avoids waiting on a thread.
			new VersionCheckTask(current).run();
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(current.updatePreference.getSummary());
			assertNull(current.updatePreference.getOnPreferenceClickListener());
		}
	}

	@Test
	public void downloadSavesTheApkAndOffersToInstallIt() throws Exception {
		byte[] apk = new byte[3000];
		// Filled with 7s so its content differs from the zero bytes of the old file.
		Arrays.fill(apk, (byte) 7);
		serve("version", "version=2".getBytes());
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		NotificationManager manager = (NotificationManager) setting.getSystemService(Context.NOTIFICATION_SERVICE);
		File saved = new File(Environment.getExternalStorageDirectory(), "download/multirecorder.apk");
		// A failed download offers nothing to install; a longer old package is wholly replaced
		setting.notificationManager = manager;
		// Run inline while only the version file is served, so the package request gets a 404.
		setting.apkDownloadTask.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(manager).getNotification(1127));
		Files.write(saved.toPath(), new byte[4000]);
		serve("multirecorder.apk", apk);

		// Once the newer version is seen, the update preference gains a listener; clicking it
		// starts the download.
		assertTrue(Start.waitFor(() -> setting.updatePreference.getOnPreferenceClickListener() != null));
		setting.updatePreference.getOnPreferenceClickListener().onPreferenceClick(setting.updatePreference);
		// Completion shows as notification 1127 gaining a content intent.
		assertTrue(Start.waitFor(() -> shadowOf(manager).getNotification(1127).contentIntent != null));

		// The saved file holds exactly the 3000 served bytes.
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
		Notification done = shadowOf(manager).getNotification(1127);
		assertEquals("下载完成，点击安装 0MB/0MB", done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// The notification's pending intent carries an install intent for the saved file with the
		// package-archive MIME type.
		Intent install = shadowOf(done.contentIntent).getSavedIntent();
		assertEquals(Uri.fromFile(saved), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}
}
