/*
 * Shows a numeric filter as a titled SeekBar with a value label. onBind maps the model's float
 * range onto the SeekBar's integer steps and picks the track drawable from the restriction type.
 * It also attaches a SliderSeekBarListener, which shares this holder's sliderValue and label
 * update while the user drags. sliderValue holds the current float value used for label formatting
 * and is reset from the model on each bind.
 */
package com.valraren.tda.components.search.filters.holders

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.valraren.database.models.search.filters.Restricted
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.models.SliderModel
import com.valraren.utils.LoggerProvider
import searchfilters.SearchFilterViewHolder
import viewbinding.SliderFilterBinding

open class SliderFilterViewHolder(view: View) : BaseViewHolder<SliderModel>(view) {

    // Binds the child views, failing with the resource name of the first missing one
    val binding: SliderFilterBinding = run {
        var missingId = R.id.filter_slider_seekbar
        val seekBar = ViewBindings.findChildViewById<SeekBar>(view, R.id.filter_slider_seekbar)
        if (seekBar != null) {
            missingId = R.id.filter_slider_title_tv
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.filter_slider_title_tv)
            if (titleText != null) {
                missingId = R.id.filter_slider_value_tv
                val valueText = ViewBindings.findChildViewById<TextView>(view, R.id.filter_slider_value_tv)
                if (valueText != null) {
                    return@run SliderFilterBinding(view as ConstraintLayout, seekBar, titleText, valueText)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    val logTag = this::class.java.toString()
    /**
     * Stays -1 until the first bind copies the model's selected value in.
     */
    var sliderValue: Float = -1f

    final override fun onBind(model: SliderModel, listener: Listener) {
        refreshPosition()

        // isAtLimit is true unless the value sits on the restricted end, and then the filter owner
        // is told about the slider at once; the safe cast skips this for other listener types.
        if (isAtLimit(model, model.sliderSelectedValue)) {
            (listener as? SearchFilterViewHolder)?.bindSlider(model)
        }

        /* LABEL */
        binding.titleText.setText(model.title)

        /* SEEKBAR */
        binding.seekBar.max = ((model.sliderMaxValue - model.sliderMinValue) / model.steps).toInt()
        // The MIN restriction uses the reversed track drawable, and every other type uses the
        // normal one.
        val drawable = when (model.restricted) {
            Restricted.MIN -> {
                R.drawable.seekbar_reverse_background
            }
            else -> {
                R.drawable.seekbar_background
            }
        }
        binding.seekBar.progressDrawable = ContextCompat.getDrawable(itemView.context, drawable)

        binding.seekBar.setOnSeekBarChangeListener(SliderSeekBarListener(listener, model, this))
        // Dragging the slider keeps the enclosing list from taking the gesture as a scroll.
        binding.seekBar.setOnTouchListener { v, _ -> v.parent.requestDisallowInterceptTouchEvent(true); false }

        // Set after max, because SeekBar clamps progress to max, and after the listener. This
        // programmatic change reaches onProgressChanged with fromUser false, so it does not
        // rewrite the model. With min 0, max 100 and steps 5 the bar has 20 positions, and a
        // selected 35 lands on progress 7.
        binding.seekBar.progress = ((model.sliderSelectedValue - model.sliderMinValue) / model.steps).toInt()

        sliderValue = model.sliderSelectedValue

        updateValueLabel(model)
    }

    fun getSliderValueText(@StringRes id: Int): String {
        // Whole values print without a decimal, so 3.0 shows as 3 while 2.5 stays 2.5.
        return if ((sliderValue % 1).equals(0f)) {
            getFormattedPairsString(id,
                Pair("\\[slider_value\\]", sliderValue.toInt().toString()))
        } else {
            getFormattedPairsString(id, Pair("\\[slider_value\\]", sliderValue.toString()))
        }
    }

    /**
     * Each description is the string followed by "position: N".
     */
    final override fun bindPosition(position: Int) {
        binding.titleText.contentDescription =
            "${itemView.context.getString(R.string.result_filter_slider_title)} position: $position"
        binding.valueText.contentDescription =
            "${itemView.context.getString(R.string.result_filter_slider_selected_value)} position: $position"
        binding.seekBar.contentDescription =
            "${itemView.context.getString(R.string.result_filter_slider_seekbar)} position: $position"
    }

    /**
     * True when the value differs from the end named by the restriction (max for MAX, min for
     * MIN), and always true for any other type.
     */
    fun isAtLimit(model: SliderModel, sliderValue: Float): Boolean {
        return when (model.restricted) {
            Restricted.MAX -> {
                model.sliderMaxValue != sliderValue
            }

            Restricted.MIN -> {
                model.sliderMinValue != sliderValue
            }

            else -> {
                true
            }
        }
    }

    /**
     * Only MIN and MAX produce a formatted label; RANGE and UNKNOWN just log.
     */
    fun updateValueLabel(model: SliderModel) {
        val label = when (model.restricted) {
            Restricted.MIN -> {
                getSliderValueText(R.string.search_results_filters_slider_value_min)
            }
            Restricted.MAX -> {
                getSliderValueText(R.string.search_results_filters_slider_value_max)
            }
            Restricted.RANGE -> {
                LoggerProvider.getLogger().log(logTag, "we dont have this yet from the server")
            }
            Restricted.UNKNOWN -> {
                LoggerProvider.getLogger()
                    .log(logTag, "Received an unknown restricted type from server")
            }
        }
        binding.valueText.setText(label.toString())
    }
}
