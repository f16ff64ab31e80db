/*
 * Shows a counter field as a minus button, the value and a plus button under the field's title,
 * and keeps the model's value inside its counter interval. Binding stores the model, sets the
 * title and renders; each button click goes through step, which changes the stored model and
 * renders again. The views are created lazily on first bind: the label at index 0 of the root and
 * the counter row at index 1.
 */
package com.valraren.tda.components.fields.holders

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.fields.models.IncrementalCounterFieldUIModel

/**
 * ViewHolder of the incremental counter field: its title, then a minus button, the value and a
 * plus button. The layout root is an empty vertical LinearLayout. The value stays within the
 * model's counter interval and is written back to the model.
 */
class IncrementalCounterFieldViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    private val container = itemView as LinearLayout

    /**
     * Kept between binds so the click listeners, set only once, act on the model bound last.
     */
    private var counterModel: IncrementalCounterFieldUIModel? = null

    private val label: TextView by lazy {
        TextView(itemView.context).also {
            container.addView(
                it,
                0,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    private val valueView: TextView by lazy { TextView(itemView.context).apply { gravity = Gravity.CENTER } }

    private val minusButton: Button by lazy { Button(itemView.context).apply { text = "-" } }

    private val plusButton: Button by lazy { Button(itemView.context).apply { text = "+" } }

    private val counterRow: LinearLayout by lazy {
        // The row is built, attached and given its click listeners on first access only, so
        // rebinding never adds a second row or listener.
        LinearLayout(itemView.context).also { row ->
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            row.addView(minusButton)
            row.addView(valueView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(plusButton)
            container.addView(
                row,
                1,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            minusButton.setOnClickListener { step(-1) }
            plusButton.setOnClickListener { step(1) }
        }
    }

    override fun onBindPosition(item: Any, listener: Listener?, position: Int) {
        val data = item as IncrementalCounterFieldUIModel
        refreshPosition()
        counterModel = data
        label.text = data.title
        // Reading counterRow here is what creates and attaches the row; without it the buttons
        // would never appear.
        counterRow.visibility = View.VISIBLE
        render(data)
    }

    /**
     * A missing value counts as the interval's minimum. Steps past either end are ignored.
     */
    private fun step(delta: Int) {
        val model = counterModel ?: return
        val interval = model.counterInterval
        val max = interval.max
        // Example: min 1, max 3 and no value yet; plus gives next = 2 and is stored, while at
        // value 3 plus gives 4, which is above max and ignored.
        val next = (model.value ?: interval.min) + delta
        if (next < interval.min || (max != null && next > max)) return
        model.value = next
        // Any accepted step counts as valid input.
        model.isInputValid = true
        render(model)
    }

    private fun render(model: IncrementalCounterFieldUIModel) {
        val interval = model.counterInterval
        val max = interval.max
        val value = model.value ?: interval.min
        valueView.text = value.toString()
        // The buttons are disabled at the same ends step rejects; with a null max the plus button
        // stays enabled.
        minusButton.isEnabled = value > interval.min
        plusButton.isEnabled = max == null || value < max
    }
}
