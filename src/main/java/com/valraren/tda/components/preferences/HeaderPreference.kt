/*
 * Builds a preference-screen header from a HeaderItem: each bind looks up the child views, sets up
 * inset handling, and fills in the avatar, title, subtitle and cover image. It then rebuilds one
 * container, adding typed buttons first and element rows after them. Clicks on buttons and rows
 * pass target URLs to the optional ActionListener. The view fields are lateinit and are assigned
 * only in onBindViewHolder, so HeaderInsetsListener and any other reader must run after a bind.
 */
package com.valraren.tda.components.preferences

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.sydalio.android.Sydalio
import com.google.android.material.textview.MaterialTextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applyInsetsListener
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.components.account.profile.view.ProfileAvatarView
import com.valraren.tda.components.account.viewmodels.ProfileAvatarUIModel
import com.valraren.tda.components.preferences.mappers.objects.ButtonElement
import com.valraren.tda.components.preferences.mappers.objects.ButtonType
import com.valraren.tda.components.preferences.mappers.objects.HeaderItem
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.RecyclerViewUtils
import convert.orZero
import app.image.loader.ImageRequestBuilder
import app.ui.PreferenceElementView

@StabilityInferred(parameters = 0)
internal class HeaderPreference(
    context: Context,
    private val header: HeaderItem,
    internal val listener: ActionListener?
) : Preference(context) {
    /**
     * Reading any of these before the first onBindViewHolder throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var title: MaterialTextView
    private lateinit var description: MaterialTextView
    private lateinit var headerTitleDelimiter: View
    /**
     * This and coverImage are internal so that HeaderInsetsListener can resize them.
     */
    internal lateinit var accountAvatar: ProfileAvatarView
    private lateinit var buttonsContainer: LinearLayout
    internal lateinit var coverImage: AppCompatImageView
    /**
     * Maps padding values from the header data through RecyclerViewUtils.dipToPixels with this
     * context's resources, for both buttons and element rows.
     */
    private val dimensionConverter: (Int) -> Int = {
        RecyclerViewUtils.dipToPixels(it, context.resources)
    }

    /**
     * Every instance returns the same key, whatever header it shows.
     */
    override fun getKey() = HeaderPreference::class.java.simpleName

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        // The casts throw if the bound layout lacks an id or holds a different view type there.
        title = holder.findViewById(R.id.header_title) as MaterialTextView
        description = holder.findViewById(R.id.header_description) as MaterialTextView
        accountAvatar = holder.findViewById(R.id.account_avatar) as ProfileAvatarView
        buttonsContainer = holder.findViewById(R.id.buttons_container) as LinearLayout
        coverImage = holder.findViewById(R.id.cover_image) as AppCompatImageView
        headerTitleDelimiter = holder.findViewById(R.id.header_items_delimiter)
        holder.itemView.applyInsetsListener(HeaderInsetsListener(this))

        // When the header has no profile, both avatar fields are null.
        accountAvatar.bindModel(
            ProfileAvatarUIModel(
                profileInitials = header.profile?.profileInitials,
                profileImageUrl = header.profile?.profileImageUrl
            )
        )

        title.setStringOrHide(stringProvider.getString(header.title))
        title.setContentDescriptionRes(R.string.preferences_header_title)

        // orEmpty keeps a null subtitle from reaching getString.
        description.setStringOrHide(stringProvider.getString(header.subtitle.orEmpty()))
        description.setContentDescriptionRes(R.string.preferences_header_subtitle)
        coverImage.setContentDescriptionRes(R.string.preferences_header_cover_image)
        // The cover loads asynchronously and shows the placeholder drawable if loading fails.
        ImageRequestBuilder(context).apply {
            setUrl(header.coverImageUrl)
            errorPlaceHolderId = R.drawable.cydatia_placeholder
            imageView = coverImage
        }.load()

        // Clearing first matters because the holder may be rebound, and without it the buttons and
        // rows would stack up again.
        buttonsContainer.removeAllViews()
        // Unmatched types add nothing, but the index still advances. For the types PRIMARY,
        // unknown, TERTIARY, the two buttons get description indices 0 and 2.
        header.buttons?.forEachIndexed { index, entry ->
            when (entry.type) {
                ButtonType.PRIMARY -> addButtonView(R.layout.viewholder_primary_button, entry, index)
                ButtonType.SECONDARY -> addButtonView(R.layout.viewholder_secondary_button, entry, index)
                ButtonType.TERTIARY -> addButtonView(R.layout.viewholder_tertiary_button, entry, index)
                else -> {}
            }
        }
        // Row indices start again at 0, separate from the button indices.
        header.items?.forEachIndexed { index, element ->
            PreferenceElementView(context).apply {
                val url = element.iconURL
                with(binding.iconImage) {
                    setContentDescriptionRes(R.string.preferences_header_element_icon)
                    // The icon is shown and loaded only for a non-blank URL, so a null or
                    // whitespace URL leaves it hidden.
                    setErrorVisibility(!url.isNullOrBlank())
                    url?.takeIf(String::isNotBlank)?.let {
                        ImageRequestBuilder(context).apply {
                            setUrl(it)
                            imageView = this@with
                        }.load()
                    }
                }
                with(binding.titleText) {
                    setStringOrHide(element.title)
                    setContentDescriptionRes(R.string.preferences_header_element_title)
                }
                setContentDescriptionIndexed(this, R.string.preferences_header_item, index)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Sides missing from the padding, or a missing padding, fall back to 0. A
                    // padding with only top set gives margins on the top alone.
                    topMargin = element.padding?.top?.let(dimensionConverter).orZero()
                    bottomMargin = element.padding?.bottom?.let(dimensionConverter).orZero()
                    marginStart = element.padding?.start?.let(dimensionConverter).orZero()
                    marginEnd = element.padding?.end?.let(dimensionConverter).orZero()
                }
                // The delay comes from an integer resource, and HeaderElementAction reports the
                // element's URL.
                setDebouncedClickListener(
                    R.integer.delay_1000_millis,
                    HeaderElementAction(this@HeaderPreference, element)
                )
                buttonsContainer.addView(this)
            }
        }
        // The container and delimiter hide only when both lists are null or empty. A list of only
        // unmatched button types still counts as non-empty, so the empty container stays visible.
        val areNoButtons = header.buttons.isNullOrEmpty() && header.items.isNullOrEmpty()
        buttonsContainer.setErrorVisibility(!areNoButtons)
        headerTitleDelimiter.setErrorVisibility(!areNoButtons)
        // The superclass bind runs after all custom setup.
        super.onBindViewHolder(holder)
    }

    private fun addButtonView(
        @LayoutRes layoutId: Int,
        element: ButtonElement,
        index: Int
    ) {
        // Passing the container supplies layout-param context without attaching, and the view is
        // added below.
        val view = layoutInflater.inflate(layoutId, buttonsContainer, false)
        (view as? Button)?.run {
            setContentDescriptionIndexed(this, R.string.preferences_header_button, index)
            Sydalio.setText2(this, element.title)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Button padding is non-null, so each side converts directly with no zero
                // fallback.
                topMargin = dimensionConverter(element.padding.top)
                bottomMargin = dimensionConverter(element.padding.bottom)
                marginStart = dimensionConverter(element.padding.start)
                marginEnd = dimensionConverter(element.padding.end)
            }
            // Buttons use an inline lambda that has the same effect as HeaderElementAction.
            setDebouncedClickListener(R.integer.delay_1000_millis) {
                listener?.onActionSelected(element.targetURL)
            }
        }
        buttonsContainer.addView(view)
    }

    /**
     * Lazy, so the inflater is created on the first addButtonView call.
     */
    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    private val stringProvider by lazy { ResourceHolder.getStringProvider() }
}
