/*
 * Binds a rating filter made of a logo, a title, a ScaleRatingBar and a label for the selected
 * value. onBind sizes the bar from the model and shows the current value. It then posts a task
 * that loads the logo URL twice, into the bar's empty and filled star drawables, through the two
 * drawable callbacks. Each rating change updates the label, writes the new value into the model
 * and passes that same model object to listener.onModelAction, so the model is changed in place.
 * The holder is typed with Any and casts to RatingModel in onBind.
 */
package com.valraren.tda.components.search.filters.holders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import app.callbacks.ImageLoadListener
import app.image.loader.ImageRequestBuilder
import viewbindings.RatingBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.R.id as ViewIds
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.models.RatingModel
import com.valraren.tda.components.search.filters.utils.customratingbar.RatingChangedListener
import com.valraren.tda.components.search.filters.utils.customratingbar.ScaleRatingBar

@StabilityInferred(parameters = 0)
open class RatingViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * Five views are required and checked in order. missingId names the first one that is absent.
     * The rating_text_container is only checked for, never stored. The root is cast to
     * LinearLayout only once all five views are found.
     */
    private val binding: RatingBinding = run {
        var missingId = ViewIds.filter_rating_bar
        val filterRatingBar = ViewBindings.findChildViewById<ScaleRatingBar>(view, ViewIds.filter_rating_bar)
        if (filterRatingBar != null) {
            missingId = ViewIds.filter_rating_logo
            val filterRatingLogo = ViewBindings.findChildViewById<ImageView>(view, ViewIds.filter_rating_logo)
            if (filterRatingLogo != null) {
                missingId = ViewIds.filter_rating_text
                val filterRatingText = ViewBindings.findChildViewById<TextView>(view, ViewIds.filter_rating_text)
                if (filterRatingText != null) {
                    missingId = ViewIds.filter_rating_title_tv
                    val filterRatingTitleTv = ViewBindings.findChildViewById<TextView>(view, ViewIds.filter_rating_title_tv)
                    if (filterRatingTitleTv != null) {
                        missingId = ViewIds.rating_text_container
                        if (ViewBindings.findChildViewById<RelativeLayout>(view, ViewIds.rating_text_container) != null) {
                            return@run RatingBinding(
                                view as LinearLayout,
                                filterRatingBar,
                                filterRatingLogo,
                                filterRatingText,
                                filterRatingTitleTv
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindPosition(position: Int) {
        binding.filterRatingLogo.setContentDescriptionIndexed(
            stringResourceID = R.string.result_filter_rating_logo,
            index = position
        )
        binding.filterRatingTitleTv.setContentDescriptionIndexed(
            stringResourceID = R.string.result_filter_rating_title,
            index = position
        )
        binding.filterRatingText.setContentDescriptionIndexed(
            stringResourceID = R.string.result_filter_rating_text,
            index = position
        )
        binding.filterRatingBar.setContentDescriptionIndexed(
            stringResourceID = R.string.result_filter_rating_bar,
            index = position
        )
    }

    override fun onBind(
        model: Any,
        listener: Listener
    ) {
        // Throws ClassCastException if the adapter binds anything other than a RatingModel here.
        val model = model as RatingModel
        refreshPosition()

        binding.apply {

            // With a logo URL, the image is loaded into the logo view and the view is shown. With
            // none, the logo is hidden and the posted block below loads nothing, so the bar's star
            // drawables stay as they were.
            model.logo?.let {
                ImageRequestBuilder(itemView.context).apply {
                    setUrl(it)
                    imageView = binding.filterRatingLogo
                    load()
                }
                binding.filterRatingLogo.show()
            } ?: binding.filterRatingLogo.hide()

            Sydalio.setText2(filterRatingTitleTv, model.title)

            // ratingMaxValue is a Float and toInt truncates it, so 5.0 gives 5 stars and 4.5 gives
            // 4.
            filterRatingBar.numStars = model.ratingMaxValue.toInt()
            filterRatingBar.setStepSize(model.steps)
            // The label is set from the model's value before the bar is given that rating.
            updateRatingLabel(model, model.ratingSelectedValue)

            filterRatingBar.setRating(model.ratingSelectedValue)
            // The task is posted to the bar's message queue, so the star images are requested
            // after this bind returns.
            filterRatingBar.post {
                model.apply {
                    logo?.let { url ->
                        ratingLogoImageLoader(itemView.context, url, EmptyDrawableCallback(binding))
                        ratingLogoImageLoader(itemView.context, url, FilledDrawableCallback(binding))
                    }
                }
            }

            // Setting the listener replaces the one from the previous bind, so a recycled bar
            // reports only to this bind's model and listener.
            filterRatingBar.setOnRatingChangeListener(
                object : RatingChangedListener {
                    override fun onRatingChanged(ratingBar: ScaleRatingBar?, rating: Float) {
                        // The label is updated before the model takes the new value, and the
                        // listener is told last, when the model already holds the new rating.
                        updateRatingLabel(model, rating)
                        model.ratingSelectedValue = rating
                        listener.onModelAction(model)
                    }
                }
            )
        }
    }

    /**
     * Loads the image at url and hands the drawable to callback instead of to an image view.
     */
    private fun ratingLogoImageLoader(context: Context, url: String, callback: ImageLoadListener) {
        ImageRequestBuilder(context).apply {
            setUrl(url)
            drawableCallback = callback
            load()
        }
    }

    /**
     * With a max of 5, a rating of 5.0 picks the maximum string; 3.7 picks the plain string
     * showing "3", because toInt truncates. A null model never equals the rating, so it always
     * gets the plain string.
     */
    fun updateRatingLabel(model: RatingModel?, rating: Float) {
        binding.apply {
            @StringRes
            val labelResId =
                if (rating == model?.ratingMaxValue) {
                    R.string.search_results_filters_slider_value_min_reached_maximum
                } else {
                    R.string.search_results_filters_slider_value_min
                }

            // A rating of 0 or less hides the label, but its text is still set.
            filterRatingText.visibility = if (rating > 0) View.VISIBLE else View.GONE
            Sydalio.setText2(
                filterRatingText,
                getFormattedPairsString(
                    labelResId,
                    "\\[slider_value\\]" to rating.toInt().toString()
                )
            )
        }
    }
}
