/*
 * Guide language UI model that writes itself to an Android Parcel and rebuilds itself from one by
 * hand. writeToParcel first lets BaseViewModel write its own data, then writes the name, icon,
 * code and selection flag. The Parcel constructor reads the three strings and the flag back in
 * that same order.
 */
package com.valraren.tda.components.excursions.models

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import convert.readBoolean

/**
 * Data class describing a Guide Language in the UI.
 *
 * @param langName - The language name.
 * @param langIcon - The language icon.
 * @param langCode - The language code.
 */
data class GuideLanguageUIModel(
    val langName: String,
    val langIcon: String,
    val langCode: String,
    val isSelected: Boolean = false
) : BaseViewModel() {

    /**
     * A null string read from the parcel becomes an empty string, so the three non-null fields
     * always get a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readBoolean()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        with(parcel) {
            writeString(langName)
            writeString(langIcon)
            writeString(langCode)
            // The flag is stored as a single byte, 1 when selected and 0 otherwise.
            writeByte(if (isSelected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the CREATOR name, and each item is rebuilt through the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<GuideLanguageUIModel> {
        override fun createFromParcel(parcel: Parcel): GuideLanguageUIModel {
            return GuideLanguageUIModel(parcel)
        }

        override fun newArray(size: Int): Array<GuideLanguageUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
