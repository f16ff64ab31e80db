/*
 * Packs a service level card (title, rep details, an optional call to action and a model type)
 * into a Parcel and restores it through CREATOR. writeToParcel and createFromParcel walk the
 * fields in the same order. The nested CtaUiModel is written inline after a presence flag, not as
 * a self-describing Parcelable, so only this class's CREATOR knows how to read it back.
 */
package com.valraren.tda.components.hotel.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

@ClassMarker
data class HotelServiceLevelUiModel(
    val title: String,
    val description: String?,
    val repName: String,
    val repDescription: String?,
    val repAvatarUrl: String,
    val ctaUiModel: CtaUiModel?,
    override val modelType: Int
) : BaseViewModel() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // Nullable strings are passed to writeString as they are, and the reader keeps them
        // nullable, while the non-null fields are forced with !!.
        out.writeString(description)
        out.writeString(repName)
        out.writeString(repDescription)
        out.writeString(repAvatarUrl)
        // A 0 or 1 marker tells the reader whether CTA fields follow; with no CTA, the parcel goes
        // straight from repAvatarUrl to the flag 0 and then modelType.
        if (ctaUiModel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ctaUiModel.writeToParcel(out, flags)
        }
        // modelType is written last, so it is read only after any CTA fields have been consumed.
        out.writeInt(modelType)
    }

    @ClassMarker
    data class CtaUiModel(
        val title: String,
        val target: String
    ) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(target)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CtaUiModel> =
                object : Parcelable.Creator<CtaUiModel> {

                    override fun createFromParcel(parcel: Parcel) =
                        CtaUiModel(
                            title = parcel.readString()!!,
                            target = parcel.readString()!!
                        )

                    override fun newArray(size: Int): Array<CtaUiModel?> = arrayOfNulls(size)
                }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelServiceLevelUiModel> =
            object : Parcelable.Creator<HotelServiceLevelUiModel> {

                override fun createFromParcel(parcel: Parcel) =
                    HotelServiceLevelUiModel(
                        title = parcel.readString()!!,
                        description = parcel.readString(),
                        repName = parcel.readString()!!,
                        repDescription = parcel.readString(),
                        repAvatarUrl = parcel.readString()!!,
                        ctaUiModel = if (parcel.readInt() == 0) null else CtaUiModel.CREATOR.createFromParcel(parcel),
                        modelType = parcel.readInt()
                    )

                override fun newArray(size: Int): Array<HotelServiceLevelUiModel?> = arrayOfNulls(size)
            }
    }
}
