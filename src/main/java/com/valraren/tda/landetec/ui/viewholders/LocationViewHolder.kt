/*
 * Shows a location header in a single TextView that is itself the item root. onBind writes
 * model.location through setStringOrHide, and bindPosition gives the view a content description
 * indexed by position.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewmodels.LocationUiModel
import app.ui.binding3.LocationBinding

@StabilityInferred(parameters = 0)
class LocationViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * No child lookup is needed: the root view is passed as both arguments of LocationBinding, and
     * a root that is not a TextView fails this cast at construction.
     */
    private val binding: LocationBinding = LocationBinding(view as TextView, view)

    override fun onBind(whatToBind: Any, listener: Listener) {
        // Any model other than LocationUiModel fails this cast.
        val model = whatToBind as LocationUiModel

        refreshPosition()
        binding.location.setStringOrHide(model.location)
    }

    /**
     * Sets content descriptions indexed by the item position.
     */
    override fun bindPosition(position: Int) {
        binding.location.setContentDescriptionIndexed(R.string.header_location, position)
    }
}
