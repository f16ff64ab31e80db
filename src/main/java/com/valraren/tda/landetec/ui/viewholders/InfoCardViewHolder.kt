/*
 * Shows a swipeable pager of info card images with a circle page indicator, sized by the span the
 * item takes in a grid. The constructor finds the indicator and pager, puts one InfoCardAdapter
 * and a page transformer on the pager and links the indicator to it. onBind passes the model's
 * card list and the listener to that adapter, and makes the indicator invisible when there is at
 * most one page. attachRecyclerView sets the root's aspect ratio from the item's grid span.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.extensions.makeInvisible
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.containers.AspectRatioRelativeLayout
import com.valraren.tda.landetec.ui.containers.viewpagers.RecyclerViewPager
import com.valraren.tda.landetec.ui.viewmodels.InfoCardImageViewModel
import com.valraren.tda.landetec.ui.viewmodels.ListInfoCardViewModel
import com.valraren.tda.landetec.ui.views.CircleIndicatorView
import app.ui.binding3.CircleIndicatorBinding
import transformers.CardPageTransformer

/**
 * View holder showing a pager of info card images with a page indicator.
 */
@StabilityInferred(parameters = 0)
open class InfoCardViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding: CircleIndicatorBinding
    private val adapter: InfoCardAdapter

    /**
     * The pager is looked up only after the indicator is found, and missingId is advanced before
     * each lookup so the exception names the first missing view.
     */
    init {
        // the id of the first required child view that is missing
        var missingId = R.id.info_card_indicator
        val indicator =
            ViewBindings.findChildViewById<CircleIndicatorView>(view, R.id.info_card_indicator)
        var pager: RecyclerViewPager? = null
        if (indicator != null) {
            missingId = R.id.info_card_recycler_pager
            pager = ViewBindings.findChildViewById<RecyclerViewPager>(view, R.id.info_card_recycler_pager)
        }
        if (indicator == null || pager == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        binding = CircleIndicatorBinding(
            view as AspectRatioRelativeLayout,
            indicator,
            pager
        )

        // One adapter is created per holder and kept for its lifetime; later binds only submit new
        // lists to it.
        adapter = InfoCardAdapter()
        pager.pageTransformer = CardPageTransformer()
        pager.adapter = adapter
        // The indicator is linked only after the pager already has its transformer and adapter.
        indicator.setViewPager(pager)
    }

    final override fun onBind(whatToBind: Any, listener: Listener) {
        val model = whatToBind as ListInfoCardViewModel

        refreshPosition()

        // toMutableList makes a new list, so the list the adapter diffs against is not the model's
        // own cards object.
        val cardImages = model.cards.toMutableList()

        // The listener must be assigned before any page binds, because onBindViewHolder reads the
        // lateinit listener and would throw UninitializedPropertyAccessException if it were still
        // unset.
        adapter.listener = listener
        adapter.submitList(cardImages)

        // Zero or one image makes the indicator invisible and two or more show it; e.g. a single
        // card gives no indicator.
        if (cardImages.size <= 1) binding.indicator.makeInvisible() else binding.indicator.show()
    }

    /**
     * Stores the parent RecyclerView and derives the root's aspect ratio from this item's span.
     */
    override fun attachRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView

        val root = itemView as AspectRatioRelativeLayout

        val layoutManager = this.recyclerView?.layoutManager

        // With a GridLayoutManager the span comes from its spanSizeLookup at
        // absoluteAdapterPosition; any other layout manager, or a null one, counts as span 1.
        val spanSize: Int = if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup.getSpanSize(absoluteAdapterPosition)
        } else {
            1
        }

        // Span 1 gives ratio 1.0 and any other span gives 0.5; e.g. an item spanning 2 columns
        // gets 0.5.
        root.aspectRatio = if (spanSize == 1) 1.0f else 0.5f
    }

    /**
     * Adapter for the info card image pages.
     */
    @StabilityInferred(parameters = 0)
    class InfoCardAdapter : ListAdapter<InfoCardImageViewModel, RecyclerView.ViewHolder>(
        InfoCardDiffCallback
    ) {

        /**
         * Assigned by the outer onBind before each submitList; reading it before the first
         * assignment throws.
         */
        lateinit var listener: BaseViewHolder.Listener

        /**
         * Every holder is cast to InfoCardImageViewHolder, which holds because onCreateViewHolder
         * creates only that type.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder: InfoCardImageViewHolder = holder as InfoCardImageViewHolder
            val vm = getItem(position)
            viewHolder.onBind(vm, listener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return InfoCardImageViewHolder(parent.inflateWithContext(R.layout.viewholder_list_info_card_image))
        }

        /**
         * Every page uses the single view type 0.
         */
        override fun getItemViewType(position: Int): Int {
            return 0
        }

        /**
         * Callback to update list.
         */
        @StabilityInferred(parameters = 0)
        object InfoCardDiffCallback : DiffUtil.ItemCallback<InfoCardImageViewModel>() {
            /**
             * Items count as the same only when id, modelType and title all match, so a changed
             * title is treated as a removal plus an insertion rather than as an update.
             */
            override fun areItemsTheSame(
                oldItem: InfoCardImageViewModel,
                newItem: InfoCardImageViewModel
            ): Boolean {
                return oldItem.id == newItem.id &&
                    oldItem.modelType == newItem.modelType &&
                    oldItem.title == newItem.title
            }

            /**
             * Content comparison relies on the model's equals.
             */
            override fun areContentsTheSame(
                oldItem: InfoCardImageViewModel,
                newItem: InfoCardImageViewModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
