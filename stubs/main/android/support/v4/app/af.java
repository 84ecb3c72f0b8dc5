/*
 * Stand-in for the support library's notification builder, which the code calls under this shrunk
 * name and no served package holds. It hands each call on to android.app.Notification.Builder.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class af {
	private final Notification.Builder builder;

	public af(Context context) {
		builder = new Notification.Builder(context);
	}

	/** Title. */
	public af a(CharSequence title) {
		builder.setContentTitle(title);
		return this;
	}

	/** Small icon. */
	public af a(int icon) {
		builder.setSmallIcon(icon);
		return this;
	}

	/** Content intent. */
	public af a(PendingIntent intent) {
		builder.setContentIntent(intent);
		return this;
	}

	/** Builds the notification. */
	public Notification a() {
		return builder.build();
	}
}
