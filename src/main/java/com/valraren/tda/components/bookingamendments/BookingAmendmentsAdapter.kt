/*
 * Shows amendment rows. ListAdapter compares each submitted list with the current one through
 * DiffCallback. getItemViewType passes each model's modelType to onCreateViewHolder, which handles
 * only type 0. onBindViewHolder hands the row's model and the shared listener to the view holder.
 */
package com.valraren.tda.components.bookingamendments

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext

class BookingAmendmentsAdapter(
    private val listener: BookingAmendmentsListener
) : ListAdapter<BookingAmendmentsUiModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private class DiffCallback : DiffUtil.ItemCallback<BookingAmendmentsUiModel>() {
        override fun areContentsTheSame(
            oldItem: BookingAmendmentsUiModel,
            newItem: BookingAmendmentsUiModel
        ): Boolean {
            // Contents count as unchanged when the names match, so differences in description or
            // date alone are not reported here.
            return oldItem.name == newItem.name
        }

        override fun areItemsTheSame(
            oldItem: BookingAmendmentsUiModel,
            newItem: BookingAmendmentsUiModel
        ): Boolean {
            // Uses data-class equality, which covers name, description and date.
            return oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int = currentList[position].modelType

    /**
     * The cast holds because onCreateViewHolder only ever creates BookingAmendmentsViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BookingAmendmentsViewHolder).onBind(currentList[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                BookingAmendmentsViewHolder(
                    parent.inflateWithContext(R.layout.booking_amendments_view_holder)
                )
            }
            else -> {
                // Any view type other than 0 fails at once instead of creating an empty row.
                throw IllegalArgumentException("Cannot create viewholder from viewType: $viewType")
            }
        }
    }

    private companion object {
        /**
         * One callback instance is shared by every adapter instance.
         */
        private val DIFF_CALLBACK = DiffCallback()
    }
}
