/*
 * Fills an excursion description row from a DescriptionUIModel: the first text string goes into an
 * expandable text view whose line limits come from the model's collapsible settings, each segment
 * title becomes an upper-case tag in a FlexboxLayout, and the provider string is set or hidden.
 * Child views are looked up once, when the holder is built. onBind clears the tags and resets the
 * click listener on every call, so a recycled holder shows only the current item. bindPosition
 * gives each view an indexed content description.
 */
package com.valraren.tda.components.excursions.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import app.ui.binding3.FlexTagsBinding
import com.sydalio.android.Sydalio
import com.google.android.flexbox.FlexboxLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.views.EllipsizingTextView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.adapters.ExcursionListener
import com.valraren.tda.components.excursions.models.DescriptionUIModel
import com.valraren.tda.components.excursions.models.SegmentUIModel
import com.valraren.utils.RecyclerViewUtils

@StabilityInferred(parameters = 0)
class ExcursionDescriptionHolder(view: View) : BaseViewHolder<Any>(view) {
    // Binds the child views, reporting the first one that is missing
    private val binding: FlexTagsBinding = run {
        // The root must be a LinearLayout; any other type fails with ClassCastException before the
        // child lookups run.
        val root = view as LinearLayout
        // missingId is moved forward just before each lookup, so the throw below names the first
        // view not found; for example, with the description text present but the provider view
        // absent, the message names excursion_provider.
        var missingId = R.id.excursion_description_text
        val excursionDescriptionText =
            ViewBindings.findChildViewById<EllipsizingTextView>(view, R.id.excursion_description_text)
        if (excursionDescriptionText != null) {
            missingId = R.id.excursion_provider
            val excursionProvider = ViewBindings.findChildViewById<TextView>(view, R.id.excursion_provider)
            if (excursionProvider != null) {
                missingId = R.id.suitabilities_layout
                val suitabilitiesLayout =
                    ViewBindings.findChildViewById<FlexboxLayout>(view, R.id.suitabilities_layout)
                if (suitabilitiesLayout != null) {
                    return@run FlexTagsBinding(root, excursionDescriptionText, excursionProvider, suitabilitiesLayout)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    private val spacingDp = 4

    private var listener: ExcursionListener? = null

    override fun onBind(item: Any, listener: Listener) {
        // The item and listener casts throw ClassCastException unless only DescriptionUIModel
        // items and an ExcursionListener reach this holder.
        item as DescriptionUIModel
        refreshPosition()
        this.listener = listener as ExcursionListener
        // Tags from an earlier bind are removed first; without this a recycled holder would keep
        // the previous item's tags and append the new ones after them.
        binding.tags.removeAllViews()
        // Only the first string of the first text item is shown. If textItems is null or empty,
        // the description view is cleared.
        val truncatedItemsCount = item.content.texts?.firstOrNull()?.items?.firstOrNull()
        if (truncatedItemsCount != null) {
            val collapsibleContent = item.content.collapsible
            // With no collapsible settings both limits fall back to Int.MAX_VALUE, and
            // limitLinesAfterLayout receives them unchanged.
            val maxLines = collapsibleContent?.truncateWhen ?: Int.MAX_VALUE
            val minLines = collapsibleContent?.truncateTo ?: Int.MAX_VALUE
            with(binding.description) {
                Sydalio.setText2(this, truncatedItemsCount)
                // A tap expands or collapses the text and reports the read-more to the listener.
                setOnClickListener {
                    toggle()
                    this@ExcursionDescriptionHolder.listener?.onPickupsClicked()
                }
                limitLinesAfterLayout(maxLines, minLines)
            }
        } else {
            // Clearing the click listener stops a recycled view from still toggling and reporting
            // for text it no longer shows.
            binding.description.text = ""
            binding.description.setOnClickListener(null)
        }
        // Each segment title becomes one tag TextView, in list order; inflating with a null parent
        // drops the XML root's layout params, so they are built in code below.
        item.segments
            .map(SegmentUIModel::title)
            .forEach { suitabilityName ->
                (LayoutInflater.from(itemView.context)
                    .inflate(R.layout.suitability_item, null) as TextView)
                    .apply {
                        isAllCaps = true
                        Sydalio.setText2(this, suitabilityName)
                        // spacingDp, converted through dipToPixels, becomes the right and bottom
                        // margin, which spaces tags along a row and between wrapped rows.
                        val margin = RecyclerViewUtils.dipToPixels(spacingDp, itemView.context.resources)
                        val lp = FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        lp.setMargins(0, 0, margin, margin)
                        // Tags keep their own width instead of stretching into free space, but may
                        // shrink when a line is too narrow.
                        lp.flexGrow = 0f
                        lp.flexShrink = 1f
                        layoutParams = lp
                    }.let {
                        binding.tags.addView(it)
                    }
            }
        binding.label.setStringOrHide(item.provider)
    }

    /**
     * Each view's content description is built from its own string resource plus the position, so
     * repeated rows can be told apart.
     */
    override fun bindPosition(position: Int) {
        binding.description.setContentDescriptionIndexed(R.string.excursion_description_text, position)
        binding.tags.setContentDescriptionIndexed(R.string.excursion_description_suitabilities, position)
        binding.label.setContentDescriptionIndexed(R.string.excursion_provider_label, position)
    }
}
