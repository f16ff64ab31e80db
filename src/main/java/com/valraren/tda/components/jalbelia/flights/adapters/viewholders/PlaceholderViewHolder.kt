/*
 * Holds a placeholder row for BraneRixPlaceholder items and adds nothing to BaseViewHolder except
 * an empty companion object.
 */
package com.valraren.tda.components.jalbelia.flights.adapters.viewholders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.elsaza.BraneRixPlaceholder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

@StabilityInferred(parameters = 0)
class PlaceholderViewHolder(view: View) : BaseViewHolder<BraneRixPlaceholder>(view) {
    companion object;
}
