package app.update

import com.valraren.network.models.update.UpdateData
import com.valraren.network.models.update.UpdateType

/**
 * An update read from the "update" object of a response. The store link is its link, and the
 * tracking code its code.
 */
data class UpdateDataImpl(
    override val updateType: UpdateType?,
    val wipeCustomerData: Boolean,
    val trackingCode: Int,
    override val title: String?,
    override val subTitle: String?,
    val storeUrl: String?,
    override val ctaLabelUpdate: String?,
    override val ctaLabelLater: String?,
    override var versionWhenReceived: Int?,
) : UpdateData {

    override val code: Int
        get() = trackingCode

    override val link: String?
        get() = storeUrl

    override val isWipeCustomerData: Boolean
        get() = wipeCustomerData

    override fun isCritical(): Boolean = updateType == UpdateType.CRITICAL

    /**
     * True when the type, title or link is missing or empty.
     */
    override fun isEmpty(): Boolean =
        updateType == null || title.isNullOrEmpty() || storeUrl.isNullOrEmpty()

    /**
     * True when no version was recorded, or the app is still on the version it was received on.
     */
    override fun isUserStillOnOldVersion(versionCode: Int): Boolean =
        versionWhenReceived == null || versionWhenReceived == versionCode
}
