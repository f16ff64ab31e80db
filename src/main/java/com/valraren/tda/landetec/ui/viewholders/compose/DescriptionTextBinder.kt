package com.valraren.tda.landetec.ui.viewholders.compose

import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel

internal class DescriptionTextBinder(
    private val model: DescriptionViewModel
) : Function1<TextView, Unit> {
    override fun invoke(textView: TextView) {
        // Sets the paragraph text through Sydalio, passing null when there is no paragraph.
        Sydalio.setText2(textView, model.paragraph?.spannableText)
    }
}
