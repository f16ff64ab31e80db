/*
 * Custom LinearLayout that shows a map review chosen by provider code. "BECSQ" shows a numeric
 * badge, "TA" shows a review image or keeps its space, and any other code, including a null
 * review, loads the hotel's rating image instead. Review text is filled in for both known
 * providers.
 */
package com.valraren.tda.components.search.results.list.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.sydalio.android.Sydalio
import com.valraren.tda.landetec.extensions.getLayoutInflater
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.loadImage
import com.valraren.tda.components.search.results.list.models.ui.Hotel
import com.valraren.tda.data.models.search.result.Review
import databinding.ReviewMapContainerBinding
import app.image.loader.ImageRequestBuilder

/**
 * Class responsible for displaying {@link Review} data
 */
class ReviewMapView(
    context: Context, attrs:
    AttributeSet?
) : LinearLayout(context, attrs) {

    internal val binding = ReviewMapContainerBinding.inflate(
        context.getLayoutInflater(), this@ReviewMapView, true
    )

    private fun setReviewText(review: Review) {
        // Empty text leaves the text view's content and visibility as they were.
        if (review.text.isNullOrEmpty().not()) {
            Sydalio.setText2(binding.optionalReviewsMapTv, review.text)
            binding.optionalReviewsMapTv.visibility = View.VISIBLE
        }
    }

    fun bind(review: Review?, hotelInfo: Hotel) {
        // A null review has a null provider code and falls to the else branch, which uses only
        // hotelInfo.
        when (review?.providerCode) {
            "BECSQ" -> {
                binding.optionalReviewsMapImage.hide()

                // For example, a value of 8 becomes 8.0 and the badge reads "8.0". A Float's
                // string is never empty, so only a null value skips the badge.
                val floatRating = review.value?.toFloat()

                binding.optionalReviewsMapRatingBadge.let {
                    if (floatRating != null && floatRating.toString().isNotEmpty()) {
                        Sydalio.setText2(it, floatRating.toString())
                        it.visibility = View.VISIBLE
                    }
                }

                setReviewText(review)
            }
            "TA" -> {

                binding.optionalReviewsMapRatingBadge.hide()

                setReviewText(review)

                binding.optionalReviewsMapImage.let {
                    // An image URL wins: the image is loaded and the view is VISIBLE. With text
                    // only, the view is INVISIBLE, keeping its space, when the hotel has a rating
                    // image; otherwise it is GONE.
                    it.visibility = when {
                        review?.image.isNullOrEmpty().not() -> {
                            val imageRequest = ImageRequestBuilder.create(context)
                            imageRequest.setUrl(review?.image)
                            imageRequest.target = it
                            imageRequest.load()
                            View.VISIBLE
                        }
                        review?.text.isNullOrEmpty().not() -> {
                            if (hotelInfo?.ratingImage.isNullOrEmpty().not()) {
                                View.INVISIBLE
                            } else {
                                View.GONE
                            }
                        }
                        else -> {
                            View.GONE
                        }
                    }
                }
            }
            else -> {
                binding.optionalReviewsMapRatingBadge.hide()
                binding.optionalReviewsMapTv.hide()
                binding.optionalReviewsMapImage.loadImage(hotelInfo.ratingImage)
            }
        }
    }
}
