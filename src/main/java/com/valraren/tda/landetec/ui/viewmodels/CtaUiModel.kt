package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import java.util.LinkedHashMap

/**
 * UI model representing a call-to-action (CTA) button or action in the layout.
 *
 * This model defines the type of interaction, its target destination, optional headers,
 * and how the CTA should be styled in the UI.
 *
 * @property type The type of the CTA.
 * @property target The target the CTA triggers.
 * @property headers Optional headers attached to the CTA.
 * @property layoutStyle Optional layout style identifier for customized UI rendering.
 */
@StabilityInferred(parameters = 0)
data class CtaUiModel(
    val type: String?,
    val target: String,
    val headers: Map<String, String>?,
    val layoutStyle: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CtaUiModel> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): CtaUiModel {
                val type = parcel.readString()
                // target is non-null in the model, so a null here makes the constructor call below
                // throw.
                val target = parcel.readString()
                // A flag int of 0 means headers is null. Otherwise a count follows, then that many
                // key and value strings, kept in order by the LinkedHashMap.
                val headers = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        val k = parcel.readString()
                        val v = parcel.readString()
                        map[k] = v
                    }
                    map
                } else {
                    null
                }
                // layoutStyle comes last, after the whole headers block, matching writeToParcel.
                val layoutStyle = parcel.readString()
                // Entries are kept exactly as read from the parcel
                return CtaUiModel(type, target!!, headers as Map<String, String>?, layoutStyle)
            }

            override fun newArray(size: Int): Array<CtaUiModel?> = arrayOfNulls(size)

        }
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(target)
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
        dest.writeString(layoutStyle)
    }
}
