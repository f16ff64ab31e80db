package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import java.util.LinkedHashMap

/**
 * Represents a chevron button UI model used for displaying a labeled button
 * with optional type, action and layout configuration.
 *
 * Extends [BaseViewModel] and is written to and read from a [Parcel].
 *
 * @property title The visible label of the button.
 * @property type Optional numeric type of the chevron button.
 * @property actionType Optional action type.
 * @property actionTarget Optional target of the action.
 * @property layoutType Optional layout configuration key.
 * @property margins Optional margins applied to the component layout.
 * @property headers Optional headers attached to the action.
 */
@StabilityInferred(parameters = 0)
data class ChevronButtonUiModel(
    val title: String = "",
    val type: Int? = null,
    val actionType: String? = null,
    val actionTarget: String? = null,
    val layoutType: String? = null,
    val margins: BaseViewModel.Margins? = null,
    val headers: Map<String, String>? = null
) : BaseViewModel(10018) {

    /**
     * Deserializes a [ChevronButtonUiModel] from a [Parcel].
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChevronButtonUiModel> = ChevronButtonUiModelCreator()
    }

    /**
     * Parcelable creator for [ChevronButtonUiModel].
     * Handles reading of nullable fields and optional [headers] map.
     */
    class ChevronButtonUiModelCreator : Parcelable.Creator<ChevronButtonUiModel> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ChevronButtonUiModel {
            val title = parcel.readString()
            // A leading int flags whether type is present: 0 means null and no value follows,
            // anything else means the next int is the type. For example, type = 5 is stored as 1,
            // 5, and null as a single 0.
            val type = if (parcel.readInt() == 0) null else parcel.readInt()
            val actionType = parcel.readString()
            val actionTarget = parcel.readString()
            val layoutType = parcel.readString()
            // The class loader is passed so the Margins class can be resolved while unparcelling.
            val margins = parcel.readParcelable<BaseViewModel.Margins>(
                ChevronButtonUiModel::class.java.classLoader
            )
            var headers: MutableMap<String?, String?>? = null
            // Headers use the same flag, then the entry count, then alternating key and value
            // strings. For example, {"a" to "b"} is stored as 1, 1, "a", "b". The LinkedHashMap
            // keeps entries in the order they were written.
            if (parcel.readInt() != 0) {
                val mapLength = parcel.readInt()
                val map = LinkedHashMap<String?, String?>(mapLength)
                repeat(mapLength) {
                    map[parcel.readString()] = parcel.readString()
                }
                headers = map
            }
            // title is non-null in the model, so a null string read from the parcel throws here.
            return ChevronButtonUiModel(
                title = title!!,
                actionType = actionType,
                type = type,
                actionTarget = actionTarget,
                layoutType = layoutType,
                margins = margins,
                // Entries are kept exactly as read from the parcel
                headers = headers as Map<String, String>?
            )
        }

        override fun newArray(size: Int): Array<ChevronButtonUiModel?> = arrayOfNulls(size)
    }

    /**
     * Serializes the [ChevronButtonUiModel] into a [Parcel].
     * Writes nullable values and optional [headers] map accordingly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // Every write must keep the same order and shape as the reads in createFromParcel. A
        // change on one side shifts every later field.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type)
        }
        dest.writeString(actionType)
        dest.writeString(actionTarget)
        dest.writeString(layoutType)
        dest.writeParcelable(margins, flags)
        if (headers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(headers.size)
            headers.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
    }

    /**
     * Readable string representation of the model.
     */
    override fun toString(): String =
        "ChevronButtonUiModel(title=$title, type=$type, actionType=$actionType, " +
                "actionTarget=$actionTarget, layoutType=$layoutType, margins=$margins, headers=$headers)"
}
