/*
 * Carries a caption resource id, replacement pairs, a video resource and a share action across
 * Android parcelling. The list constructors add a platform replacement and keep a string provider,
 * which is not parcelled. Equality and hashing use only the arguments, the caption and the video.
 */
package com.valraren.tda.landetec.sharing

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R

/**
 * Holder for the resource and the string of the caption.
 * [arguments] allow replacements in captions.
 */
class ShareModel : Parcelable {
    /**
     * Caller pairs come first and the platform pair comes last; this order survives parcelling and
     * matters to equals.
     */
    @JvmField
    var arguments = ArrayList<Pair<String, String>>()

    @JvmField
    val captionId: Int

    /**
     * Resource of the video to share
     */
    @JvmField
    var videoResId = 0

    @JvmField
    val shareAction: String?
    lateinit var stringProvider: StringProvider

    /**
     * Leaves no arguments and captionId at ID_NOT_SET, which is the state toString reports as
     * empty.
     */
    constructor() {
        captionId = ID_NOT_SET
        shareAction = ""
    }

    constructor(
        stringProvider: StringProvider,
        shareAction: String,
        captionId: Int,
        vararg arguments: Pair<String, String>
    ) : this(stringProvider, shareAction, captionId, arguments.toList())

    constructor(
        stringProvider: StringProvider,
        shareAction: String,
        captionId: Int,
        arguments: List<Pair<String, String>>
    ) {
        this.arguments.addAll(arguments)
        // Always appended after the caller's pairs, so models built here have at least one
        // argument and are never reported empty.
        this.arguments.add("\\[platform\\]" to stringProvider.getString(R.string.share_platform_others))
        this.captionId = captionId
        this.shareAction = shareAction
        // Only this constructor sets the lateinit provider; reading it after the no-arg or Parcel
        // constructor throws.
        this.stringProvider = stringProvider
    }

    /**
     * Reads in writeToParcel's order: caption id, video id, pair count, each pair's two strings,
     * then the share action.
     */
    constructor(parcel: Parcel) {
        captionId = parcel.readInt()
        videoResId = parcel.readInt()
        val size = parcel.readInt()
        arguments = ArrayList()
        for (i in 0 until size) {
            val first = parcel.readString() ?: ""
            val second = parcel.readString() ?: ""
            arguments.add(first to second)
        }
        // Taken as read, so shareAction can be null here even though the other constructors never
        // set null.
        shareAction = parcel.readString()
    }

    /**
     * shareAction and stringProvider are ignored, so models that differ only in their action
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other is ShareModel
            && arguments == other.arguments
            && captionId == other.captionId
            && videoResId == other.videoResId)
    }

    override fun hashCode(): Int {
        var result = arguments.hashCode()
        result = 31 * result + captionId
        result = 31 * result + videoResId
        return result
    }

    override fun toString(): String {
        val arguments = arguments
        val captionId = captionId
        val videoResId = videoResId
        val shareAction = shareAction
        // True only with no arguments and an unset caption, as after the no-arg constructor.
        val isEmpty = this.arguments.size == 0 && this.captionId == -1

        return "ShareModel(arguments=$arguments, stringId=$captionId, videoResId=$videoResId, " +
            "shareAction=$shareAction, isEmpty=$isEmpty')"
    }

    override fun describeContents() = 0

    /**
     * Two arguments, for example, write three ints, four strings for the pairs and one string for
     * the action.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(captionId)
        dest.writeInt(videoResId)
        dest.writeInt(arguments.size)
        for ((left, right) in arguments) {
            dest.writeString(left)
            dest.writeString(right)
        }
        dest.writeString(shareAction)
    }

    companion object {
        const val ID_NOT_SET = -1

        @Exported
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareModel> {
            override fun createFromParcel(parcel: Parcel) = ShareModel(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ShareModel>(size)
        }
    }
}
