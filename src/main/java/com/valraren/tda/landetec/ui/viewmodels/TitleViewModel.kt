/*
 * Holds a title or title id, an image URL, a centering flag, a style resource id, optional padding
 * and a link flag, with view type 10007 when built in code. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, after the base class's part, and padding
 * travels as its own nested Parcelable. The nested Padding class holds four immutable side values,
 * has its own CREATOR, and offers the DEFAULT and ZERO presets. equals and hashCode cover every
 * field of both classes.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes
import convert.readBoolean
import kotlin.jvm.JvmField

class TitleViewModel : BaseViewModel {

    var title: String? = ""
    var titleId: Int = -1
    var imageUrl: String? = ""
    var isTitleCenter: Boolean? = true
    @StyleRes
    var fontStyleId: Int = -1
    var padding: Padding? = null
    var enableLinks: Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleViewModel> = object : Parcelable.Creator<TitleViewModel> {
            override fun createFromParcel(source: Parcel): TitleViewModel {
                return TitleViewModel(source)
            }

            override fun newArray(size: Int): Array<TitleViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Every argument has a default, so TitleViewModel() is valid, and the view type is always
     * 10007 for objects built in code.
     */
    constructor(
        title: String? = "",
        titleId: Int = -1,
        imageUrl: String? = "",
        isTitleCenter: Boolean? = true,
        @StyleRes fontStyleId: Int = -1,
        padding: Padding? = null,
        enableLinks: Boolean = false
    ) : super(10007) {
        this.title = title
        this.titleId = titleId
        this.imageUrl = imageUrl
        this.isTitleCenter = isTitleCenter
        this.fontStyleId = fontStyleId
        this.enableLinks = enableLinks
        this.padding = padding
    }

    /**
     * This gives the same result as the defaults except for the title, since imageUrl is already
     * empty by default.
     */
    constructor(title: String?) : this(title = title, imageUrl = "")
    constructor(source: Parcel) : super(source) {
        title = source.readString()
        titleId = source.readInt()
        imageUrl = source.readString()
        // isTitleCenter was written as a single byte, with both null and false written as 0, so
        // null and false cannot be told apart after a round trip.
        isTitleCenter = readBoolean(source)
        fontStyleId = source.readInt()
        // Padding was written with writeParcelable, which also records a null, so a missing
        // padding reads back as null here.
        padding = source.readParcelable(Padding::class.java.classLoader)
        enableLinks = readBoolean(source)
    }

    /**
     * Immutable, and parcels as four ints in the order top, bottom, start, end.
     */
    class Padding(
        val top: Int = 0,
        val bottom: Int = 0,
        val start: Int = 0,
        val end: Int = 0
    ) : Parcelable {

        override fun toString(): String {
            return "Padding(top=$top, bottom=$bottom, start=$start, end=$end)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(top)
            parcel.writeInt(bottom)
            parcel.writeInt(start)
            parcel.writeInt(end)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Padding) return false

            if (top != other.top) return false
            if (bottom != other.bottom) return false
            if (start != other.start) return false
            return end == other.end
        }

        /**
         * Uses a 31-multiplier hash over the four sides. For DEFAULT, with 16 on every side, it
         * runs 16, then 31*16+16 = 512, then 31*512+16 = 15888, then 31*15888+16 = 492544.
         */
        override fun hashCode(): Int {
            var result = top
            result = 31 * result + bottom
            result = 31 * result + start
            result = 31 * result + end
            return result
        }

        /**
         * Naming the companion CREATOR gives Padding the static CREATOR field that Parcel looks
         * up. createFromParcel reads the four ints left to right into the constructor, which
         * matches the order writeToParcel writes them.
         */
        companion object CREATOR : Parcelable.Creator<Padding?> {

            private const val DIMEN_0 = 0
            private const val DIMEN_4 = 4
            private const val DIMEN_8 = 8
            private const val DIMEN_12 = 12
            private const val DIMEN_16 = 16
            private const val DIMEN_24 = 24

            /**
             * 16 on all four sides, while ZERO below has 0 on every side.
             */
            @JvmField
            val DEFAULT: Padding = Padding(DIMEN_16, DIMEN_16, DIMEN_16, DIMEN_16)

            @JvmField
            val ZERO: Padding = Padding()

            override fun createFromParcel(parcel: Parcel): Padding {
                return Padding(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Padding?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as TitleViewModel

        if (title != other.title) return false
        if (titleId != other.titleId) return false
        if (imageUrl != other.imageUrl) return false
        if (isTitleCenter != other.isTitleCenter) return false
        if (fontStyleId != other.fontStyleId) return false
        if (padding != other.padding) return false
        if (enableLinks != other.enableLinks) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + titleId
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (isTitleCenter?.hashCode() ?: 0)
        result = 31 * result + fontStyleId
        result = 31 * result + (padding?.hashCode() ?: 0)
        result = 31 * result + enableLinks.hashCode()
        return result
    }

    override fun toString(): String {
        return "TitleViewModel(title=$title, titleId=$titleId, imageUrl=$imageUrl, isTitleCenter=$isTitleCenter, fontStyleId=$fontStyleId, padding=$padding, enableLinks=$enableLinks)"
    }

    /**
     * The order must match the Parcel constructor: base fields, title, titleId, imageUrl,
     * centering byte, fontStyleId, padding, then the links byte.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeInt(titleId)
        parcel.writeString(imageUrl)
        parcel.writeByte(if (isTitleCenter == true) 1 else 0)
        parcel.writeInt(fontStyleId)
        parcel.writeParcelable(padding, flags)
        parcel.writeByte(if (enableLinks) 1 else 0)
    }

}
