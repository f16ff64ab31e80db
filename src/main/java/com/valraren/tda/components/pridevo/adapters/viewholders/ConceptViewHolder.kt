/*
 * Binds a hotel concept card: a header, a main image, an optional brand logo on a colored box, and
 * a brand name with an optional description. The init block resolves eight required child views
 * into the binding. onBind casts the item and refreshes the position. It then loads images through
 * loadImage and shows, hides or tints views from the brand banner and content fields. bindPosition
 * gives each of the eight views its own content description indexed by position.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.pridevo.uimodels.ConceptUiModel
import app.image.loader.ImageRequestBuilder
import app.ui.binding3.DetailGridBinding

@Suppress("MagicNumber")
class ConceptViewHolder(view: View) : BaseViewHolder<Any>(view) {

    val binding: DetailGridBinding

    init {
        // Every child view of the item layout is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val conceptDetailBackground =
            ViewBindings.findChildViewById<View>(view, R.id.concept_detail_background)
                ?: missingView(R.id.concept_detail_background)
        val conceptDetailDescription =
            ViewBindings.findChildViewById<TextView>(view, R.id.concept_detail_description)
                ?: missingView(R.id.concept_detail_description)
        val conceptDetailSeparator =
            ViewBindings.findChildViewById<View>(view, R.id.concept_detail_separator)
                ?: missingView(R.id.concept_detail_separator)
        val conceptDetailTitle =
            ViewBindings.findChildViewById<TextView>(view, R.id.concept_detail_title)
                ?: missingView(R.id.concept_detail_title)
        val conceptHeader =
            ViewBindings.findChildViewById<TextView>(view, R.id.concept_header)
                ?: missingView(R.id.concept_header)
        val conceptImage =
            ViewBindings.findChildViewById<ImageView>(view, R.id.concept_image)
                ?: missingView(R.id.concept_image)
        val conceptLogoBackground =
            ViewBindings.findChildViewById<View>(view, R.id.concept_logo_background)
                ?: missingView(R.id.concept_logo_background)
        val conceptLogoImage =
            ViewBindings.findChildViewById<ImageView>(view, R.id.concept_logo_image)
                ?: missingView(R.id.concept_logo_image)
        // The root must be a ConstraintLayout, otherwise this cast throws.
        binding = DetailGridBinding(
            view as ConstraintLayout,
            conceptDetailBackground,
            conceptDetailDescription,
            conceptDetailSeparator,
            conceptDetailTitle,
            conceptHeader,
            conceptImage,
            conceptLogoBackground,
            conceptLogoImage
        )
    }

    override fun onBind(item: Any, listener: Listener) {
        val model = item as ConceptUiModel
        this.refreshPosition()
        // The header text comes from a fixed string resource, not from the model.
        Sydalio.setText2(binding.valueTwo, getResString(R.string.hotel_details_concept))
        // The main image goes through loadImage, so an empty imageUrl shows the placeholder and
        // starts no request.
        loadImage(binding.iconOne, model.imageUrl)
        with(binding) {
            // The logo and its box are shown only when the banner image is non-null and non-empty.
            // A null or empty image hides both, and the box color is not applied to that box.
            if (model.hotelBrandBanner.image?.isNotEmpty() == true) {
                model.hotelBrandBanner.boxColor?.let {
                    dividerBottom.setBackgroundColor(Color.parseColor(it))
                }
                loadImage(iconTwo, model.hotelBrandBanner.image)
                dividerBottom.visibility = View.VISIBLE
                iconTwo.visibility = View.VISIBLE
            } else {
                dividerBottom.hide()
                iconTwo.hide()
            }
            // This view is tinted whenever boxColor is non-null, whatever the banner image is.
            // Color strings must be in a form Color.parseColor accepts, such as #RRGGBB.
            model.hotelBrandBanner.boxColor?.let {
                dividerTop.setBackgroundColor(Color.parseColor(it))
            }
            // When brandName is empty, none of the views in this block are touched.
            if (model.content.brandName.isNotEmpty()) {
                Sydalio.setText2(valueOne, model.content.brandName)
                model.hotelBrandBanner.textColor?.let {
                    valueOne.setTextColor(Color.parseColor(it))
                }
                // Example: brandName "Club" with description "" hides the description and its
                // separator. A non-empty description shows both, and a textColor then tints the
                // text and the separator the same color.
                if (model.content.description.isNotEmpty()) {
                    Sydalio.setText2(labelTop, model.content.description)
                    labelTop.visibility = View.VISIBLE
                    dividerMiddle.visibility = View.VISIBLE
                    model.hotelBrandBanner.textColor?.let {
                        labelTop.setTextColor(Color.parseColor(it))
                        dividerMiddle.setBackgroundColor(Color.parseColor(it))
                    }
                } else {
                    labelTop.hide()
                    dividerMiddle.hide()
                }
            }
        }
    }

    /**
     * Each string resource is paired with one view, and all eight receive the same position.
     */
    override fun bindPosition(position: Int) {
        with(binding) {
            valueTwo.setContentDescriptionIndexed(
                R.string.holiday_details_concept_header,
                position
            )
            iconOne.setContentDescriptionIndexed(
                R.string.holiday_details_concept_image,
                position
            )
            dividerBottom.setContentDescriptionIndexed(
                R.string.holiday_details_concept_logo_background,
                position
            )
            iconTwo.setContentDescriptionIndexed(
                R.string.holiday_details_concept_logo_image,
                position
            )
            dividerTop.setContentDescriptionIndexed(
                R.string.holiday_details_concept_detail_container,
                position
            )
            valueOne.setContentDescriptionIndexed(
                R.string.holiday_details_concept_detail_title,
                position
            )
            labelTop.setContentDescriptionIndexed(
                R.string.holiday_details_concept_detail_description,
                position
            )
            dividerMiddle.setContentDescriptionIndexed(
                R.string.holiday_details_room_card_separator,
                position
            )
        }
    }

    /**
     * A non-empty url builds one request: it sets the camera placeholder, the url, the transform
     * and the target, then calls load() last. An empty url sets that placeholder directly and
     * makes no request.
     */
    fun loadImage(imageView: ImageView, url: String) {
        if (url.isNotEmpty()) {
            val request = ImageRequestBuilder.create(itemView.context)
            request.placeHolderId = R.drawable.ic_camera_strike_through
            request.url(url)
            request.addTransform(2)
            request.target = imageView
            request.load()
        } else {
            imageView.setImageResource(R.drawable.ic_camera_strike_through)
        }
    }
}
