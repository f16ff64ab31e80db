/*
 * Holds one counter input field and carries it through an Android Parcel, along with its allowed
 * interval and its current value. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order. Each nullable field is preceded by an int flag: 0 means absent, and 1
 * means the value follows. The nested Interval uses the same scheme for its optional max. clone
 * gives back a copy that differs only in modifiedAt.
 */
package com.valraren.tda.components.fields.models

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel

@ClassMarker
data class IncrementalCounterFieldUIModel(
    override val title: String,
    override val key: String = "",
    override val itemPadding: TitleViewModel.Padding? = null,
    override val modifiedAt: Long? = null,
    override val type: Int = 9,
    override val groupId: Int = 0,
    override val section: FieldsSectionModel? = null,
    override var isInputValid: Boolean = true,
    val counterInterval: Interval = Interval(min = 1),
    var value: Int? = null
) : BaseInputFieldUiModel(
    key = key,
    itemPadding = itemPadding,
    type = type,
    section = section,
    title = title
) {

    /**
     * copy keeps every other property as it is, including value and isInputValid, so only the
     * timestamp changes.
     */
    override fun clone(modifiedAt: Long?): IncrementalCounterFieldUIModel {
        return copy(modifiedAt = modifiedAt)
    }

    /**
     * Fields are written in a fixed order that createFromParcel at the CREATOR below reads back
     * one for one, so adding or reordering a field on one side means changing the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(key)
        // writeParcelable records the concrete class, which is why the reader passes a class
        // loader for itemPadding.
        parcel.writeParcelable(itemPadding, flags)
        if (modifiedAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(modifiedAt)
        }
        parcel.writeInt(type)
        parcel.writeInt(groupId)
        if (section == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The section's own writer is called inline with no class name, so the reader relies
            // on the flag and calls FieldsSectionModel.CREATOR directly.
            section.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isInputValid) 1 else 0)
        // counterInterval is never null, so it is written without a presence flag.
        counterInterval.writeToParcel(parcel, flags)
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // value is a var, so it is not smart-cast after the null check and needs the explicit
            // assertion.
            parcel.writeInt(value!!)
        }
    }

    override fun describeContents(): Int = 0

    @ClassMarker
    data class Interval(val min: Int = 1, val max: Int? = null) : Parcelable {
        /**
         * For example, Interval(min = 1, max = 5) writes 1, 1, 5, and Interval(min = 1) writes 1,
         * 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(min)
            // A presence flag precedes the optional max value
            if (max == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(max)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Interval> {
            /**
             * Arguments are evaluated in order, so min is read first, then the flag, then max only
             * when the flag is nonzero.
             */
            override fun createFromParcel(parcel: Parcel): Interval = Interval(
                min = parcel.readInt(),
                max = parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )

            override fun newArray(size: Int): Array<Interval?> = arrayOfNulls(size)
        }
    }


    companion object CREATOR : Parcelable.Creator<IncrementalCounterFieldUIModel> {
        override fun createFromParcel(parcel: Parcel): IncrementalCounterFieldUIModel {
            return IncrementalCounterFieldUIModel(
                title = parcel.readString()!!,
                key = parcel.readString()!!,
                itemPadding = parcel.readParcelable(IncrementalCounterFieldUIModel::class.java.classLoader),
                modifiedAt = parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                type = parcel.readInt(),
                groupId = parcel.readInt(),
                section = parcel.readInt().let { if (it == 0) null else FieldsSectionModel.CREATOR.createFromParcel(parcel) },
                isInputValid = parcel.readInt() != 0,
                counterInterval = Interval.createFromParcel(parcel),
                value = parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<IncrementalCounterFieldUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
