/*
 * Holds a titled link item for lists of BaseViewModel items. It is always created with the fixed
 * type 9000 and identified by the caller-given modelId. Equality and hash both cover id, title,
 * link and padding, and the parcel form writes those same four values in the order CREATOR reads
 * them.
 */
package com.valraren.tda.components.auth.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel

class AuthLinkCtaUiModel(
    val modelId: Int,
    val title: String,
    val link: String?,
    val padding: TitleViewModel.Padding
) : BaseViewModel(9000) {
    /**
     * @return id to use to identify the unique object
     */
    override val id: Int
        get() = modelId

    /**
     * The 31-multiplier chain folds in exactly the fields that equals compares, so equal objects
     * hash alike; a null link adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + padding.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthLinkCtaUiModel) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (link != other.link) return false
        if (padding != other.padding) return false

        return true
    }

    override fun toString(): String {
        return "AuthLinkCtaUiModel(id=$id, title=$title, link=$link, padding=$padding)"
    }

    /**
     * The order modelId, title, link, padding must stay in step with createFromParcel, because a
     * Parcel is read back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(modelId)
        parcel.writeString(title)
        parcel.writeString(link)
        parcel.writeParcelable(padding, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthLinkCtaUiModel> = object : Parcelable.Creator<AuthLinkCtaUiModel> {
            override fun createFromParcel(parcel: Parcel): AuthLinkCtaUiModel {
                // The non-null assertions on title and padding hold for parcels written by
                // writeToParcel, since title is non-null; link may come back null.
                return AuthLinkCtaUiModel(
                    modelId = parcel.readInt(),
                    title = parcel.readString()!!,
                    link = parcel.readString(),
                    padding = parcel.readParcelable(AuthLinkCtaUiModel::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<AuthLinkCtaUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
