/*
 * Represents one destination guide tab as a Parcelable value with four fields. It writes and reads
 * those fields in a fixed order through its own creator. equals and hashCode compare the same
 * fields, so equal tabs work as keys in the tab-to-content map.
 */
package com.valraren.tda.components.guides.uimodels.destination

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.ui.viewmodels.TabUiModel

@StabilityInferred(parameters = 0)
@ClassMarker
class DestinationTabUiModel(
	val tabIconId: Int,
	val tabTitle: String,
	val tabTag: Int,
	val selectedTabType: String,
) : TabUiModel(tabIconId, tabTitle, selectedTabType, tabTag, tabTag) {
	override fun writeToParcel(out: Parcel, flags: Int) {
		// The write order int, string, int, string must match the read order in createFromParcel
		// exactly, or the fields are read back swapped.
		out.writeInt(tabIconId)
		out.writeString(tabTitle)
		out.writeInt(tabTag)
		out.writeString(selectedTabType)
	}

	companion object {
		const val DESTINATION_COUNTRY = "country"
		const val DESTINATION_REGION = "region"
		const val DESTINATION_RESORT = "resort"

		@JvmField
		val CREATOR: Parcelable.Creator<DestinationTabUiModel> = ParcelCreator()
	}

	class ParcelCreator : Parcelable.Creator<DestinationTabUiModel> {
		override fun createFromParcel(parcel: Parcel): DestinationTabUiModel = DestinationTabUiModel(
			parcel.readInt(),
			parcel.readString()!!,
			parcel.readInt(),
			parcel.readString()!!
		)

		override fun newArray(i: Int): Array<DestinationTabUiModel?> = arrayOfNulls(i)
	}

	override fun hashCode(): Int {
		// Folds the four fields that equals checks with the factor 31, so two equal tabs always
		// produce the same hash.
		var result = tabIconId
		result = 31 * result + tabTitle.hashCode()
		result = 31 * result + tabTag.hashCode()
		result = 31 * result + selectedTabType.hashCode()
		return result
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DestinationTabUiModel) return false

		if (tabIconId != other.tabIconId) return false
		if (tabTitle != other.tabTitle) return false
		if (tabTag != other.tabTag) return false
		if (selectedTabType != other.selectedTabType) return false

		return true
	}

	override fun toString() = "DestinationTabUiModel(tabIconId=$tabIconId, tabTitle=$tabTitle, tabTag=$tabTag, selectedTabType=$selectedTabType)"

}
