/*
 * Helpers for itinerary text rows that put a TextProperty's text and colors onto views. Colors are
 * resolved through ColorUtils with the row's own context. A single line is set straight on a
 * TextView. A title and description pair is joined into one SpannableStringBuilder with separate
 * color spans. The nested listener gives no-op click and scroll callbacks.
 */
package itinerary

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.solrotor.uimodels.base.ColorProperty
import com.valraren.tda.components.solrotor.uimodels.base.TextProperty
import com.valraren.utils.ColorUtils

/**
 * Itinerary rows receive their model as Any and cast it to the ItineraryBaseUiModel they show.
 */
open class ItineraryTextViewHolder(
    view: View
) : BaseViewHolder<Any>(view) {

    /**
     * Only the first content line is shown. If `content` is empty, `first()` throws
     * NoSuchElementException.
     */
    fun bindText(prop: TextProperty, textView: TextView) {
        Sydalio.setText2(textView, prop.content.first())
        // When the resulting text is empty, the view's current colors are left unchanged.
        if (textView.text.isNotEmpty()) {
            textView.setTextColor(prop.textColor.resolveColor())
            textView.setBackgroundColor(prop.backgroundColor.resolveColor())
        }
    }

    /**
     * Builds title, then a space, then all description lines joined by ", ". For example, "Day 1"
     * with ["Rome", "Paris"] gives "Day 1 Rome, Paris". The title colors cover 0 to 5, the space
     * at 5 has no span, and the description colors cover 6 to 17. Exclusive-exclusive spans do not
     * grow when text is added at their edges. An empty description list gives zero-length spans.
     */
    fun buildSpannedText(titleProp: TextProperty, descriptionProp: TextProperty): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()

        // Add title first
        spannableStringBuilder.append(titleProp.content.first())

        // Apply foreground color (text color) & background color span for first line
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(titleProp.textColor.resolveColor()),
            0,
            titleProp.content.first().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            BackgroundColorSpan(titleProp.backgroundColor.resolveColor()),
            0,
            titleProp.content.first().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Add a space before description
        spannableStringBuilder.append(" ")

        // Add description content
        val descriptionStart = spannableStringBuilder.length
        val descriptionText = descriptionProp.content.joinToString(", ") // Combine all lines with ", "
        spannableStringBuilder.append(descriptionText)

        // Apply foreground color (text color) & background color span for second line
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(descriptionProp.textColor.resolveColor()),
            descriptionStart,
            descriptionStart + descriptionText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            BackgroundColorSpan(descriptionProp.backgroundColor.resolveColor()),
            descriptionStart,
            descriptionStart + descriptionText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * A member extension, so it can only be called inside this holder, where `itemView` supplies
     * the context. The string, fallback and resource are all passed to ColorUtils, which picks the
     * color.
     */
    fun ColorProperty.resolveColor(): Int {
        return ColorUtils.parseColor(
            itemView.context,
            colorString,
            colorFallback,
            colorRes
        )
    }

    /**
     * Every callback defaults to doing nothing, so a subclass overrides only the events it
     * handles.
     */
    abstract class TextViewHolderListener : Listener() {
        open fun onUrlClick(url: String) = Unit
        open fun onCtaClick(cta: RichCallToAction, action: String) = Unit
        open fun onScrollToTop() = Unit
    }
}
