package event

/** Posted on "FCMTokenEvent" when Firebase hands out a new push token. */
class FcmTokenEvent(val fcmToken: String)
