/*
 * Models a network failure as a throwable data class that also implements UpdateData, so one
 * object can describe an HTTP error, an update demand and a call to action. Some NetworkError
 * members are derived rather than stored: appStoreLink mirrors link, and the cta getters read from
 * cta and yield null when it is absent. Equality and hashing are hand-written over the same set of
 * fields. The two status checks compare against the HTTP codes 404 and 304.
 */
package com.valraren.network.models.error

import com.valraren.network.models.response.common.cta.simplecta.CallToAction
import com.valraren.network.models.response.common.error.ErrorDetails
import com.valraren.network.models.update.UpdateData
import com.valraren.network.models.update.UpdateType
import okhttp3.Headers

/**
 * Extending Throwable lets callers throw it directly. Status, headers and versionWhenReceived are
 * var, so changing them after the object is stored in a hash-based set or map changes its hash
 * code and lookups fail.
 */
data class NetworkErrorModel(
    override var status: Int = 0,
    override val updateType: UpdateType? = null,
    override val code: Int = 0,
    override val title: String? = null,
    override val subTitle: String? = null,
    override val link: String? = null,
    override val isWipeCustomerData: Boolean = false,
    override val ctaLabelUpdate: String? = null,
    override val ctaLabelLater: String? = null,
    val cta: CallToAction? = null,
    override val ctaLabel: String? = null,
    override val message: String? = null,
    val errorDetails: ErrorDetails? = null,
    var headers: Headers? = null,
    override var versionWhenReceived: Int? = null,
    override val bodyError: NetworkError? = null
) : Throwable(), UpdateData, NetworkError {
    override val appStoreLink: String?
        get() = link

    override val ctaTitle: String?
        get() = cta?.title

    override val ctaType: String?
        get() = cta?.type

    override val ctaUrl: String?
        get() = cta?.target

    // errorDetails and bodyError are not part of equality or the hash code.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkErrorModel) return false
        // Headers are compared too, so two errors with identical bodies but different response
        // headers are unequal.
        return status == other.status &&
            updateType == other.updateType &&
            code == other.code &&
            title == other.title &&
            subTitle == other.subTitle &&
            link == other.link &&
            isWipeCustomerData == other.isWipeCustomerData &&
            ctaLabelUpdate == other.ctaLabelUpdate &&
            ctaLabelLater == other.ctaLabelLater &&
            cta == other.cta &&
            ctaLabel == other.ctaLabel &&
            message == other.message &&
            versionWhenReceived == other.versionWhenReceived &&
            headers == other.headers
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals compares, using the multiply-by-31 scheme, so equal
        // objects always hash equally.
        var result = status
        result = 31 * result + (updateType?.hashCode() ?: 0)
        result = 31 * result + code
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + isWipeCustomerData.hashCode()
        result = 31 * result + (ctaLabelUpdate?.hashCode() ?: 0)
        result = 31 * result + (ctaLabelLater?.hashCode() ?: 0)
        result = 31 * result + (cta?.hashCode() ?: 0)
        result = 31 * result + (ctaLabel?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        // A null version contributes 0, the same as a version of 0.
        result = 31 * result + (versionWhenReceived ?: 0)
        result = 31 * result + (headers?.hashCode() ?: 0)
        return result
    }

    override fun isCritical(): Boolean {
        return updateType == UpdateType.CRITICAL
    }

    /**
     * Returns true when any of updateType, its name, title or link is null or empty; for example,
     * a blank title alone makes the update data count as empty.
     */
    override fun isEmpty(): Boolean {
        return updateType == null ||
            updateType.name.isEmpty() ||
            title == null ||
            title.isEmpty() ||
            link == null ||
            link.isEmpty()
    }

    override fun isNotFound(): Boolean {
        return status == 404
    }

    override fun isNotModified(): Boolean {
        return status == 304
    }

    /**
     * This reduces to versionWhenReceived being null or equal to versionCode. For example,
     * received 5 with current 5 gives true, received 5 with current 6 gives false, and no recorded
     * version gives true.
     */
    override fun isUserStillOnOldVersion(versionCode: Int): Boolean {
        return !(
            versionWhenReceived != null &&
                (versionWhenReceived == null || versionWhenReceived != versionCode)
            )
    }
}
