/*
 * Parcelable header data whose writeToParcel and CREATOR must stay in exact step: fields are
 * written and read in constructor order. Each nullable object is preceded by an int flag, 0 for
 * null and 1 for present. The nested carousel images, share model and concept view model are
 * handled by their own writeToParcel and CREATOR. Reading always builds a plain HeaderContainer,
 * so subclass types are not restored, though the values of overridden open properties are what
 * gets written.
 */
package com.valraren.tda.landetec.ui.containers

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.annotations3.ClassMarker

import com.valraren.tda.landetec.sharing.ShareModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.landetec.ui.viewmodels.ConceptViewModel

@ClassMarker
open class HeaderContainer(
    val headerId: Int = ID_NOT_SET,
    open val title: String = "",
    open val subTitle: String = "",
    @DrawableRes
    val iconRes: Int = ICON_NOT_SET,
    open val carouselImages: List<CarouselImageViewModel>? = null,
    val index: Int = -1,
    val maxItems: Int = -1,
    val shareModel: ShareModel? = null,
    open val conceptViewModel: ConceptViewModel = ConceptViewModel(),
    val extraData: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(headerId)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeInt(iconRes)
        // Copied to a local so the null check and the loop see the same list, since the open
        // property cannot be smart cast.
        val images = carouselImages
        if (images == null) {
            dest.writeInt(0)
        } else {
            // Writes the presence flag and the size, then hands back the items to write
            dest.writeInt(1)
            // For two images the parcel gets 1, then 2, then each image's own fields.
            dest.writeInt(images.size)
            val iterator = images.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, flags)
            }
        }
        dest.writeInt(index)
        dest.writeInt(maxItems)
        val share = shareModel
        if (share == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            share.writeToParcel(dest, flags)
        }
        // This field is non-null, so it is written with no presence flag and always read back.
        conceptViewModel.writeToParcel(dest, flags)
        // extraData goes last and may be null; the reader takes it without !!.
        dest.writeString(extraData)
    }

    final override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Sentinels for an unset header ID and icon; 0 is never a valid Android resource ID.
         */
        const val ID_NOT_SET = -1
        const val ICON_NOT_SET = 0

        /**
         * JvmField exposes CREATOR as the static field that Android looks up by name, which Kotlin
         * code itself never references.
         */
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderContainer> =
            object : Parcelable.Creator<HeaderContainer> {
                override fun createFromParcel(dest: Parcel): HeaderContainer {
                    return HeaderContainer(
                        dest.readInt(),
                        dest.readString()!!,
                        dest.readString()!!,
                        dest.readInt(),
                        if (dest.readInt() != 0) {
                            // A flag of 1 means a list follows: its size, then that many items.
                            val size = dest.readInt()
                            val images = ArrayList<CarouselImageViewModel>(size)
                            var i = 0
                            // Each item is read with its own creator, in the order they were written.
                            while (i != size) {
                                images.add(CarouselImageViewModel.CREATOR.createFromParcel(dest))
                                i++
                            }
                            images
                        } else null,
                        dest.readInt(),
                        dest.readInt(),
                        if (dest.readInt() != 0) ShareModel.CREATOR.createFromParcel(dest) else null,
                        ConceptViewModel.CREATOR.createFromParcel(dest),
                        dest.readString()
                    )
                }

                override fun newArray(size: Int): Array<HeaderContainer?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
