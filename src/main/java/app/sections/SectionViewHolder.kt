/*
 * Binds a paragraph model to a single TextView row, taking its text from the string provider and
 * its accessibility description from the row position.
 */
package app.sections

import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import app.ui.binding3.SimpleTextPairBinding
import com.valraren.tda.R
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.SectionUIModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.core.di.resources.ResourceHolder

internal class SectionViewHolder(view: View) : BaseViewHolder<Any>(view) {
    /**
     * The inflated root view must itself be a TextView, or this cast throws when the holder is
     * built.
     */
    private val binding = SimpleTextPairBinding(view as TextView, view)

    override fun onBind(model: Any, listener: Listener) {
        // Any model other than SectionUIModel fails this cast with a ClassCastException.
        val paragraphModel = model as SectionUIModel
        refreshPosition()
        Sydalio.setText2(
            binding.text,
            ResourceHolder.stringProvider().getString(paragraphModel
                .paragraphText
            )
        )
    }

    override fun bindPosition(position: Int) {
        binding.text.contentDescription =
            getIndexedString(R.string.manage_payments_paragraph, position)
    }
}
