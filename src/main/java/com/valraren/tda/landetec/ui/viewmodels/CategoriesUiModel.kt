/*
 * Holds a list of category strings plus all-caps and bold flags under model type 10032. The Parcel
 * constructor reads the list and both flag bytes after the base fields, in the order writeToParcel
 * writes them. equals and hashCode add these three values to the base identity of model type, id
 * and group id. Two models with the same ids but different categories are therefore unequal.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

public class CategoriesUiModel : BaseViewModel {

    public val categories: List<String>
    public val isAllCaps: Boolean
    public val isBold: Boolean

    public constructor(parcel: Parcel) : super(parcel) {
        val stringArrayList = parcel.createStringArrayList()
        // A null list from the parcel becomes an empty list, so categories is never null.
        categories = stringArrayList ?: emptyList()
        // booleans are parcelled as a single byte
        isAllCaps = parcel.readByte() != 0.toByte()
        isBold = parcel.readByte() != 0.toByte()
    }

    public constructor(
        categories: List<String>,
        isAllCaps: Boolean,
        isBold: Boolean
    ) : super(10032) {
        this.categories = categories
        this.isAllCaps = isAllCaps
        this.isBold = isBold
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CategoriesUiModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // List equality is element-wise and order-sensitive, so ["a", "b"] and ["b", "a"] are
        // unequal.
        if (categories != other.categories) {
            return false
        }
        if (isAllCaps != other.isAllCaps) {
            return false
        }
        if (isBold != other.isBold) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + categories.hashCode()
        result = 31 * result + isAllCaps.hashCode()
        result = 31 * result + isBold.hashCode()
        return result
    }

    override fun toString(): String {
        return "CategoriesUiModel(categories=$categories, isAllCaps=$isAllCaps, isBold=$isBold)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written as a string list so createStringArrayList can rebuild it. The two flags follow
        // as single bytes, isAllCaps first.
        parcel.writeStringList(categories)
        parcel.writeByte(if (isAllCaps) 1 else 0)
        parcel.writeByte(if (isBold) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CategoriesUiModel> =
            object : Parcelable.Creator<CategoriesUiModel> {
                override fun createFromParcel(parcel: Parcel): CategoriesUiModel {
                    return CategoriesUiModel(parcel)
                }

                override fun newArray(size: Int): Array<CategoriesUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
