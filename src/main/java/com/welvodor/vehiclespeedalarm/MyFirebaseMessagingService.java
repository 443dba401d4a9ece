/*
 * Receives Firebase Cloud Messaging messages and turns them into status-bar notifications.
 * onMessageReceived logs the sender and payloads, takes the value under "my_custom_key" from the
 * data payload, and passes it through analyseMyNotification to sendMessageOnlyNotification, which
 * shows it on its own channel and opens G_FirebaseMessage when tapped. The other send methods
 * differ only in what a tap opens: a web link, AdvertiseActivity, or nothing. The four public send
 * methods post under NOTIFICATION_ID, so each new one replaces the one already shown, while
 * sendNotification posts under id 0.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	private static final String TAG = "MyFirebaseMsgService";

	/**
	 * Runs once per incoming message, whether or not it has a data payload, so a notification is
	 * posted for every message received.
	 */
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Log.d(TAG, "From: " + remoteMessage.getFrom());

		// Check if message contains a data payload.
		if (remoteMessage.getData().size() > 0) {
			Log.d(TAG, "Message data payload: " + remoteMessage.getData());
		}

		// Map.get returns null when the data payload has no such key, and that null is passed on
		// unchanged as the notification text.
		String customNotification = remoteMessage.getData().get("my_custom_key");
		analyseMyNotification(customNotification);

		// Check if message contains a notification payload.
		if (remoteMessage.getNotification() != null) {
			Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
		}
	}


	/**
	 * Posting again with an id that is already shown updates that notification in place rather
	 * than adding a second one.
	 */
	public static final int NOTIFICATION_ID = 1;
	/**
	 * Used both to create the channel and to build the notification in
	 * sendMessageOnlyNotification; the two must match for the notification to appear on Android 8
	 * and later.
	 */
	private static final String CHANNEL_ID = "com.welvodor.vehiclespeedalarm.message_id";

	NotificationCompat.Builder builder;
	/**
	 * Reassigned at the start of every send method, so it holds no state from one call to the
	 * next.
	 */
	private NotificationManager mNotificationManager;

	/**
	 * Create and show a simple notification containing the received FCM message.
	 *
	 * @param messageBody FCM message body received.
	 */
	private void sendNotification(String messageBody) {
		Intent intent = new Intent(this, AdvertiseActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// With FLAG_ONE_SHOT the pending intent can be used once. FLAG_ACTIVITY_CLEAR_TOP closes
		// an existing AdvertiseActivity in the task and what lies above it, and starts a new one.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
				PendingIntent.FLAG_ONE_SHOT);

		Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.circle_in_white)
				.setContentTitle("FCM Message")
				.setContentText(messageBody)
				.setAutoCancel(true)
				.setSound(defaultSoundUri)
				.setContentIntent(pendingIntent);

		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Id 0 differs from NOTIFICATION_ID, so this notification and one from the public send
		// methods can be shown side by side.
		notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
	}

	public void analyseMyNotification(String result)
	{
		// Every payload gets the same fixed title; the payload itself becomes the body.
		sendMessageOnlyNotification(result,"Check it out!");
	}

	public void sendLinkNotification(String strMsg,String strTitle, String strLink)
	{
		// Tapping the notification opens strLink through ACTION_VIEW, so strLink must parse as a
		// URI that some installed app can view.
		Log.d(TAG, "Preparing to send notification...: " + strMsg);
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		//sending user to website when is click on the notification
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, 
				new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strLink)), 0);

		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(this)
		.setSmallIcon(R.drawable.ic_launcher)
		.setContentTitle(strTitle)
		.setStyle(new NotificationCompat.BigTextStyle()
		.bigText(strMsg))
		.setContentText(strMsg);

		mBuilder.setContentIntent(contentIntent);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

		Log.d(TAG, "Notification sent successfully.");
	}

	public void sendMessageNotification(String strMsg,String strTitle)
	{
		// No content intent is set, so tapping this notification opens nothing.
		Log.d(TAG, "Preparing to send notification...: " + strMsg);
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(this)
		.setSmallIcon(R.drawable.ic_launcher)
		.setContentTitle(strTitle)
		.setStyle(new NotificationCompat.BigTextStyle()
		.bigText(strMsg))
		.setContentText(strMsg);

		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

		Log.d(TAG, "Notification sent successfully.");
	}

	public void sendShowMoreAppNotification(String strMsg,String strTitle)
	{
		Log.d(TAG, "Preparing to send notification...: " + strMsg);
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intent = new Intent(this, AdvertiseActivity.class);

		// FLAG_CANCEL_CURRENT cancels any earlier pending intent with the same request code and
		// matching intent before a new one is made.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(this)
		.setSmallIcon(R.drawable.ic_launcher)
		.setContentTitle(strTitle)
		.setStyle(new NotificationCompat.BigTextStyle()
		.bigText(strMsg))
		.setContentText(strMsg);

		mBuilder.setContentIntent(contentIntent);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

		Log.d(TAG, "Notification sent successfully.");
	}

	public void sendMessageOnlyNotification(String strMsg,String strTitle)
	{
		Log.d(TAG, "Preparing to send notification...: " + strMsg);
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Android 8+ shows a notification only on a channel that exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));

		//creates a new Intent to start the G_FirebaseMessage Activity
		Intent firebaseIntent = new Intent(getBaseContext(),G_FirebaseMessage.class);
		// G_FirebaseMessage reads the message text from this extra.
		firebaseIntent.putExtra("FirebaseMessage", strMsg);


		// FLAG_CANCEL_CURRENT makes the new pending intent carry this call's extra; an existing
		// matching pending intent would otherwise keep the text of an earlier message.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, firebaseIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(this, CHANNEL_ID)
		.setSmallIcon(R.drawable.ic_launcher)
		.setContentTitle(strTitle)
		.setAutoCancel(true)
		.setStyle(new NotificationCompat.BigTextStyle()
		.bigText(strMsg))
		.setContentText(strMsg);

		mBuilder.setContentIntent(contentIntent);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

		Log.d(TAG, "Notification sent successfully.");
	}


}
