/*
 * Custom LinearLayout for a result card review. init inflates review_container into this view, and
 * bind turns a ReviewUiModel into Review, Hotel and Board objects, then fills the hotel rating
 * image, board banner, rating badge, review image and review text from them. The index methods set
 * numbered content descriptions on the same child views and do not depend on bind. Child views are
 * found lazily, so each lookup happens on first use, after init has inflated the layout.
 */
package com.valraren.tda.components.search.results.list.util

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.loadImage
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewmodels.ReviewUiModel
import com.valraren.tda.components.search.results.list.models.ui.Board
import com.valraren.tda.components.search.results.list.models.ui.Hotel
import com.valraren.tda.data.models.search.result.Review
import com.valraren.utils.LoggerProvider
import app.image.loader.ImageRequestBuilder

/**
 * Class responsible for displaying {@link Review} data
 */
class ReviewView constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val hotelRatingImage: ImageView by lazy { findViewById(R.id.hotel_rating_image) }
    private val boardBannerTv: TextView by lazy { findViewById(R.id.board_banner_tv) }
    private val reviewRatingBadge: TextView by lazy { findViewById(R.id.reviews_rating_badge) }
    private val reviewImage: ImageView by lazy { findViewById(R.id.reviews_image) }
    private val reviewText: TextView by lazy { findViewById(R.id.reviews_text) }

    init {
        initialize(context)
    }

    private fun initialize(context: Context) {
        val inflater = LayoutInflater.from(context)
        // With a non-null root and no attach flag, inflate attaches the layout to this view. Its
        // views become children that the lazy lookups can find.
        inflater.inflate(R.layout.review_container, this)
    }

    private fun setBoardBanner(board: Board) {
        val boardname = board.boardName
        if (boardname.isNotEmpty()) {
            boardBannerTv.visibility = View.VISIBLE
            Sydalio.setText2(boardBannerTv, boardname)
            // Both colors are parsed only when a box color is set. Color.parseColor throws
            // IllegalArgumentException for an empty or unknown color, which is logged. If only the
            // box color fails, the text color has already been applied.
            if (board.boardBoxColor.isNotEmpty()) {
                try {
                    boardBannerTv.setTextColor(Color.parseColor(board.boardTextColor))
                    boardBannerTv.setBackgroundColor(Color.parseColor(board.boardBoxColor))
                } catch (e: IllegalArgumentException) {
                    LoggerProvider.getLogger().log(
                        TAG_COLOR_BOARD_BANNER,
                        COLOR_ERROR
                    )
                }
            }
        } else {
            boardBannerTv.visibility = View.GONE
        }
    }

    private fun setHotelImage(imageString: String?) {
        // Calling hide on the badge and review image resets them here, so bind's provider branches
        // only need to show what applies.
        hotelRatingImage.loadImage(imageString)

        reviewRatingBadge.hide()
        reviewImage.hide()
    }

    private fun setReviewText(review: Review) {
        // Empty text leaves reviewText as an earlier bind left it.
        if (review.text.isNullOrEmpty().not()) {
            Sydalio.setText2(reviewText, review.text)
            reviewText.visibility = View.VISIBLE
        }
    }

    fun bind(reviewData: ReviewUiModel) {

        reviewData.run {
            val review = Review(
                reviewProviderCode,
                image = reviewImage,
                value = reviewValue,
                text = reviewText
            )

            val hotel = Hotel(
                hotelName = "",
                ratingImage = ratingImage
            )

            // The colors are always empty, so when called from bind, setBoardBanner only sets the
            // name and never parses colors.
            val board = Board(
                boardName = boardBasis,
                boardBoxColor = "",
                boardTextColor = ""
            )

            // Must run before the provider branches, because it hides the badge and review image
            // that those branches may show again.
            setHotelImage(hotel.ratingImage)

            setBoardBanner(board)

            when {
                review.providerCode == "BECSQ" -> {
                    // For example, a value of 4.5 shows "4.5" on the badge. A null value leaves
                    // the badge as setHotelImage left it, and this branch never touches the review
                    // image.
                    val floatRating = review.value?.toFloat()

                    reviewRatingBadge.let {
                        if (floatRating != null && floatRating.toString().isNotEmpty()) {
                            Sydalio.setText2(it, floatRating.toString())
                            it.visibility = View.VISIBLE
                        }
                    }
                }
                else -> {
                    // An image URL wins and makes the review image VISIBLE. With text only, the
                    // image is INVISIBLE, keeping its space, just when both a rating image and a
                    // board name exist. For example, text with a rating image but an empty board
                    // basis gives GONE.
                    when {
                        review.image.isNullOrEmpty().not() -> {
                            val imageRequest = ImageRequestBuilder.create(context)
                            imageRequest.setUrl(review.image)
                            imageRequest.target = this@ReviewView.reviewImage
                            imageRequest.load()
                            this@ReviewView.reviewImage.visibility = View.VISIBLE
                        }
                        review.text.isNullOrEmpty().not() -> {
                            if (hotel.ratingImage.isNullOrEmpty().not() &&
                                board.boardName.isNotEmpty()
                            ) {
                                this@ReviewView.reviewImage.visibility = View.INVISIBLE
                            } else {
                                this@ReviewView.reviewImage.visibility = View.GONE
                            }
                        }
                        else -> this@ReviewView.reviewImage.visibility = View.GONE
                    }
                }
            }

            // Runs after the provider branch for every provider code, including BECSQ.
            setReviewText(review)
        }
    }

    /**
     * following methods are used to index the content descriptions
     * */
    fun setReviewTextLabel(index: Int) {
        reviewText.setContentDescriptionIndexed(R.string.holiday_details_optional_review, index)
    }

    fun setReviewRatingBadgeText(index: Int) {
        reviewRatingBadge.setContentDescriptionIndexed(
            R.string.result_card_hotel_rating_badge,
            index
        )
    }

    fun setReviewImageDescription(index: Int) {
        reviewImage.setContentDescriptionIndexed(
            R.string.holiday_details_optional_review_image,
            index
        )
    }

    fun setHotelRatingDescription(index: Int) {
        hotelRatingImage.setContentDescriptionIndexed(
            R.string.holiday_details_hotel_rating,
            index
        )
    }

    fun setBoardBannerText(index: Int) {
        boardBannerTv.setContentDescriptionIndexed(R.string.holiday_details_board_banner, index)
    }

    /**
     * Tag and message for the log written when a board banner color cannot be parsed.
     */
    companion object {
        private const val COLOR_ERROR = "boardBanner string color can not be parse"
        private const val TAG_COLOR_BOARD_BANNER = "boardBanner color"
    }
}
