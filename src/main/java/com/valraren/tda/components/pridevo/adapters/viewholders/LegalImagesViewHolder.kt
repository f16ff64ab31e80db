/*
 * Shows a row of legal images. Each is a clickable ImageView that reports its target string to an
 * ExcursionActions listener. The root LinearLayoutCompat is the only view, so the binding holds it
 * twice. onBind rebuilds the images from the model's url and target pairs, and bindPosition sets
 * one fixed content description.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.valraren.tda.R
import com.valraren.tda.components.pridevo.adapters.ExcursionActions
import com.valraren.tda.components.pridevo.uimodels.LegalImagesUiModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import app.image.loader.ImageRequestBuilder
import app.ui.binding3.LinearLayoutPairBinding

class LegalImagesViewHolder(view: View) : BaseViewHolder<Any>(view) {

    val binding: LinearLayoutPairBinding

    init {
        val secondLayout = view as LinearLayoutCompat
        binding = LinearLayoutPairBinding(secondLayout, secondLayout)
    }

    /**
     * Computed once per holder on first use, then reused for all four sides of every image.
     */
    val padding by lazy {
        view.context.resources.getDimension(R.dimen.dimen_16).toInt()
    }

    override fun onBind(item: Any, listener: Listener) {
        val model = item as LegalImagesUiModel
        this.refreshPosition()
        with(binding) {
            // The layout is emptied first, and DEFAULT_INDEX (0) serves as the empty check: images
            // are added only into an empty layout, so rebinding never duplicates them.
            second.removeAllViews()
            if (second.childCount == DEFAULT_INDEX) {
                model.legalImages.forEach {
                    // Pairs with an empty url are skipped, so [("u1","t1"), ("","t2")] yields one
                    // image.
                    if (it.first.isNotEmpty()) {
                        second.addView(ImageView(itemView.context).apply {
                            id = View.generateViewId()
                            setPadding(padding, padding, padding, padding)
                            // A weight of 1 with wrap-content size shares the spare space equally
                            // among the images.
                            layoutParams = LinearLayoutCompat.LayoutParams(
                                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                                1f
                            )
                            setOnClickListener(ImageClickListener(
                                listener as? ExcursionActions, it.second, DEFAULT_INDEX)
                            )
                            val request = ImageRequestBuilder.create(itemView.context)
                            request.url(it.first)
                            request.target = this
                            request.load()
                        })
                    }
                }
            }
        }
    }

    override fun bindPosition(position: Int) {
        with(binding) {
            // The position is not used, so every holder gets the same description.
            second.contentDescription = getResString(R.string.holiday_details_legal_images)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
