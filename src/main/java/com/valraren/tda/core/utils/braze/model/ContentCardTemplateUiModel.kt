/*
 * Parcelable UI model for a templated content card, holding optional strings, an action text pair
 * and a position. Values are read back by position, so writeToParcel and createFromParcel must
 * keep the same field order.
 */
package com.valraren.tda.core.utils.braze.model

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class ContentCardTemplateUiModel(
    val type: String? = null,
    val titleText: String? = null,
    val descriptionText: String? = null,
    val backgroundColor: String? = null,
    val textColor: String? = null,
    val icon: String? = null,
    val actionTextPair: Pair<String, String>? = null,
    val position: Int = 0
) : BaseViewModel(10045) {

    /**
     * Naming the companion CREATOR lets Android's Parcelable machinery find it as the static
     * CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<ContentCardTemplateUiModel> {
        override fun createFromParcel(parcel: Parcel): ContentCardTemplateUiModel {
            // Arguments are read in the exact order writeToParcel writes them; reordering either
            // side shifts every later value.
            return ContentCardTemplateUiModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Pair<String, String>?,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ContentCardTemplateUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(titleText)
        out.writeString(descriptionText)
        out.writeString(backgroundColor)
        out.writeString(textColor)
        out.writeString(icon)
        // Kotlin's Pair is Serializable, so the pair or null goes through Java serialization and
        // is cast back unchecked when read.
        out.writeSerializable(actionTextPair)
        out.writeInt(position)
    }
}
