/*
 * Holds a mutable page number that is parcelled as a single int and compared by that number alone.
 * The final equals also requires the exact same runtime class, so a subclass instance never equals
 * a base PageConfig with the same page.
 */
package com.valraren.tda.core.paging

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported
import kotlin.jvm.JvmField

open class PageConfig(
    var pageNumber: Int = INITIAL_PAGE
) : Parcelable {

    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageNumber)
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as PageConfig
        return this.pageNumber == that.pageNumber
    }

    final override fun hashCode(): Int {
        // Equal page numbers give equal hashes, matching equals.
        return pageNumber
    }

    companion object {
        const val INITIAL_PAGE: Int = 1
        const val DEFAULT_NUMBER_OF_RESULTS_PER_PAGE: Int = 20

        @Exported
        @JvmField
        val CREATOR: Parcelable.Creator<PageConfig> = object : Parcelable.Creator<PageConfig> {
            override fun createFromParcel(parcel: Parcel): PageConfig {
                // Reads back the single int written by writeToParcel.
                return PageConfig(parcel.readInt())
            }

            override fun newArray(size: Int): Array<PageConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
