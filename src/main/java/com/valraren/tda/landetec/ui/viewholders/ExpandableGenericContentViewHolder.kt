/*
 * Binds a GenericContentUIModel into an expansion panel made of a header row and a content
 * LinearLayout that is rebuilt on every bind. onBind first clears the container and applies dp
 * paddings and header visibility. It then sets the expand/collapse state and appends one child
 * view per text entry, chosen by each entry's TextFormat. bindViews resolves the child views once,
 * at construction, and throws if any of them is missing. The dp-to-px converter and the cached
 * 12dp spacing are shared by all the view-building steps.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.content.pm.PackageManager
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.text.util.LinkifyCompat
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding3.ContactRowBinding
import app.ui.binding3.ExpansionPanelBinding
import com.sydalio.android.Sydalio
import com.github.florent37.expansionpanel.ExpansionHeader
import com.github.florent37.expansionpanel.ExpansionLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.PhoneLinkifier
import com.valraren.tda.landetec.extensions.enableLinks
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setClickableUrls
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setSelectableBackground
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewmodels.GenericContentUIModel
import com.valraren.tda.landetec.ui.views.BulletItemView
import com.valraren.tda.data.models.generic.TextItems.TextFormat
import com.valraren.utils.HtmlTextConverter
import com.valraren.utils.dipToPixels
import java.util.regex.Pattern

class ExpandableGenericContentViewHolder(
    view: View
) : BaseViewHolder<GenericContentUIModel>(view) {

    /**
     * Resolved during construction, so a layout that lacks any required child fails as soon as the
     * holder is created, not at bind time.
     */
    private val binding: ExpansionPanelBinding = bindViews(view)

    /**
     * Converts a dp value to pixels with this item view's resources; every padding taken from the
     * model goes through it.
     */
    private val dpConverter: (Int) -> Int = { dp ->
        dipToPixels(dp, itemView.context.resources)
    }
    /**
     * Computed once per holder and used as the gap below each paragraph except the last.
     */
    private val spacingPx = dpConverter(12)

    /**
     * Looked up on the first PHONE entry that is bound, then reused for the life of the holder.
     */
    private val hasTelephony by lazy {
        view.context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
    }

    override fun onBind(
        item: GenericContentUIModel,
        listener: Listener
    ) {
        // Holders are recycled, so the views added for the previous item are removed first;
        // otherwise the content would keep growing.
        refreshPosition()
        with(contentContainer) {
            removeAllViews()
        }
        // Root padding values from the model are in dp. For example, a top value of 16 becomes 16
        // × density pixels.
        expansionHeader.setPadding(
            dpConverter(item.paddingConfig.rootPadding.start),
            dpConverter(item.paddingConfig.rootPadding.top),
            dpConverter(item.paddingConfig.rootPadding.end),
            dpConverter(item.paddingConfig.rootPadding.bottom)
        )
        // The top is left at zero here because the content's top spacing goes onto the first text
        // views through innerBottomPadding instead.
        contentContainer.setPadding(
            dpConverter(item.paddingConfig.contentPadding.start),
            NO_PADDING,
            dpConverter(item.paddingConfig.contentPadding.end),
            dpConverter(item.paddingConfig.contentPadding.bottom)
        )
        // A null or blank title hides the whole header row, not just the text.
        if (item.title.isNullOrBlank()) {
            expansionHeader.hide()
        } else {
            Sydalio.setText2(binding.title, item.title)
            expansionHeader.show()
        }
        // The same flag controls tapping to toggle, the arrow's visibility and the ripple
        // background, so a panel without an indicator cannot be toggled from its header.
        expansionHeader.setToggleOnClick(item.showIndicator)
        binding.arrow.setErrorVisibility(item.showIndicator)
        expansionHeader.setSelectableBackground(item.showIndicator)
        with(expansionLayout) {
            expanded = true
            // Reports this item's id to the listener each time the callback's flag is true.
            addListener {
                if (it) {
                    listener.onItemIdAssigned(item.id)
                }
            }
        }

        // Applies the model's collapsed state after the listener is attached, passing false to
        // both calls.
        if (item.isCollapsed) {
            expansionLayout.collapse(false)
        } else {
            expansionLayout.expand(false)
        }

        // Despite its name, this holds the content padding's top value. It is used as the top
        // padding of text views.
        val innerBottomPadding = dpConverter(item.paddingConfig.contentPadding.top)
        item.texts?.forEachIndexed { index, info ->
            when (info.textFormat) {
                // Items must be non-empty, because first() throws on an empty list. For three
                // items, item 0 gets the content top padding and a 12dp bottom gap. Item 1 gets no
                // top and a 12dp bottom. Item 2 gets no padding. A single item gets only the first
                // call.
                TextFormat.PARAGRAPHS -> {
                    val fullText = info.items

                    val firstPadding = innerBottomPadding
                    val defaultGap = spacingPx

                    addTextView(
                        text = fullText.first(),
                        topPadding = firstPadding,
                        bottomPadding = defaultGap
                    )

                    // Middle items
                    fullText.slice(1 until fullText.lastIndex).forEach { text ->
                        addTextView(
                            text = text,
                            topPadding = 0,
                            bottomPadding = defaultGap
                        )
                    }

                    // Last item
                    if (fullText.size > 1) addTextView(
                        text = fullText.last()
                    )
                }

                // Each plain item gets the content top padding and no bottom padding.
                TextFormat.PLAIN -> {
                    info.items.forEach { text ->
                        addTextView(text, innerBottomPadding)
                    }
                }

                // Each point becomes a BulletItemView with the entry's icon and 8dp of top
                // padding.
                TextFormat.LIST -> {
                    info.items.forEach { point ->
                        contentContainer.addView(
                            BulletItemView(itemView.context)
                                .apply {
                                    setBullet(point, info.icon)
                                    setPadding(0, dpConverter(8), 0, 0)
                                }
                        )
                    }
                }

                // HTML strings are converted to spanned text. addTextView sets LinkMovementMethod,
                // so links in them respond to taps.
                TextFormat.HTML -> {
                    info.items.forEach { txt ->
                        addTextView(
                            HtmlTextConverter.toSpanned(txt),
                            innerBottomPadding
                        )
                    }
                }

                // The first entry gets no top margin. Any later PHONE entry is separated by the
                // content top padding.
                TextFormat.PHONE -> {
                    val phoneNumberPadding = if (index == 0) {
                        0
                    } else {
                        innerBottomPadding
                    }
                    val contactView = LayoutInflater.from(contentContainer.context)
                        .inflate(R.layout.viewholder_contact, contentContainer, false)
                    contentContainer.addView(contactView)
                    with(ContactRowBinding.bind(contactView)) {
                        // single() requires exactly one number per PHONE entry and throws
                        // otherwise.
                        val number = info.items.single()
                        Sydalio.setText2(contactNameView, info.title)
                        Sydalio.setText2(contactValueView, number)

                        // Margins and padding from the inflated row layout are overridden so the
                        // row lines up with the other content. The name's bottom padding is a
                        // quarter of the gap, with integer division: 18px gives 4px.
                        val lp = rootLayout.layoutParams as LinearLayout.LayoutParams
                        lp.marginStart = 0
                        lp.marginEnd = 0
                        lp.topMargin = phoneNumberPadding
                        rootLayout.layoutParams = lp
                        rootLayout.setPadding(0, 0, 0, 0)
                        contactNameView.setPadding(0, 0, 0, phoneNumberPadding / 4)

                        // linkify
                        if (hasTelephony) {
                            val tels = PhoneLinkifier.urlSchemes
                            val phoneNumberPattern =
                                Pattern.compile(PhoneLinkifier.phoneNumberPattern(3))
                            LinkifyCompat.addLinks(contactValueView, phoneNumberPattern, "tel://")
                            contactValueView.setClickableUrls(null)
                            contactValueView.enableLinks()
                        } else {
                            contactValueView.setTextColor(
                                ContextCompat.getColor(
                                    rootLayout.context,
                                    R.color.tda_dark_grey
                                )
                            )
                        }
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * Each description is the indexed string followed by the index itself, for the title, the
     * content and the arrow.
     */
    override fun bindPosition(index: Int) {
        binding.title.contentDescription =
            "${getIndexedString(R.string.collapsible_content_title, index)}$index"
        contentContainer.contentDescription =
            "${getIndexedString(R.string.collapsible_content_text, index)}$index"
        binding.arrow.contentDescription =
            "${getIndexedString(R.string.chevron_button, index)}$index"
    }

    companion object {
        /**
         * Used for the content container's top padding, since the top spacing comes from the first
         * text view instead.
         */
        const val NO_PADDING = 0

        // Looks up every required child view and reports the first one that is missing
        private fun bindViews(view: View): ExpansionPanelBinding {
            // id always names the view being looked up next. When a lookup returns null, control
            // falls through to the throw, which names that resource. The root must be a
            // LinearLayout or the cast fails.
            var id = R.id.expansionHeader
            val header = ViewBindings.findChildViewById<ExpansionHeader>(view, R.id.expansionHeader)
            if (header != null) {
                id = R.id.expansion_indicator
                val indicator =
                    ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.expansion_indicator)
                if (indicator != null) {
                    id = R.id.expansionLayout
                    val layout = ViewBindings.findChildViewById<ExpansionLayout>(view, R.id.expansionLayout)
                    if (layout != null) {
                        id = R.id.generic_content_text
                        val content =
                            ViewBindings.findChildViewById<LinearLayout>(view, R.id.generic_content_text)
                        if (content != null) {
                            id = R.id.generic_info_title
                            val title = ViewBindings.findChildViewById<TextView>(view, R.id.generic_info_title)
                            if (title != null) {
                                return ExpansionPanelBinding(
                                    view as LinearLayout,
                                    header,
                                    indicator,
                                    layout,
                                    content,
                                    title
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Adds a styled text view with only vertical padding and a 1.2 line-spacing multiplier.
     * LinkMovementMethod makes spans that are URLs clickable.
     */
    private fun addTextView(
        text: CharSequence,
        topPadding: Int = 0,
        bottomPadding: Int = 0
    ) {
        contentContainer.addView(
            AppCompatTextView(itemView.context).apply {
                TextViewCompat.setTextAppearance(this, R.style.Body17Dark)
                Sydalio.setText2(this, text)
                movementMethod = LinkMovementMethod.getInstance()
                setPadding(0, topPadding, 0, bottomPadding)
                setLineSpacing(0F, 1.2F)
            }
        )
    }

    /**
     * Shortcuts to binding views, read fresh from the binding on each access.
     */
    private val expansionHeader: ExpansionHeader
        get() = binding.expansionHeader

    private val expansionLayout: ExpansionLayout
        get() = binding.expansionLayout

    private val contentContainer: LinearLayout
        get() = binding.content

}
