/*
 * Builds a row of clickable images for the price breakdown at bind time. Each bind clears the row
 * and adds one ImageView for each entry of PriceBreakdownImagesUiModel.images whose URL is not
 * empty. Each URL is loaded into its view through ImageRequestBuilder, and a click sends that
 * entry's target to ExcursionActions.onDescriptionClick. The padding and height dimensions are
 * read lazily on first bind and reused afterwards.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders.pricebreakdown

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import app.image.loader.ImageRequestBuilder
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.pridevo.adapters.ExcursionActions
import com.valraren.tda.components.pridevo.uimodels.pricebreakdown.PriceBreakdownImagesUiModel
import app.ui.binding3.DualLinearBinding

internal class PriceBreakdownImagesViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * The same view is given as both constructor arguments, and the cast throws if the item view
     * is not a LinearLayoutCompat.
     */
    val binding = DualLinearBinding(view as LinearLayoutCompat, view)

    /**
     * getDimension returns pixels as a float and toInt truncates it, so 21.9 becomes 21.
     */
    val paddingPx by lazy {
        view.context.resources.getDimension(R.dimen.dimen_8).toInt()
    }

    private val imageHeightPx by lazy {
        view.context.resources.getDimension(R.dimen.dimen_64).toInt()
    }

    override fun onBind(item: Any, actions: Listener) {
        val data = item as PriceBreakdownImagesUiModel

        refreshPosition()
        // Images are added only while the row is empty, and the row is emptied on each bind so a
        // later bind of this holder shows the new data.images.
        binding.contentRow.removeAllViews()
        if (binding.contentRow.childCount == 0) {
            // When actions is not an ExcursionActions, this is null and clicks on the images do
            // nothing.
            val containerActions = actions as? ExcursionActions
            data.images.forEach { (url, target) ->
                if (url.isNotEmpty()) {
                    binding.contentRow.addView(
                        ImageView(itemView.context).also { imgView ->
                            imgView.id = View.generateViewId()
                            imgView.setPadding(DEFAULT_OFFSET, paddingPx, paddingPx, paddingPx)
                            imgView.layoutParams = LinearLayoutCompat.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                imageHeightPx
                            ).also {
                                // Every image has WRAP_CONTENT width and weight 1, so leftover
                                // width in the row is split evenly: with three images, each gains
                                // a third of the free space.
                                it.weight = 1f
                            }
                            imgView.setOnClickListener {
                                containerActions?.onDescriptionClick(target)
                            }
                            val imageLoader = ImageRequestBuilder.create(itemView.context)
                            imageLoader.url(url)
                            imageLoader.imageView = imgView
                            imageLoader.load()
                        }
                    )
                }
            }
        }
    }

    override fun bindPosition(position: Int) {
        // The position is ignored here, so the row gets the same description at every index.
        binding.contentRow.contentDescription = getResString(R.string.holiday_details_price_breakdown_images)
    }

    companion object {
        private const val DEFAULT_OFFSET = 0
    }
}
