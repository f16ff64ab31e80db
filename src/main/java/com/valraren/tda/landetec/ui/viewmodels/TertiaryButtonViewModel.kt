/*
 * Holds a title or title id, a target and its type string, a button type code, an action, a cookie
 * flag and a header map on top of BaseViewModel's state. Objects are built through the
 * constructors or rebuilt from a Parcel through CREATOR. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, after the base class's part. equals and hashCode
 * compare the same fields and leave tabletSpan out of both, so equal objects hash alike.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import java.util.HashMap

open class TertiaryButtonViewModel : BaseViewModel {

    companion object {
        const val INTERNAL = "internal"
        const val WEB_LINK = "external_link"
        const val SEND_INFO = "send_info"
        const val EMAIL = "email"
        const val PHONE = "phone"
        const val BROWSER = "browser"

        @JvmField
        val CREATOR: Parcelable.Creator<TertiaryButtonViewModel> = object : Parcelable.Creator<TertiaryButtonViewModel> {
            override fun createFromParcel(source: Parcel): TertiaryButtonViewModel {
                return TertiaryButtonViewModel(source)
            }

            override fun newArray(size: Int): Array<TertiaryButtonViewModel?> {
                return arrayOfNulls(size)
            }
        }

        // Maps a target type (case-insensitive) to a button type; unknown types give 4.
        fun fromTargetType(targetType: String?): Int {
            // The receiver is nullable and the match ignores case, so "Browser" gives 8, while a
            // null targetType matches no constant and falls through to 4.
            return when {
                targetType.equals(INTERNAL, true) -> {
                    10
                }

                targetType.equals(WEB_LINK, true) -> {
                    0
                }

                targetType.equals(SEND_INFO, true) -> {
                    3
                }

                targetType.equals(EMAIL, true) -> {
                    1
                }

                targetType.equals(PHONE, true) -> {
                    2
                }

                targetType.equals(BROWSER, true) -> {
                    8
                }

                else -> {
                    4
                }
            }
        }
    }

    var title: String = ""
    val titleId: Int
    val targetType: String?
    val target: String
    var slideButtonType: Int = 4
    /**
     * The parcel keeps only true or false here: null is written as 0 and read back as false.
     */
    var isSetCookie: Boolean? = false
    var action: String? = null

    /**
     * This is the only constructor that sets tabletSpan; titleId is fixed at -1, and headers and
     * action keep their defaults.
     */
    constructor(
        viewType: Int = 1003,
        title: String,
        targetType: String? = null,
        target: String,
        tabletSpan: Float = 0.5f
    ) : super(viewType) {
        this.title = title
        this.titleId = -1
        this.targetType = targetType
        this.target = target
        this.tabletSpan = tabletSpan
    }

    /**
     * A null viewType falls back to 1003 and a null target to an empty string, so target is never
     * null. This is the only constructor that takes headers and action.
     */
    constructor(
        viewType: Int? = 1003,
        title: String = "",
        titleId: Int = -1,
        targetType: String? = null,
        target: String? = "",
        action: String? = null,
        headers: Map<String, String>? = null,
        slideButtonType: Int = 4,
        isSetCookie: Boolean? = false
    ) : super(viewType ?: 1003) {
        this.titleId = titleId
        this.title = title
        this.targetType = targetType
        this.target = target ?: ""
        this.slideButtonType = slideButtonType
        this.isSetCookie = isSetCookie
        this.headers = headers
        this.action = action
    }

    constructor(parcel: Parcel) : super(parcel) {
        this.title = parcel.readString().orEmpty()
        this.targetType = parcel.readString()
        this.target = parcel.readString().orEmpty()
        this.slideButtonType = parcel.readInt()
        this.titleId = parcel.readInt()
        this.isSetCookie = parcel.readByte() != 0.toByte()
        // Headers arrive as a count followed by that many key/value pairs. A null map was written
        // as count 0, so it comes back as an empty map rather than null.
        val size = parcel.readInt()
        val map = HashMap<String, String>(size)
        for (index in 0 until size) {
            val key = parcel.readString().orEmpty()
            val value = parcel.readString().orEmpty()
            map[key] = value
        }
        headers = map
        this.action = parcel.readString()
    }


    /**
     * This resolves to the second constructor, since the first one requires a target, so target
     * becomes an empty string.
     */
    constructor(title: String) : this(title = title, slideButtonType = 4)

    var headers: Map<String, String>? = null

    private var tabletSpan = 0.5f

    final override val tabletLandscapeSpan: Float
        get() = tabletSpan


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class match means a TertiaryButtonWithSubtitleViewModel never equals a plain
        // TertiaryButtonViewModel, even when their shared fields match.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as TertiaryButtonViewModel

        if (title != other.title) return false
        if (titleId != other.titleId) return false
        if (targetType != other.targetType) return false
        if (target != other.target) return false
        if (slideButtonType != other.slideButtonType) return false
        if (isSetCookie != other.isSetCookie) return false
        if (action != other.action) return false
        if (headers != other.headers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + titleId
        result = 31 * result + (targetType?.hashCode() ?: 0)
        result = 31 * result + target.hashCode()
        result = 31 * result + slideButtonType
        result = 31 * result + (isSetCookie?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (headers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TertiaryButtonViewModel(title='$title', titleId=$titleId, targetType=$targetType, target='$target', slideButtonType=$slideButtonType, isSetCookie=$isSetCookie, action=$action, headers=$headers, tabletSpan=$tabletSpan, tabletLandscapeSpan=$tabletLandscapeSpan)"
    }


    /**
     * Writes the base fields, then title, targetType, target, slideButtonType, titleId, the cookie
     * byte, the header count and pairs, and finally action. The Parcel constructor reads in this
     * same order, and TertiaryButtonWithSubtitleViewModel appends its subtitle after this.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(targetType)
        parcel.writeString(target)
        parcel.writeInt(slideButtonType)
        parcel.writeInt(titleId)
        parcel.writeByte(if (isSetCookie == true) 1 else 0)
        parcel.writeInt(headers?.size ?: 0)
        headers?.forEach { (k, v) ->
            parcel.writeString(k)
            parcel.writeString(v)
        }
        parcel.writeString(action)
    }

}
