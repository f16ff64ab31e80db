/*
 * Carries a slider filter's settings between Android components through a Parcel. Every field is
 * non-null, so writeToParcel writes each one directly with no presence flags, and Creator reads
 * them back in the same order. The strings are read with !!, so a null string in the parcel throws
 * instead of building a model.
 */
package com.valraren.tda.components.search.filters.models

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.database.models.search.filters.Restricted

@ClassMarker
data class SliderModel(
    override val itemId: String,
    override val title: String,
    val sliderMinValue: Float,
    val sliderMaxValue: Float,
    var sliderSelectedValue: Float,
    val restricted: Restricted,
    override val order: Int,
    val steps: Float,
    var isFromUser: Boolean,
    override val modelType: Int = 1
    ) : BaseFilterModel() {

    class Creator : Parcelable.Creator<SliderModel> {

        override fun createFromParcel(source: Parcel): SliderModel = SliderModel(
            source.readString()!!,
            source.readString()!!,
            source.readFloat(),
            source.readFloat(),
            source.readFloat(),
            Restricted.valueOf(source.readString()!!),
            source.readInt(),
            source.readFloat(),
            source.readInt() != 0,
            source.readInt(),
        )

        override fun newArray(size: Int): Array<SliderModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SliderModel> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(itemId)
        out.writeString(title)
        out.writeFloat(sliderMinValue)
        out.writeFloat(sliderMaxValue)
        out.writeFloat(sliderSelectedValue)
        // Only the enum name is stored; createFromParcel turns it back into a Restricted with
        // valueOf.
        out.writeString(restricted.name)
        out.writeInt(order)
        out.writeFloat(steps)
        out.writeInt(if (isFromUser) 1 else 0)
        out.writeInt(modelType)
    }
}
