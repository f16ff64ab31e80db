package com.valraren.network.models.update

/**
 * What the update screen shows: the kind of update, its texts and store link, and the app version
 * it was received on.
 */
interface UpdateData {
    val updateType: UpdateType?
    val code: Int
    val title: String?
    val subTitle: String?
    val link: String?
    val isWipeCustomerData: Boolean
    val ctaLabelUpdate: String?
    val ctaLabelLater: String?
    var versionWhenReceived: Int?

    fun isCritical(): Boolean

    fun isEmpty(): Boolean

    fun isUserStillOnOldVersion(versionCode: Int): Boolean
}
