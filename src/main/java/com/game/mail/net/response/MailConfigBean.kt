package com.game.mail.net.response

import com.google.gson.annotations.SerializedName

/**
 * package is a Kotlin keyword, so the property is named packageData instead.
 */
data class MailConfigBean(
    val payment: List<PaymentBean>,
    // serialized under the JSON key "package"
    @field:SerializedName("package")
    val packageData: VersionBean,
)
