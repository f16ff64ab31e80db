/*
 * Describes a spacing divider by a color resource, a dimension resource and a spacing value that
 * is exposed through Countable. Base data is parceled first, followed by colorRes, dimenRes and
 * spacing, which the parcel constructor reads back in that order.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.valraren.tda.R
import app.marker.Countable

class SpacingDividerUIModel : BaseViewModel,
    Countable {

    @ColorRes
    val colorRes: Int

    @DimenRes
    val dimenRes: Int
    val spacing: Int

    /**
     * When only a color is given, dimenRes falls back to R.dimen.dimen_42 and spacing to -100000,
     * and count then returns -100000.
     */
    constructor(
        @ColorRes colorRes: Int,
        @DimenRes dimenRes: Int = R.dimen.dimen_42,
        spacing: Int = -100000,
    ) : super(10017) {
        this.colorRes = colorRes
        this.dimenRes = dimenRes
        this.spacing = spacing
    }

    /**
     * The dimension-only form uses a transparent color and Integer.MAX_VALUE as spacing.
     */
    @JvmOverloads
    constructor(@DimenRes dimenRes: Int) : super(10017) {
        colorRes = android.R.color.transparent
        this.dimenRes = dimenRes
        spacing = Integer.MAX_VALUE
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        with(dest) {
            writeInt(colorRes)
            writeInt(dimenRes)
            writeInt(spacing)
        }
    }

    /**
     * Reports the stored spacing unchanged, for example Integer.MAX_VALUE for a divider built from
     * a dimension alone.
     */
    override fun count(): Int {
        return spacing
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : super(parcel) {
        colorRes = parcel.readInt()
        dimenRes = parcel.readInt()
        spacing = parcel.readInt()
    }

    companion object {
        @JvmField
        val CREATOR = CREATOR()
    }

    class CREATOR : Parcelable.Creator<SpacingDividerUIModel> {

        override fun createFromParcel(parcel: Parcel): SpacingDividerUIModel {
            return SpacingDividerUIModel(parcel)
        }

        override fun newArray(size: Int): Array<SpacingDividerUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
