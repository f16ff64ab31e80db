/*
 * Binds a row with a title, a subtitle and either a remote image or a drawable icon, never both at
 * once. onBind casts the model and fills the texts. It loads the image when a URL exists, and
 * otherwise picks one of two icon styles from the model's icon data. Last, it makes the root
 * clickable through ImageTitleSubtitleClickAction. bindPosition gives the root, image, title and
 * subtitle indexed content descriptions.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.gone
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewmodels.ImageTitleSubtitleUiModel
import com.valraren.tda.components.guides.GuidesEnumTypes
import com.valraren.utils.RecyclerViewUtils
import com.valraren.utils.tintDrawable
import app.image.loader.ImageRequestBuilder
import app.ui.binding3.ImageTitleSubtitleBinding

class ImageTitleSubtitleViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    private val binding: ImageTitleSubtitleBinding = ImageTitleSubtitleBinding.bind(itemView)

    override fun onBind(model: Any, listener: Listener) {
        val uiModel = model as ImageTitleSubtitleUiModel
        refreshPosition()
        with(binding) {
            itemTitle.setStringOrHide(uiModel.title)
            itemSubtitle.setStringOrHide(uiModel.subtitle)

            val url = uiModel.imageUrl
            // Null and empty URLs are treated alike, and a failed load shows the struck-through
            // camera drawable.
            if (!url.isNullOrEmpty()) {
                itemImage.apply {
                    show()
                    val imageRequest = ImageRequestBuilder(context)
                    imageRequest.imageView = this
                    imageRequest.setUrl(url)
                    imageRequest.errorPlaceHolderId = R.drawable.ic_camera_strike_through
                    imageRequest.load()
                }
            } else {
                itemImage.gone()
            }

            // the icon is only used when there is no image
            if (url.isNullOrEmpty()) {
                val iconHs = uiModel.icon
                when {
                    // A null icon, or an icon without a type, hides the icon view. A type selects
                    // the drawable through GuidesEnumTypes.findIconForId.
                    iconHs?.type != null -> itemIcon.apply {
                        // If either colour is missing, the icon is shown plain. Any shape
                        // background and tint from an earlier bind are cleared, and the icon is
                        // sized at 28dp with no padding.
                        if (iconHs.foregroundColor == null || iconHs.backgroundColor == null) {
                            setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    GuidesEnumTypes.findIconForId(iconHs.type)
                                )
                            )
                            background = null
                            backgroundTintList = null
                            this.applyIconSizeAndPadding(28, 0f)
                            show()
                        } else {
                            // With both colours present, the drawable is tinted with the
                            // foreground colour and set on the model's shape, which is tinted with
                            // the background colour. The icon is sized at 40dp with 8dp padding.
                            val drawable = ContextCompat.getDrawable(
                                itemView.context,
                                GuidesEnumTypes.findIconForId(iconHs.type)
                            )
                            if (drawable != null) {
                                val tintedIcon = DrawableCompat.wrap(drawable)
                                    .also { it.tintDrawable(iconHs.foregroundColor) }
                                setImageDrawable(tintedIcon)
                                background = ContextCompat.getDrawable(
                                    context,
                                    iconHs.shape
                                )
                                backgroundTintList = ColorStateList.valueOf(iconHs.backgroundColor)
                                this.applyIconSizeAndPadding(40, 8f)
                                show()
                            } else {
                                // If no drawable exists for the type, gone() is called on the icon
                                // view instead of showing it empty.
                                gone()
                            }
                        }
                    }
                    else -> itemIcon.hide()
                }
            } else {
                itemIcon.hide()
            }

            // Root clicks are debounced with the delay_1000_millis resource and send the model to
            // onModelTertiary.
            root.setDebouncedClickListener(
                R.integer.delay_1000_millis,
                action = ImageTitleSubtitleClickAction(listener, uiModel)
            )
        }
    }

    /**
     * Sets the view's width and height to iconSize dp and the same padding on all four sides. It
     * edits the existing layoutParams in place, so the view must already have them.
     */
    private fun ImageView.applyIconSizeAndPadding(iconSize: Int, padding: Float) {
        val size = RecyclerViewUtils.dipToPixels(iconSize, context.resources)
        with(layoutParams) {
            width = size
            height = size
        }
        // This local padding shadows the Float parameter and holds its pixel value as an Int.
        val padding = RecyclerViewUtils.dpToPx(binding.root.context, padding)
        setPadding(padding, padding, padding, padding)
    }


    override fun bindPosition(position: Int) {
        with(binding) {
            root.setContentDescriptionIndexed(
                stringId = R.string.image_title_subtitle_item_root_view,
                position = position
            )
            itemImage.setContentDescriptionIndexed(
                stringId = R.string.image_title_subtitle_item_image,
                position = position
            )
            itemTitle.setContentDescriptionIndexed(
                stringId = R.string.image_title_subtitle_item_title,
                position = position
            )
            itemSubtitle.setContentDescriptionIndexed(
                stringId = R.string.image_title_subtitle_item_subtitle,
                position = position
            )
        }
    }
}
