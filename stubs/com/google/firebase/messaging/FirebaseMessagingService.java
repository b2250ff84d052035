// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase push, not served):
// the service the app extends to receive pushes and new tokens. Nothing delivers pushes here; a
// test can call onMessageReceived directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
