/*
 * Robolectric tests of the "more apps" feed and of push messages. splashToList starts
 * AdvertiseSplash and waits for the AdvertiseActivity it launches. Network conditions are set
 * through the connectivity shadow, a StandInServer on a free port, and a default ProxySelector
 * that breaks only the feed's path. A push is delivered by calling onMessageReceived directly,
 * then followed through the notification's content intent.
 */
package com.welvodor.vehiclespeedalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.welvodor.standin.StandInServer;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/**
 * The "more apps" feed as AdvertiseSplash loads it (offline asset, the stand-in server's feed, the
 * saved copy) and AdvertiseActivity lists it; a push message's notification and the screen its tap opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAndMessagesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	// Starts AdvertiseSplash, waits for the list it opens and returns that list's started activity.
	private AdvertiseActivity splashToList() throws Exception {
		// Polls for up to 8 s, idling the main looper every 100 ms, since the splash may start the
		// list only after other work. If nothing starts, next stays null and the assertion line
		// throws.
		Robolectric.buildActivity(AdvertiseSplash.class).setup();
		Intent next = null;
		for (long end = System.currentTimeMillis() + 8000; next == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(app).getNextStartedActivity();
		}
		assertEquals(AdvertiseActivity.class.getName(), next.getComponent().getClassName());
		// Built from the splash's own intent, so the list receives whatever extras the splash
		// attached.
		return Robolectric.buildActivity(AdvertiseActivity.class, next).setup().get();
	}

	private static String row(AdvertiseActivity list, int i) {
		// getChildAt counts only laid-out children, so i must be a row on screen.
		return ((TextView) ((ListView) list.findViewById(R.id.listView)).getChildAt(i).findViewById(R.id.title)).getText().toString();
	}

	private void noNetwork() {
		// Clearing the active network info gives the offline start checked by its "offline"
		// status.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void offlineListsTheBundledFeedAndATapOpensItsLink() throws Exception {
		noNetwork();
		AdvertiseActivity list = splashToList();
		assertEquals("offline", list.getIntent().getStringExtra("status"));
		ListView listView = list.findViewById(R.id.listView);
		assertEquals(1, listView.getCount());
		assertEquals("More apps from the developer", row(list, 0));
		listView.performItemClick(listView.getChildAt(0), 0, 0);
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://play.google.com/store/apps/dev?id=0000000000000000000", view.getDataString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start draws it: decoding the saved pictures needs java.io opened
	public void onlineListsTheServersFeedAndAFailedFetchOrAnOfflineStartShowsTheSavedOne() throws Exception {
		// Port 0 picks a free port. The finally block stops the server even when an assertion
		// inside fails.
		StandInServer server = StandInServer.start(0, new File("src/main/assets"));
		AdvertiseActivity list, failed;
		// Keeps the system-wide selector so the finally block can restore it for later tests.
		ProxySelector all = ProxySelector.getDefault();
		try {
			// The sandbox's first Apache client call loads its classes for longer than the splash's 2 s probe.
			new DefaultHttpClient().execute(new HttpGet("http://m.google.com"));
			// A feed that cannot be saved (a folder where the file goes) is still listed.
			File saved = app.getFileStreamPath("TDRSSFeed.td");
			// mkdirs must succeed; otherwise the path already existed and the unsavable case would
			// not be exercised.
			assertTrue(saved.mkdirs());
			assertEquals(2, ((ListView) splashToList().findViewById(R.id.listView)).getCount());
			// Removing the directory lets the next fetch save its copy, which the later starts
			// read back.
			assertTrue(saved.delete());
			list = splashToList();
			// The probe answers but the feed's server does not: the saved feed is listed.
			ProxySelector.setDefault(new ProxySelector() {
				@Override
				public List<Proxy> select(URI uri) {
					// Only paths ending in /rss2.xml are sent through a proxy on loopback port 1;
					// every other URI keeps the saved selector's answer.
					return uri.getPath().endsWith("/rss2.xml") ? Collections.singletonList(
							new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), 1))) : all.select(uri);
				}

				@Override
				public void connectFailed(URI uri, SocketAddress sa, IOException e) {
				}
			});
			failed = splashToList();
		} finally {
			ProxySelector.setDefault(all);
			server.stop();
		}
		// These checks run after the finally block, so the selector and server are reset even if a
		// check fails.
		assertEquals(2, ((ListView) failed.findViewById(R.id.listView)).getCount());
		assertEquals("Trip Notes", row(failed, 0));
		// An online start sends no status extra.
		assertNull(list.getIntent().getStringExtra("status"));
		assertEquals(2, ((ListView) list.findViewById(R.id.listView)).getCount());
		assertEquals("Trip Notes", row(list, 0));
		assertEquals("Bus Stop Timer", row(list, 1));
		// The picture DOMParser saved (96 px) replaces the row's placeholder icon.
		ImageView picture = ((ListView) list.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.icon);
		assertEquals(96, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

		// With the network gone after a saved fetch, the splash lists the saved copy, still two
		// items.
		noNetwork();
		list = splashToList();
		assertEquals(2, ((ListView) list.findViewById(R.id.listView)).getCount());
		assertEquals("Bus Stop Timer", row(list, 1));
		// Unit_1's MoreApp hands no feed: the saved one is shown.
		list = Robolectric.buildActivity(AdvertiseActivity.class).setup().get();
		assertEquals("Trip Notes", row(list, 0));
	}

	@Test
	public void bothParsersReadEveryItemOfACompactFeedWithAnEmptyElement() throws Exception {
		// The first item's description is an empty element, and the second item has neither
		// description nor date. Both parsers must still return two items and strip " +0000" from
		// the date.
		File xml = new File(app.getCacheDir(), "compact.xml");
		Files.write(xml.toPath(), ("<rss><channel><item><title>Trip Notes</title><description/><link>http://a.example/1</link>"
				+ "<pubDate>Mon, 03 Aug 2026 09:00:00 +0000</pubDate></item><item><title>Bus Stop Timer</title>"
				+ "<link>http://a.example/2</link></item></channel></rss>").getBytes(StandardCharsets.UTF_8));
		String url = xml.toURI().toString();
		// A file: URI lets both URL-taking parsers read the feed without a network.
		for (RSSFeed feed : new RSSFeed[] {new DOMParser().parseXml(url, app), new MyDOMParser().parseXml(url, app)}) {
			assertEquals(2, feed.getItemCount());
			assertEquals("Trip Notes", feed.getItem(0).getTitle());
			assertEquals("Mon, 03 Aug 2026 09:00:00", feed.getItem(0).getDate());
			assertEquals("Bus Stop Timer", feed.getItem(1).getTitle());
			assertEquals("http://a.example/2", feed.getItem(1).getLink());
		}
	}

	@Test
	public void pushMessageNotifiesAndItsTapShowsTheText() throws Exception {
		// The message carries only a data payload, under "my_custom_key".
		Bundle data = new Bundle();
		data.putString("my_custom_key", "Road closed at 5");
		Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(MyFirebaseMessagingService.NOTIFICATION_ID);
		assertEquals("Road closed at 5", n.extras.getString(Notification.EXTRA_TEXT));
		// Android 8+ drops a notification whose channel does not exist.
		assertTrue(n.getChannelId() != null && nm.getNotificationChannel(n.getChannelId()) != null);
		// The saved intent is the one the PendingIntent would start, so building G_FirebaseMessage
		// from it gives the screen a tap opens.
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		G_FirebaseMessage screen = Robolectric.buildActivity(G_FirebaseMessage.class, tap).setup().get();
		assertEquals("Road closed at 5", ((TextView) screen.findViewById(R.id.txt_message)).getText().toString());
	}
}
