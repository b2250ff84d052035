/*
 * Turns each incoming push message's data payload into a system notification that opens the
 * dashboard. onMessageReceived reads the title, body, pagename and redirection entries from the
 * data map and puts the last two as extras on an intent for DashboardActivity. On Android O and
 * later it first registers the admin channel through setupChannels. The notificationManager field
 * must be set before setupChannels runs, because that method registers the channel only when the
 * field is non-null.
 */
package com.obdatix.activities.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.obdatix.activities.dashbaord.DashboardActivity;

import java.util.Random;

import sahl.tech.obdatix.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

  private NotificationManager notificationManager;
  /**
   * The builder and the channel registration both use this value. On Android O and later, a
   * notification posted to a channel id that has no registered channel is not shown, so the two
   * must stay the same.
   */
  private static String ADMIN_CHANNEL_ID= "admin_channel";
  public MyFirebaseMessagingService() {

  }


  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    super.onMessageReceived(remoteMessage);
    // Logs the whole data map, serialized as JSON.
    Log.d("MSG",new Gson().toJson(remoteMessage.getData())+" DSJLDS");
    NotificationCompat.Builder notificationBuilder;

    Intent intent = new Intent(this, DashboardActivity.class);
    // A missing key gives a null extra, since Map.get returns null for it. The dashboard receives
    // the value exactly as passed.
    intent.putExtra("pagename",remoteMessage.getData().get("pagename"));
    intent.putExtra("redirection",remoteMessage.getData().get("redirection"));
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      setupChannels();
    }

    // Random id so that each message gets its own notification
    Random rand = new Random();
    // Values run from 0 to 59999. A repeated value replaces the notification already shown under
    // that id.
    int notificationId = rand.nextInt(60000);
    // The id is also the request code, so each notification keeps its own one-shot intent.
    PendingIntent contentIntent = PendingIntent.getActivity(this,notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

    Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    notificationBuilder = new NotificationCompat.Builder(this, ADMIN_CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(remoteMessage.getData().get("title"))
            .setContentText(remoteMessage.getData().get("body"))
            .setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(remoteMessage.getData().get("body"))
                    .setBigContentTitle(remoteMessage.getData().get("title")))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(contentIntent);


    notificationManager.notify(notificationId, notificationBuilder.build());

  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  private void setupChannels(){
    CharSequence adminChannelName = getResources().getString(R.string.lbl_notification_arrive_on_order_status);
    String adminChannelDescription = getString(R.string.notification);
    NotificationChannel adminChannel;
    // Registering a channel whose id already exists does not create a second one, so this can run
    // on every message.
    adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_HIGH);
    adminChannel.setDescription(adminChannelDescription);
    adminChannel.enableLights(true);
    adminChannel.setLightColor(Color.RED);
    adminChannel.enableVibration(true);
    if (notificationManager != null) {
      notificationManager.createNotificationChannel(adminChannel);
    }
  }




  @Override
  public void onNewToken(String token) {
    // Only forwards to the superclass. The token is not stored or sent anywhere in this class.
    super.onNewToken(token);
  }

}
