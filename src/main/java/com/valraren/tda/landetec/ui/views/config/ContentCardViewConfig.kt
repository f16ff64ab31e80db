/*
 * Holds the texts, colour and drawable resource ids, and optional click callbacks for a content
 * card, and writes them to and reads them from a Parcel. writeToParcel and
 * ContentCardViewConfigCreator.createFromParcel must agree field by field on order, and on the
 * presence flag written before each nullable icon id. The companion's create() fixes white and
 * grey colours, while the constructor defaults use brand colours. equals and hashCode leave out
 * both callbacks.
 */
package com.valraren.tda.landetec.ui.views.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import java.io.Serializable
import app.annotations3.ClassMarker

/**
 * This is not a data class, so equals, hashCode and toString are written out below; a new property
 * must be added to each of them and to both parcel methods.
 */
@ClassMarker
class ContentCardViewConfig(
    val titleText : String? = null,
    @ColorRes val titleColor :Int = R.color.primary_button_colour,
    val descriptionText : String? = null,
    @ColorRes val descriptionColor :Int = R.color.primary_button_colour,
    @ColorRes val backgroundColor: Int = R.color.brand_background_color,
    @ColorRes val strokeColor: Int = R.color.brand_background_color,
    @DrawableRes val icon: Int? = null,
    @ColorRes val iconTint :Int = R.color.primary_button_colour,
    @DrawableRes val closeIcon: Int? = R.drawable.ic_cross,
    val closeClickAction: (() -> Unit)? = null,
    val actionText : String? = null,
    val actionClickAction: (() -> Unit)? =null
):BaseViewModel(10044){

    /**
     * Writes the fields in constructor order, and createFromParcel reads them back in that order,
     * so any change here needs the same change there.
     */
    override fun writeToParcel(parcelOut: Parcel, flags: Int) {
        parcelOut.writeString(titleText)
        parcelOut.writeInt(titleColor)
        parcelOut.writeString(descriptionText)
        parcelOut.writeInt(descriptionColor)
        parcelOut.writeInt(backgroundColor)
        parcelOut.writeInt(strokeColor)
        // A nullable id is written as a presence flag followed by the value: a null icon writes
        // only 0, while an icon id writes 1 and then the id.
        if(icon == null){
            parcelOut.writeInt(0)
        }else{
            parcelOut.writeInt(1)
            parcelOut.writeInt(icon)
        }
        parcelOut.writeInt(iconTint)
        if(closeIcon == null){
            parcelOut.writeInt(0)
        }else{
            parcelOut.writeInt(1)
            parcelOut.writeInt(closeIcon)
        }
        // Each callback goes through writeSerializable after a cast to Serializable?, and a null
        // callback is written and read back as null.
        parcelOut.writeSerializable(closeClickAction as Serializable?)
        parcelOut.writeString(actionText)
        parcelOut.writeSerializable(actionClickAction as Serializable?)
    }

    /**
     * Two configs are equal when all fields match apart from closeClickAction and
     * actionClickAction, so cards that differ only in their callbacks compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because javaClass is compared, an instance of a subclass never equals a plain
        // ContentCardViewConfig.
        if (javaClass != other?.javaClass) return false

        other as ContentCardViewConfig

        if (titleText != other.titleText) return false
        if (titleColor != other.titleColor) return false
        if (descriptionText != other.descriptionText) return false
        if (descriptionColor != other.descriptionColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (strokeColor != other.strokeColor) return false
        if (icon != other.icon) return false
        if (iconTint != other.iconTint) return false
        if (closeIcon != other.closeIcon) return false
        if (actionText != other.actionText) return false

        return true
    }

    /**
     * Mixes the same ten fields that equals checks, using the multiplier 31 and counting null as
     * 0, so equal configs get equal hashes; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = titleText?.hashCode() ?: 0
        result = 31 * result + titleColor
        result = 31 * result + (descriptionText?.hashCode() ?: 0)
        result = 31 * result + descriptionColor
        result = 31 * result + backgroundColor
        result = 31 * result + strokeColor
        result = 31 * result + (icon ?: 0)
        result = 31 * result + iconTint
        result = 31 * result + (closeIcon ?: 0)
        result = 31 * result + (actionText?.hashCode() ?: 0)
        return result
    }
    /**
     * Unlike equals, this also prints both callbacks.
     */
    override fun toString(): String {
        return "ContentCardViewConfig(titleText=$titleText, titleColor=$titleColor, " +
                "descriptionText=$descriptionText, descriptionColor=$descriptionColor, " +
                "backgroundColor=$backgroundColor, strokeColor=$strokeColor, icon=$icon, " +
                "iconTint=$iconTint, closeIcon=$closeIcon, closeClickAction=$closeClickAction, " +
                "actionText=$actionText, actionClickAction=$actionClickAction)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContentCardViewConfig> = ContentCardViewConfigCreator()

        /**
         * Only the description, icon and the two callbacks vary; the colours, the empty title and
         * the cross close icon are fixed.
         */
        fun create(
            descriptionText: String? = null,
            @DrawableRes icon: Int? = null,
            closeClickAction: (() -> Unit)? = null,
            actionText: String? = null,
            actionClickAction: (() -> Unit)? = null
        ): ContentCardViewConfig {
            return ContentCardViewConfig(
                titleText = null,
                titleColor = R.color.black,
                descriptionText = descriptionText,
                descriptionColor = R.color.tda_dark_grey,
                backgroundColor = R.color.white,
                strokeColor = R.color.tui_grey_25,
                icon = icon,
                iconTint = -1,
                closeIcon = R.drawable.ic_cross,
                closeClickAction = closeClickAction,
                actionText = actionText,
                actionClickAction = actionClickAction
            )
        }
    }

    class ContentCardViewConfigCreator : Parcelable.Creator<ContentCardViewConfig> {
        override fun createFromParcel(parcelIn: Parcel): ContentCardViewConfig {
            // Kotlin evaluates named arguments in the order written, so this list must keep
            // writeToParcel's order; a 0 flag gives a null icon with no further read, and
            // otherwise the next int is the id.
            return ContentCardViewConfig(
                titleText = parcelIn.readString(),
                titleColor = parcelIn.readInt(),
                descriptionText = parcelIn.readString(),
                descriptionColor = parcelIn.readInt(),
                backgroundColor = parcelIn.readInt(),
                strokeColor = parcelIn.readInt(),
                icon = if (parcelIn.readInt() == 0) null else parcelIn.readInt(),
                iconTint = parcelIn.readInt(),
                closeIcon = if (parcelIn.readInt() == 0) null else parcelIn.readInt(),
                closeClickAction = parcelIn.readSerializable() as (() -> Unit)?,
                actionText = parcelIn.readString(),
                actionClickAction = parcelIn.readSerializable() as (() -> Unit)?)
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<ContentCardViewConfig?> {
            return arrayOfNulls(size)
        }
    }
}
