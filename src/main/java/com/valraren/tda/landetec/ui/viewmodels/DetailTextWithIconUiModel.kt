/*
 * A parcelable UI model that pairs an icon id and a text with a nested Margin of four ints.
 * writeToParcel writes iconId, then text, then the margin's ints inline. CREATOR reads them back
 * in that same order and hands the margin part to Margin.CREATOR.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

/**
 * View model showing a text together with an icon.
 *
 * @param iconId id of the icon
 * @param text text to display
 * @param margin margins around the content
 */
@StabilityInferred(parameters = 0)
data class DetailTextWithIconUiModel(
    val iconId: Int,
    val text: String,
    val margin: Margin,
) : BaseViewModel(10039) {

    /**
     * Uses the default Margin: top 8, bottom 0, start 16, end 16.
     */
    constructor(iconId: Int, text: String) : this(iconId, text, Margin())

    @StabilityInferred(parameters = 0)
    data class Margin(
        val top: Int = 8,
        val bottom: Int = 0,
        val start: Int = 16,
        val end: Int = 16
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The write order top, bottom, start, end must match the positional constructor
            // arguments in createFromParcel, or margins come back swapped.
            parcel.writeInt(top)
            parcel.writeInt(bottom)
            parcel.writeInt(start)
            parcel.writeInt(end)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Margin> = object : Parcelable.Creator<Margin> {
                override fun createFromParcel(parcel: Parcel): Margin {
                    return Margin(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
                }

                override fun newArray(size: Int): Array<Margin?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(iconId)
        out.writeString(text)
        // The margin is written inline with no class marker, so the reader must call
        // Margin.CREATOR directly instead of readParcelable.
        margin.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailTextWithIconUiModel> =
            object : Parcelable.Creator<DetailTextWithIconUiModel> {
                override fun createFromParcel(parcel: Parcel): DetailTextWithIconUiModel {
                    // Named arguments are evaluated in the order written, so the reads follow the
                    // write order.
                    return DetailTextWithIconUiModel(
                        iconId = parcel.readInt(),
                        text = parcel.readString()!!,
                        margin = Margin.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<DetailTextWithIconUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
