/*
 * Holds a search-and-book card with a list of tabs and parcels it for transfer between Android
 * components. writeToParcel writes the scalar fields first, then the tab count followed by each
 * tab inline; SearchAndBookTabsUIModelCreator reads them back in that same order. The id uses a
 * presence marker, so a missing id is restored as null. Being a plain class, it gets no generated
 * equals or copy.
 */
package com.valraren.tda.components.highlights.data.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.highlights.data.SearchAndBookTab

class SearchAndBookTabsUIModel(
    override val modelType: Int,
    override val id: Int?,
    override val cardType: String,
    override val analyticsEventName: String?,
    override val deepLinkType: String?,
    override val deepLink: String?,
    override val imageUrl: String,
    override val title: String,
    override val priority: Int,
    val tabs: List<SearchAndBookTab>
) : BaseCardUIModel() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchAndBookTabsUIModel> =
            SearchAndBookTabsUIModelCreator()
    }

    class SearchAndBookTabsUIModelCreator : Parcelable.Creator<SearchAndBookTabsUIModel> {
        override fun createFromParcel(parcel: Parcel): SearchAndBookTabsUIModel {
            return SearchAndBookTabsUIModel(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt().let { size ->
                    ArrayList<SearchAndBookTab>(size).also { dest ->
                        repeat(size) {
                            // Each tab is rebuilt by its own CREATOR, which reads it from the
                            // parcel's current position.
                            dest.add(
                                SearchAndBookTab.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SearchAndBookTabsUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(modelType)
        // A present id is preceded by a 1 marker; a missing one is written as a single 0
        id?.run { out.writeInt(1) }
        // With id 5 this writes 1 then 5; with null only the single 0 is written, which the reader
        // takes as absent.
        out.writeInt(id ?: 0)
        out.writeString(cardType)
        out.writeString(analyticsEventName)
        out.writeString(deepLinkType)
        out.writeString(deepLink)
        out.writeString(imageUrl)
        out.writeString(title)
        out.writeInt(priority)
        // The count must come before the tabs because the reader uses it to decide how many to
        // read back.
        out.writeInt(tabs.size)
            .also {
                tabs.forEach { it.writeToParcel(out, flags) }
            }
    }
}
