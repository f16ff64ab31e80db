/*
 * A parcelable title and value row with a color resource for the value text. The base class is set
 * up with fixed arguments when the row is built directly, or from the Parcel when it is restored.
 * `writeToParcel` writes the base data and then the three fields. The Parcel constructor reads
 * them back in the same order.
 */
package com.valraren.tda.components.account.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class ProfilePairUiViewModel : BaseViewModel {
    companion object CREATOR : Parcelable.Creator<ProfilePairUiViewModel> {
        override fun createFromParcel(source: Parcel): ProfilePairUiViewModel =
            ProfilePairUiViewModel(source)

        override fun newArray(size: Int): Array<ProfilePairUiViewModel?> = arrayOfNulls(size)
    }

    val title: String
    val value: String
    @ColorRes
    val valueTextColor: Int

    /**
     * Only the three own fields come from the caller. The base class always gets the same fixed
     * arguments.
     */
    constructor(title: String, value: String, @ColorRes valueTextColor: Int) : super(1, -1, -1, null) {
        this.title = title
        this.value = value
        this.valueTextColor = valueTextColor
    }

    /**
     * `super(parcel)` reads the base data before the title, value and color. Any change to the
     * order here must match `writeToParcel`.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // A null string read from the Parcel becomes "".
        title = parcel.readString() ?: ""
        value = parcel.readString() ?: ""
        valueTextColor = parcel.readInt()
    }

    /**
     * Rows are equal when title, value and color resource all match. Base class state is not
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfilePairUiViewModel) return false

        if (title != other.title) return false
        if (value != other.value) return false
        if (valueTextColor != other.valueTextColor) return false

        return true
    }

    /**
     * The hash starts from the base class hash and folds in the title and then the value, using
     * the factor 31.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "Title: $title, Value: $value, ValueTextColor: $valueTextColor"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeInt(valueTextColor)
    }
}
