/*
 * Three onboarding steps as bare constants; they carry no data, only their identity and
 * declaration order.
 */
package com.game.mail.models.prepare

/**
 * A step PrepareActivity walks the user through before an app opens: bind a phone number, set a
 * nickname and avatar, authorize the app. AppItemClickHandler lists the steps an app still needs
 * and hands them over in the "INTENT_STEPS" extra.
 */
enum class PrepareStep {
    BIND_PHONE,
    SET_USER_INFO,
    APP_AUTH
}
