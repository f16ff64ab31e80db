/*
 * Country entry for a text-with-icon list that adds a country code and carries it through Parcel
 * writes and reads.
 */
package com.valraren.tda.components.oneapp.uimodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.valraren.tda.landetec.ui.viewmodels.BaseTextWithIconUiModel

class CountryUiModel : BaseTextWithIconUiModel {

    val code: String

    /**
     * Reads the base fields first through super, then the code, in the same order writeToParcel
     * writes them; a null string read back becomes an empty code.
     */
    constructor(parcel: Parcel) : super(parcel) {
        this.code = parcel.readString() ?: ""
    }

    constructor(
        code: String,
        text: String,
        @DrawableRes icon: Int
    ) : super(text, icon) {
        this.code = code
    }

    /**
     * Equal only to an object of exactly this class whose base fields and code both match;
     * hashCode mixes the same code into the base hash, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CountryUiModel

        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String {
        return "CountryUiModel(code='$code')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(code)
    }

    companion object CREATOR : Parcelable.Creator<CountryUiModel> {
        override fun createFromParcel(parcel: Parcel): CountryUiModel {
            return CountryUiModel(parcel)
        }

        override fun newArray(size: Int): Array<CountryUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
