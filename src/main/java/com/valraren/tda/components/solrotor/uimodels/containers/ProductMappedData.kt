/*
 * Carries a list of view models, an icon, a title and carousel images, and passes the icon, title
 * and images up to HeaderContainer. Each list is parcelled as a count followed by its entries.
 * View model entries use writeParcelable so each one carries its class, while images are written
 * raw because their type is fixed.
 */
package com.valraren.tda.components.solrotor.uimodels.containers

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.ui.containers.HeaderContainer
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel

@ClassMarker
data class ProductMappedData(
    val list: List<BaseViewModel>,
    @DrawableRes val iconId: Int,
    override val title: String,
    val backgroundImageUrl: List<CarouselImageViewModel>,
) : HeaderContainer(
    title = title,
    iconRes = iconId,
    carouselImages = backgroundImageUrl
) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductMappedData> {
            override fun createFromParcel(parcel: Parcel): ProductMappedData {
                // The count read first sizes the loop: for a count of 3, exactly three parcelables
                // are read before the icon id.
                val listSize = parcel.readInt()
                val items = ArrayList<BaseViewModel?>(listSize)
                for (index in 0 until listSize) {
                    // The class loader lets readParcelable find the concrete BaseViewModel
                    // subclass named in the parcel.
                    items.add(parcel.readParcelable(ProductMappedData::class.java.classLoader))
                }
                val iconId = parcel.readInt()
                // The constructor needs a non-null title, so a missing string here throws.
                val title = parcel.readString()!!
                val imagesSize = parcel.readInt()
                val images = ArrayList<CarouselImageViewModel>(imagesSize)
                for (index in 0 until imagesSize) {
                    // Reads through CarouselImageViewModel's own creator because the writer used
                    // writeToParcel with no class name.
                    images.add(CarouselImageViewModel.CREATOR.createFromParcel(parcel))
                }
                @Suppress("UNCHECKED_CAST")
                val viewModels = items as List<BaseViewModel>
                return ProductMappedData(
                    viewModels,
                    iconId,
                    title,
                    images
                )
            }

            override fun newArray(size: Int): Array<ProductMappedData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        for (item in list) {
            parcel.writeParcelable(item, flags)
        }
        parcel.writeInt(iconId)
        parcel.writeString(title)
        parcel.writeInt(backgroundImageUrl.size)
        for (image in backgroundImageUrl) {
            image.writeToParcel(parcel, flags)
        }
    }
}
