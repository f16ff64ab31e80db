/*
 * A Parcelable reminder payload that lets a checklist notification travel as bytes from the
 * publisher to the service. writeToParcel and CREATOR must use the same field order: the type's
 * numeric id first, then the seven strings in declaration order. Changing the order on one side
 * only scrambles the fields when they are read back.
 */
package com.valraren.tda.components.checklist.notification.entities

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.valraren.core.notifications.NotificationType

@StabilityInferred(parameters = 0)
class ChecklistNotification(
    val type: NotificationType,
    val identifier: String,
    val title: String,
    val content: String,
    val channelId: String,
    val notificationChannelName: String,
    val actionUrl: String,
    val subtitle: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Only the id is written; reading looks it up again among NotificationType.values().
        writeInt(type.id)
        writeString(identifier)
        writeString(title)
        writeString(content)
        writeString(channelId)
        writeString(notificationChannelName)
        writeString(actionUrl)
        writeString(subtitle)
    }

    /**
     * Zero because the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChecklistNotification> = object : Parcelable.Creator<ChecklistNotification> {

            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                val typeId = readInt()
                ChecklistNotification(
                    type = NotificationType.values().find {
                        // An id with no matching enum value throws IllegalArgumentException, so
                        // the whole payload fails rather than taking a default type.
                        it.id == typeId
                    } ?: throw IllegalArgumentException("Cannot build NotificationType from unknown id: $typeId"),
                    identifier = readString().orEmpty(),
                    title = readString().orEmpty(),
                    content = readString().orEmpty(),
                    channelId = readString().orEmpty(),
                    notificationChannelName = readString().orEmpty(),
                    actionUrl = readString().orEmpty(),
                    subtitle = readString().orEmpty()
                )
            }

            // Used by the framework for typed arrays; the slots start null.
            override fun newArray(size: Int) = arrayOfNulls<ChecklistNotification>(size)
        }
    }
}
