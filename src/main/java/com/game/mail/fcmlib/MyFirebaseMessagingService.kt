/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. A message with a data payload
 * becomes a local notification through NotificationHelper. A new registration token is handed to
 * the rest of the app by posting an FcmTokenEvent on the bus channel named FCMTokenEvent, rather
 * than being sent anywhere from this class.
 */
package com.game.mail.fcmlib

import com.game.mail.utils.NotificationHelper
import com.game.mail.utils.UiUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import event.FcmTokenEvent
import bus.EventBus

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud
     *                      Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        UiUtils.logDebug("MyFirebaseMsgService" + "From: " + remoteMessage.from)

        val msgData = remoteMessage.data
        // Messages with an empty data map are logged and then dropped.
        if (msgData.isNotEmpty()) {
            UiUtils.logDebug("MyFirebaseMsgService" + "Message data payload: $msgData")
            // Any missing key becomes an empty string, so showNotification always receives five
            // non-null strings.
            val type: String = msgData["type"] ?: ""
            val count: String = msgData["count"] ?: ""
            val title: String = msgData["title"] ?: ""
            val text: String = msgData["text"] ?: ""
            val uid: String = msgData["uid"] ?: ""
            NotificationHelper.showNotification(this, type, count, title, text, uid)
        }
    }

    override fun onNewToken(token: String) {
        UiUtils.logDebug("MyFirebaseMsgService" + "Refreshed token")
        sendRegistrationTokenToServer(token)
    }

    private fun sendRegistrationTokenToServer(token: String) {
        UiUtils.logDebug("MyFirebaseMsgService" + "sendRegistrationTokenToServer")
        // Subscribers to the FCMTokenEvent channel receive the token.
        EventBus.get("FCMTokenEvent").post(FcmTokenEvent(token))
    }
}
