/*
 * Card model holding a title, a description and an enabled flag under the fixed model type 10015.
 * writeToParcel appends the three fields after the base fields, and the Parcel constructor reads
 * them back in the same order once super(parcel) has consumed the base fields. Equality and
 * hashing are inherited from the base, so only model type, id and group id count.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

public class CardIconTitleDescriptionViewModel : BaseViewModel {

    public val title: String
    public val description: String
    public val enabled: Boolean

    public constructor(
        title: String,
        description: String,
        enabled: Boolean
    ) : super(modelType = 10015) {
        this.title = title
        this.description = description
        this.enabled = enabled
    }

    public constructor(parcel: Parcel) : super(parcel) {
        // A null string in the parcel becomes empty text rather than null.
        title = parcel.readString() ?: ""
        description = parcel.readString() ?: ""
        // booleans are parcelled as a single byte
        enabled = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeByte(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardIconTitleDescriptionViewModel> =
            object : Parcelable.Creator<CardIconTitleDescriptionViewModel> {
                override fun createFromParcel(parcel: Parcel): CardIconTitleDescriptionViewModel {
                    return CardIconTitleDescriptionViewModel(parcel)
                }

                override fun newArray(size: Int): Array<CardIconTitleDescriptionViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
