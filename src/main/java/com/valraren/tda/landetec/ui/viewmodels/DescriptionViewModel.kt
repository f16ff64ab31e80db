package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.landetec.ui.spans.ParcelableSpannableString
import convert.readBoolean

/**
 * View model representing a description view with a paragraph.
 *
 * @property title Formatted title for the paragraph.
 * @property paragraph Formatted text for the paragraph.
 * @property isEnableLinks Set to true if the links of title and paragraph should be active, false otherwise.
 * @property isCollapsed Set to true if the paragraph needs to be collapsed, false otherwise.
 */
@StabilityInferred(parameters = 0)
class DescriptionViewModel : BaseViewModel {

    val paragraph: ParcelableSpannableString?
    val title: ParcelableSpannableString?
    val isEnableLinks: Boolean
    /**
     * isCollapsed is mutable and takes part in equals and hashCode. Toggling it changes the hash
     * of an instance already stored in a hash-based collection.
     */
    var isCollapsed: Boolean

    /**
     * Creates a [DescriptionViewModel] object.
     *
     * @param viewType View type passed to [BaseViewModel].
     */
    constructor(
        viewType: Int = 10001,
        title: ParcelableSpannableString? = null,
        paragraph: ParcelableSpannableString? = null,
        isEnableLinks: Boolean = true,
        isCollapsed: Boolean = true
    ) : super(viewType) {
        this.title = title
        this.paragraph = paragraph
        this.isEnableLinks = isEnableLinks
        this.isCollapsed = isCollapsed
    }

    /**
     * Creates a [DescriptionViewModel] object from a parcel.
     *
     * @param parcel Parcel with a [DescriptionViewModel] object.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // paragraph is read before title to match writeToParcel, even though the constructor takes
        // title first. Swapping the order on one side would mix the two up.
        paragraph = parcel.readParcelable<ParcelableSpannableString>(
            ParcelableSpannableString::class.java.classLoader
        )
        title = parcel.readParcelable<ParcelableSpannableString>(
            ParcelableSpannableString::class.java.classLoader
        )
        // Each boolean is one byte, 1 for true and 0 for false, written in the order isEnableLinks
        // then isCollapsed.
        isEnableLinks = readBoolean(parcel)
        isCollapsed = readBoolean(parcel)
    }

    /**
     * Defines whether two [DescriptionViewModel] objects
     * are equal by comparing their values.
     *
     * @param other Object to be compared with.
     * @return true if both objects are equal, false
     * otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DescriptionViewModel) return false
        // Base class state must also match; hashCode folds in super.hashCode() for the same
        // reason.
        if (!super.equals(other)) return false

        if (paragraph != other.paragraph) return false
        if (title != other.title) return false
        if (isEnableLinks != other.isEnableLinks) return false
        if (isCollapsed != other.isCollapsed) return false

        return true
    }

    /**
     * Overrides original implementation to provide
     * a new one depending directly on [DescriptionViewModel] values and not
     * the memory address like the original implementation does.
     *
     * @return Int containing the hash that represents this object.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null spannable contributes 0, so models with an absent paragraph or title hash alike.
        result = 31 * result + (paragraph?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + isEnableLinks.hashCode()
        result = 31 * result + isCollapsed.hashCode()
        return result
    }

    /**
     * Writes the original primitive properties of the object into a parcel.
     * This list of properties must maintain the same order that when they are retrieved
     * from the parcel through the constructor.
     *
     * @param parcel Parcel which will have the object.
     * @param flags Flags to define the nature of the object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base fields come first because the Parcel constructor hands the parcel to super(parcel)
        // before reading its own fields.
        super.writeToParcel(parcel, flags)

        parcel.writeParcelable(paragraph, flags)
        parcel.writeParcelable(title, flags)
        parcel.writeByte((if (isEnableLinks) 1 else 0).toByte())
        parcel.writeByte((if (isCollapsed) 1 else 0).toByte())
    }

    /**
     * Returns the string representation of the
     * [DescriptionViewModel] object.
     *
     * @return The object cast as a string.
     */
    override fun toString() =
        "DescriptionViewModel(paragraph=$paragraph, title=$title, isEnableLinks=$isEnableLinks, isCollapsed=$isCollapsed)"

    companion object {
        /**
         * Required by the android class Parcelable to instantiate an object from a parcel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<DescriptionViewModel> {
            override fun createFromParcel(source: Parcel): DescriptionViewModel {
                return DescriptionViewModel(source)
            }

            override fun newArray(size: Int): Array<DescriptionViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
