package com.game.mail.net.response

import t4.b_2

/**
 * package is a Kotlin keyword, so the property is named packageData instead.
 */
data class MailConfigBean(
    val payment: List<PaymentBean>,
    // serialized under the JSON key "package"
    @field:b_2("package")
    val packageData: VersionBean,
)
