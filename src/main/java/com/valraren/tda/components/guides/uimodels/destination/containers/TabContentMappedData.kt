/*
 * Holds one tab's content, a list of view models plus header data that is passed up to
 * HeaderContainer, and moves all of it through a Parcel. writeToParcel emits the fields in a fixed
 * sequence, and CREATOR.createFromParcel reads them back in exactly that sequence. Reordering,
 * adding or removing a field on one side therefore needs the same change on the other. Nullable
 * nested objects are preceded by a 0/1 presence flag, and the list and the carousel are each
 * preceded by their size.
 */
package com.valraren.tda.components.guides.uimodels.destination.containers

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.sharing.ShareModel
import com.valraren.tda.landetec.ui.containers.HeaderContainer
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.landetec.ui.viewmodels.ConceptViewModel

@ClassMarker
data class TabContentMappedData(
    val list: List<BaseViewModel?> = emptyList(),
    override val title: String = "",
    override val subTitle: String = "",
    val sortOrder: Int = -1,
    override val carouselImages: List<CarouselImageViewModel>? = null,
    val share: ShareModel? = null,
    val layoutType: Int = 0,
    val caption: String? = null,
    override val conceptViewModel: ConceptViewModel = ConceptViewModel(),
    val summaryImage: Int = 0,
) : HeaderContainer(
    title = title,
    subTitle = subTitle,
    carouselImages = carouselImages,
    shareModel = share,
    conceptViewModel = conceptViewModel
) {

    /**
     * Only the list is included, so two instances that differ just in title or other fields print
     * the same.
     */
    override fun toString(): String {
        return "TabContentMappedData(list=$list)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(list.size)
        for (item in list) {
            // writeParcelable records each item's class, so the reader can rebuild different
            // BaseViewModel subclasses; a null item is also accepted.
            out.writeParcelable(item, flags)
        }
        out.writeString(title)
        out.writeString(subTitle)
        out.writeInt(sortOrder)
        // A null carousel writes only the flag 0. A list of three images writes 1, 3, then each
        // image's fields inline.
        if (carouselImages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(carouselImages.size)
            for (image in carouselImages) {
                image.writeToParcel(out, flags)
            }
        }
        if (share == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            share.writeToParcel(out, flags)
        }
        out.writeInt(layoutType)
        // writeString stores null itself, so caption needs no presence flag, unlike share.
        out.writeString(caption)
        // conceptViewModel is non-null, so it is always written and carries no flag.
        conceptViewModel.writeToParcel(out, flags)
        out.writeInt(summaryImage)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TabContentMappedData> = object :
            Parcelable.Creator<TabContentMappedData> {

            override fun createFromParcel(parcel: Parcel): TabContentMappedData {
                val listSize = parcel.readInt()
                val list = ArrayList<BaseViewModel?>(listSize)
                repeat(listSize) {
                    list.add(parcel.readParcelable<BaseViewModel>(TabContentMappedData::class.java.classLoader))
                }
                // title and subTitle are written from non-null properties, and !! throws if a null
                // is read here instead.
                val title = parcel.readString()!!
                val subTitle = parcel.readString()!!
                val sortOrder = parcel.readInt()
                val carouselImages = if (parcel.readInt() == 0) {
                    null
                } else {
                    val carouselSize = parcel.readInt()
                    val images = ArrayList<CarouselImageViewModel>(carouselSize)
                    repeat(carouselSize) {
                        images.add(CarouselImageViewModel.CREATOR.createFromParcel(parcel))
                    }
                    images
                }
                // A nonzero flag means the share fields follow directly in the parcel.
                val share = if (parcel.readInt() != 0) ShareModel.CREATOR.createFromParcel(parcel) else null
                val layoutType = parcel.readInt()
                val caption = parcel.readString()
                val conceptViewModel = ConceptViewModel.CREATOR.createFromParcel(parcel)
                val summaryImage = parcel.readInt()
                return TabContentMappedData(
                    list = list,
                    title = title,
                    subTitle = subTitle,
                    sortOrder = sortOrder,
                    carouselImages = carouselImages,
                    share = share,
                    layoutType = layoutType,
                    caption = caption,
                    conceptViewModel = conceptViewModel,
                    summaryImage = summaryImage
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<TabContentMappedData?>(size)
        }
    }
}
