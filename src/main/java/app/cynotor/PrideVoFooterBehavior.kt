/*
 * Binds the holiday details footer and styles its price text. On view creation it looks up, by id,
 * the footer container, the personalise button, the price breakdown, the price-change notice and
 * its border, the price and the footer root, and stores them in a JalbeLiaCardBinding.
 * footerLayout reads the container back from that binding and returns null while the binding is
 * null.
 */
package app.cynotor

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.FragmentBehavior
import jalbelia.binding.JalbeLiaCardBinding

class PrideVoFooterBehavior : FragmentBehavior<JalbeLiaCardBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = JalbeLiaCardBinding(
            view,
            container = view.findViewById(R.id.holiday_details_footer),
            actionButton = view.findViewById(R.id.personalise_holiday_button),
            titleView = view.findViewById(R.id.price_breakdown),
            subtitleView = view.findViewById(R.id.price_can_change),
            dividerView = view.findViewById(R.id.price_can_change_bottom_border),
            priceView = view.findViewById(R.id.price),
            footerView = view.findViewById(R.id.footer_root)
        )
    }

    /**
     * Marks the characters from start up to end (end exclusive) as bold, black and 1.3 times the
     * surrounding size; because of SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either edge
     * does not take this style.
     */
    fun applyPriceStyle(
        spanBuilder: SpannableStringBuilder,
        start: Int,
        end: Int
    ) {
        spanBuilder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanBuilder.setSpan(ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanBuilder.setSpan(RelativeSizeSpan(1.3f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun footerLayout(): LinearLayout? = binding?.container
}
