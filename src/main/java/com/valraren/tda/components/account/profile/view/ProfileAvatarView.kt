/*
 * Shows a profile avatar above a change-avatar button and refills both from a
 * ProfileAvatarUIModel. Each bindModel call first empties the avatar container. It then adds
 * either an image loaded from the profile URL or, without one, a text view of the initials. After
 * that it sets the button's text and visibility and wires the optional callback. When the model
 * marks the avatar editable, the same debounced callback is also put on the whole view; otherwise
 * the root listener from any earlier bind is removed.
 */
package com.valraren.tda.components.account.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.getLayoutInflater
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.components.account.viewmodels.ProfileAvatarUIModel
import databinding.ProfileAvatarLayoutBinding
import app.image.loader.ImageRequestBuilder

class ProfileAvatarView(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    val binding = ProfileAvatarLayoutBinding.inflate(this.context.getLayoutInflater(), this)

    init {
        orientation = VERTICAL
    }

    /**
     * With a null model the container is only emptied and its visibility is left as it was, while
     * the button gets false for editability.
     */
    fun bindModel(
        model: ProfileAvatarUIModel?,
        callback: (() -> Unit)? = null
    ) {
        binding.avatarContainer.apply {
            // Removes the previous bind's avatar child so repeated binds never stack views.
            removeAllViews()
            if (model != null) {
                // Example: a blank URL with initials "AB" still counts as visible and shows
                // initials; blank or null in both gives false and adds no child.
                val isAvatarVisible =
                    !model.profileImageUrl.isNullOrBlank() ||
                            !model.profileInitials.isNullOrBlank()
                if (isAvatarVisible) {
                    val view: View
                    // The image takes precedence: initials are used only when the URL is null or
                    // blank.
                    if (!model.profileImageUrl.isNullOrBlank()) {
                        view = AppCompatImageView(context).apply avatarImage@{
                            setContentDescriptionRes(
                                this,
                                R.string.preferences_customer_profile_image
                            )

                            scaleType = ImageView.ScaleType.CENTER_CROP
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                            )
                            ImageRequestBuilder(context).apply {
                                url = model.profileImageUrl
                                errorPlaceHolderId = R.drawable.default_avatar
                                // Inside the builder's apply, this is the builder, so the label
                                // reaches the image view being built.
                                imageView = this@avatarImage
                                addTransform(0)
                                load()
                            }
                        }
                    } else {
                        view = AppCompatTextView(context).apply {
                            setContentDescriptionRes(
                                this,
                                R.string.preferences_customer_profile_initials
                            )

                            TextViewCompat.setTextAppearance(this, R.style.AccountPreference)
                            gravity = Gravity.CENTER
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            )
                            // In this branch the initials are known to be non-blank, since the URL
                            // was blank and the avatar is visible.
                            setStringOrHide(this, model.profileInitials.orEmpty())
                        }
                    }
                    addView(view)
                }

                setErrorVisibility(this, isAvatarVisible)
            }
        }

        with(binding.changeProfileCta) {
            Sydalio.setText2(this, model?.editAvatarCtaTitle)
            setErrorVisibility(this, model?.isAvatarEditable ?: false)
            // The button gets a listener on every bind, even when not editable; callback may be
            // null, hence the safe invoke.
            setDebouncedClickListener(
                this,
                R.integer.delay_1000_millis
            ) { callback?.invoke() }
        }
        // The whole view becomes a tap target only when editable. It shares the button's debounce
        // delay and callback. Otherwise an earlier bind's listener is cleared.
        if (model?.isAvatarEditable == true) {
            setDebouncedClickListener(
                this,
                R.integer.delay_1000_millis
            ) { callback?.invoke() }
        } else {
            // setOnClickListener marks a view clickable even when given null, so isClickable must
            // be reset after it, not before.
            setOnClickListener(null)
            isClickable = false
        }
    }
}
