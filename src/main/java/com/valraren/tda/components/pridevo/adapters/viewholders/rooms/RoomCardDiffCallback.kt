/*
 * Decides how a room card list changes: a card keeps its identity while room, roomTypeId and
 * occupancy match, and is redrawn when any other field differs.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders.rooms

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.pridevo.uimodels.RoomCard

object RoomCardDiffCallback : DiffUtil.ItemCallback<RoomCard>() {
    override fun areItemsTheSame(oldItem: RoomCard, newItem: RoomCard): Boolean =
        oldItem.room == newItem.room &&
            oldItem.roomTypeId == newItem.roomTypeId &&
            oldItem.occupancy == newItem.occupancy

    override fun areContentsTheSame(oldItem: RoomCard, newItem: RoomCard): Boolean =
        oldItem == newItem
}
