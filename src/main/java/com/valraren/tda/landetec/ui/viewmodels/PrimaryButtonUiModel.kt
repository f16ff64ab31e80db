/*
 * Describes a primary button: its label as text or as a string resource, its enabled state, where
 * it leads, and optional request details. The model parcels itself by hand, and
 * PrimaryButtonCreator reads the fields back in the same fixed order through the primary
 * constructor. Only isEnabled can change after construction, and copy is the way to get a variant
 * with a different enabled state. Headers use their own encoding on the parcel: a presence flag,
 * then a count, then the pairs.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import app.annotations3.ParcelModel

@ParcelModel
@StabilityInferred(parameters = 0)
class PrimaryButtonUiModel(
    val title: String = "",
    @StringRes val titleId: Int = -1,
    var isEnabled: Boolean = true,
    val targetType: String? = null,
    val target: String = "",
    val action: String? = null,
    val headers: Map<String, String>? = null,
    val body: String? = null,
    val layoutStyle: String? = "",
    val margins: BaseViewModel.Margins? = null,
    val additionalInfo: String? = null,
) : BaseViewModel(VIEW_TYPE_PRIMARY_BUTTON) {

    companion object {
        const val MAIN_CTA = "main_cta"

        private const val VIEW_TYPE_PRIMARY_BUTTON = 10010

        @JvmField
        val CREATOR: Parcelable.Creator<PrimaryButtonUiModel> = PrimaryButtonCreator()
    }

    /**
     * A new model with the same fields but the enabled state given.
     */
    fun copy(enabled: Boolean = isEnabled): PrimaryButtonUiModel = PrimaryButtonUiModel(
        title, titleId, enabled, targetType, target, action, headers, body, layoutStyle, margins, additionalInfo
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimaryButtonUiModel) return false

        if (title != other.title) return false
        if (titleId != other.titleId) return false
        if (isEnabled != other.isEnabled) return false
        if (targetType != other.targetType) return false
        if (target != other.target) return false
        if (action != other.action) return false
        if (headers != other.headers) return false
        if (body != other.body) return false
        if (layoutStyle != other.layoutStyle) return false
        if (margins != other.margins) return false
        if (additionalInfo != other.additionalInfo) return false

        return true
    }

    /**
     * additionalInfo is left out of the hash, but equal objects still hash alike because equals
     * checks every field that is hashed here. Since isEnabled is a var, the hash changes whenever
     * it is set.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + titleId
        result = 31 * result + (if (isEnabled) 1 else 0)
        result = 31 * result + (targetType?.hashCode() ?: 0)
        result = 31 * result + target.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (headers?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (layoutStyle?.hashCode() ?: 0)
        result = 31 * result + (margins?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PrimaryButtonUiModel(title=$title, titleId=$titleId, isEnabled=$isEnabled, " +
                "targetType=$targetType, target=$target, action=$action, headers=$headers, body=$body, " +
                "layoutStyle=$layoutStyle, margins=$margins)"
    }

    /**
     * No base-class state is written. The creator builds the object through the primary
     * constructor, which tags it with VIEW_TYPE_PRIMARY_BUTTON again.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(titleId)
        // The boolean is written as an int, 1 or 0, and the creator treats any non-zero value as
        // true.
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeString(targetType)
        out.writeString(target)
        out.writeString(action)
        // Presence flag, then the entry count followed by key/value pairs
        if (headers != null) {
            // For headers mapOf("k" to "v") the stream receives 1, 1, "k", "v". For null headers
            // it receives only 0.
            out.writeInt(1)
            out.writeInt(headers.size)
            headers.forEach { entry ->
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        } else out.writeInt(0)
        out.writeString(body)
        out.writeString(layoutStyle)
        // margins is written as a nullable Parcelable and read back with this class's class
        // loader.
        out.writeParcelable(margins, flags)
        out.writeString(additionalInfo)
    }

    class PrimaryButtonCreator : Parcelable.Creator<PrimaryButtonUiModel> {
        /**
         * title and target use !! because writeToParcel always writes them from non-null
         * properties. A parcel that holds null in either position throws here.
         */
        override fun createFromParcel(parcel: Parcel): PrimaryButtonUiModel {
            return PrimaryButtonUiModel(
                title = parcel.readString()!!,
                titleId = parcel.readInt(),
                isEnabled = parcel.readInt() != 0,
                targetType = parcel.readString(),
                target = parcel.readString()!!,
                action = parcel.readString(),
                headers = if (parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    // A LinkedHashMap sized to the count keeps the entries in the order they were
                    // written. A repeated key keeps its last value.
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        map[parcel.readString()] = parcel.readString()
                    }
                    // The cast is unchecked. Keys and values come straight from readString, but
                    // the map is typed as holding non-null strings.
                    @Suppress("UNCHECKED_CAST")
                    map as Map<String, String>
                },
                body = parcel.readString(),
                layoutStyle = parcel.readString(),
                margins = parcel.readParcelable<BaseViewModel.Margins>(
                    PrimaryButtonUiModel::class.java.classLoader
                ),
                additionalInfo = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PrimaryButtonUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
