package com.valraren.tda.landetec.ui.viewmodels

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

/**
 * This is a base view model from which UI components derive. It holds universal properties such as the model type
 * and the id, which can be used to identify it from other models if needed.
 *
 * @param modelType an integer which corresponds to the type this model represents
 * @param id the id of the view model
 */
@SuppressLint("ParcelCreator")
open class BaseViewModel constructor(
    open val modelType: Int = ID_NOT_SET,
    open val id: Int? = null,
    open val groupId: Int? = null,
    open val dataId: String? = null,
) : Parcelable {

    /**
     * Spans of the view model. A view model that does not support spanning keeps the spans at FULL.
     */
    open val sequenceNo: Int = ID_NOT_SET

    /**
     * Spans and sequenceNo are not written to the parcel, so a model rebuilt from one gets the
     * values its class declares.
     */
    open val phoneSpan: Float = FULL

    open val tabletLandscapeSpan: Float = FULL

    open val tabletPortraitSpan: Float = FULL

    class Placeholder {
        class NestedPlaceholder
    }



    /**
     * Reads fields in the order writeToParcel writes them. A null id or groupId is written as
     * ID_NOT_SET and comes back as ID_NOT_SET, not null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    /**
     * Subclasses call this first and append their own fields after it, so their parcel
     * constructors must call super(parcel) before reading anything.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(modelType)
        parcel.writeInt(id ?: ID_NOT_SET)
        parcel.writeInt(groupId ?: ID_NOT_SET)
        parcel.writeString(dataId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val ID_NOT_SET = -1
        const val FULL = 1f
        const val HALF = 0.5f
        /**
         * Three THIRD spans add up to 0.99, not 1.
         */
        const val THIRD = 0.33f
    }

    override fun equals(other: Any?): Boolean {
        if (other is BaseViewModel) {
            return (id == other.id && modelType == other.modelType && groupId == other.groupId)
        }
        return false
    }

    fun hasGroupId(): Boolean {
        return groupId != null && groupId != ID_NOT_SET
    }

    override fun hashCode(): Int {
        return Objects.hash(modelType, id, groupId)
    }

    data class Margins(
        val top: Int = 0,
        val bottom: Int = 0,
        val start: Int = 0,
        val end: Int = 0
    ) : Parcelable {
        /**
         * The order here must match createFromParcel: top, bottom, start, end.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(top)
                writeInt(bottom)
                writeInt(start)
                writeInt(end)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Margins> {
            override fun createFromParcel(parcel: Parcel): Margins {
                with(parcel) {
                    return Margins(
                        readInt(),
                        readInt(),
                        readInt(),
                        readInt()
                    )
                }
            }

            override fun newArray(size: Int): Array<Margins?> {
                return arrayOfNulls(size)
            }
        }
    }
}
