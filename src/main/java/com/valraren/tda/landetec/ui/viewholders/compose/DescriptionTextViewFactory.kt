/*
 * Builds the TextView for a description row. It turns on link tapping when the paragraph has text,
 * and when links are enabled it also marks web addresses and phone numbers.
 */
package com.valraren.tda.landetec.ui.viewholders.compose

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import com.valraren.tda.landetec.extensions.linkPhoneNumbers
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel

internal class DescriptionTextViewFactory(
    private val model: DescriptionViewModel
) : Function1<Context, TextView> {
    override fun invoke(context: Context): TextView {
        val textView = TextView(context)

        if (!model.paragraph?.spannableText.isNullOrEmpty()) {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

        if (model.isEnableLinks) {
            Linkify.addLinks(textView, Linkify.WEB_URLS)
            // The auto-link mask only applies to text set later, so the phone numbers in that text
            // become links.
            textView.autoLinkMask = Linkify.PHONE_NUMBERS
            textView.linksClickable = true
            textView.linkPhoneNumbers()
        }

        return textView
    }
}
