/*
 * View helpers for visibility, input errors, margins, padding, debounced clicks, inset padding,
 * chips and touch area. applyInsetsListener captures the current padding as InitialPadding,
 * installs a WindowInsetsPaddingListener carrying the action, and requests insets now or after
 * attach. Both error helpers share the view model's errorConsumed flag. The first display of an
 * error shakes the view and sets the flag, so later redraws of that error do not shake.
 */
package com.valraren.tda.landetec.extensions

import android.annotation.SuppressLint
import android.graphics.Rect
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.annotation.IntegerRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.TextViewCompat
import com.sydalio.android.Sydalio
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.ClickEventConsumer
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.fields.models.BaseInputFieldUiModel
import com.valraren.utils.dipToPixels
import convert.nullIfEmpty
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.disable() {
    this.isEnabled = false
}

fun View.enable() {
    this.isEnabled = true
}

/**
 * True only for VISIBLE, so INVISIBLE and GONE both read false; the visibility of ancestors is not
 * checked.
 */
val View.isVisible: Boolean
    get() = this.visibility == View.VISIBLE

/**
 * show and hide here are the progress bar's own members, which win over the View extensions, so
 * the bar's delayed show and minimum-display hide apply.
 */
fun ContentLoadingProgressBar.setProgressVisible(isLoadingVisible: Boolean) {
    if (isLoadingVisible) {
        this.show()
    } else {
        this.hide()
    }
}

fun View.setVisibleOrGone(isVisible: Boolean) {
    if (isVisible) this.show() else this.hide()
}

fun View.setVisibleOrInvisible(isVisible: Boolean) {
    if (isVisible) this.show() else this.makeInvisible()
}

fun View.setErrorVisibility(isVisible: Boolean) {
    if (isVisible) this.show() else this.hide()
}

/**
 * Shows R.id.error_view inside this group with the message while input is invalid and hides it
 * when input is valid; the shake runs on the whole group.
 */
fun ViewGroup.showInputError(viewModel: BaseInputFieldUiModel) {
    findViewById<TextView>(R.id.error_view).run {
        setErrorVisibility(!viewModel.isInputValid)
        if (!viewModel.isInputValid) {
            Sydalio.setText2(this, viewModel.errorMessage)
            // Only an explicit false shakes; a null flag is treated as already consumed, yet it is
            // still set to true below.
            if (viewModel.errorConsumed == false) {
                this@showInputError.shake()
            }
            viewModel.errorConsumed = true
        }
    }
}

fun View.shake() {
    val animation = AnimationUtils.loadAnimation(this.context, R.anim.shake)
    this.startAnimation(animation)
}

/**
 * A valid input clears the error; an invalid one writes the message, after nullIfEmpty, only when
 * it differs from the current error.
 */
fun TextInputLayout.updateInputError(viewModel: BaseInputFieldUiModel) {
    val errorMessage = if (viewModel.isInputValid) {
        null
    } else {
        viewModel.errorMessage
    }

    if (viewModel.isInputValid) {
        error = null
    } else if (viewModel.errorMessage?.nullIfEmpty() != error) {
        error = errorMessage?.nullIfEmpty()
    }

    // A null or blank message neither shakes nor marks the error consumed, so a later non-blank
    // error can still shake.
    errorMessage?.let { errorMsg ->
        if (!errorMsg.isBlank()) {
            if (viewModel.errorConsumed == false) {
                this.shake()
            }
            viewModel.errorConsumed = true
        }
    }
}

fun View.applyTopPadding16() {
    setPadding(
        paddingStart,
        resources.getDimensionPixelSize(R.dimen.dimen_16),
        paddingEnd,
        paddingBottom
    )
}

/**
 * Adds to the existing margins rather than replacing them, so two calls double the offset. toInt
 * truncates before the dp conversion, so 4.5 becomes 4. Views without MarginLayoutParams are left
 * alone.
 */
fun View.applyMargins(margins: BaseViewModel.Margins) {
    val pixels = { input: Number -> input.toInt().dipToPixels(this.context.resources) }
    val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams
    layoutParams?.run {
        marginStart += pixels(margins.start)
        marginEnd += pixels(margins.end)
        topMargin += pixels(margins.top)
        bottomMargin += pixels(margins.bottom)
    }
}

fun View.setOneSecondDebouncedClick(function: () -> Unit) {
    setDebouncedClickListener(R.integer.delay_1000_millis, function)
}

/**
 * The same with the delay resource given by the caller (callers pass delay_1000_millis).
 */
fun View.setOneSecondDebouncedClick(@IntegerRes delay: Int, function: () -> Unit) {
    setDebouncedClickListener(delay, function)
}

/**
 * Each click passes through ClickEventConsumer, and debounce emits only once the delay passes with
 * no further click. With 1000 ms, taps at 0 and 600 ms run the action once, near 1600 ms, on the
 * main thread.
 */
@SuppressLint("CheckResult")
fun View.setDebouncedClickListener(
    @IntegerRes delay: Int,
    action: () -> Unit
) {
    this.clicks()
        .debounce(resources.getInteger(delay).toLong(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .doOnNext(ClickEventConsumer)
        .subscribe { action.invoke() }
}

/**
 * Resolves the theme's selectableItemBackground attribute to its resource id; otherwise sets a
 * transparent color background.
 */
fun View.setSelectableBackground(isSelectable: Boolean) {
    if (isSelectable) {
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
    } else {
        setBackgroundResource(R.color.transparent)
    }
}

fun View.applyTopInsetPadding() = applyInsetsListener(InsetTopPaddingAction)

fun View.applyDefaultInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this, SystemInsetsPaddingListener(false, true))
}

fun View.applyInsetsListener(
    f: (View, WindowInsets, InitialPadding) -> Unit
) {
    // Padding is captured now, so call this before any inset padding is applied, or the inset
    // would be counted twice.
    val padding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    // A view keeps one OnApplyWindowInsetsListener, so this replaces any earlier one.
    setOnApplyWindowInsetsListener(
        WindowInsetsPaddingListener(
            insetsAction = f,
            initialPadding = padding
        )
    )
    // Insets are only dispatched to attached views, so wait for the attach before requesting them
    if (isAttachedToWindow) requestApplyInsets() else addOnAttachStateChangeListener(
        InsetsRequestOnAttachListener()
    )
}

/**
 * Builds an unattached chip for a FlexboxLayout with a generated id, dimen_4 by dimen_2 padding, a
 * dimen_4 top and dimen_8 right margin, and flexShrink 1 so it can shrink on a full line.
 */
fun View.createChipView(): AppCompatTextView {
    return AppCompatTextView(this.context).apply {
        this.id = View.generateViewId()
        background = AppCompatResources.getDrawable(this.context, R.drawable.rounded_rectangle_gray)
        val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.dimen_4)
        val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.dimen_2)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, context.resources.getDimensionPixelSize(R.dimen.dimen_4), context.resources.getDimensionPixelSize(R.dimen.dimen_8), 0)
            flexShrink = 1.0f
        }
        TextViewCompat.setTextAppearance(this, R.style.BodySmall15Dark)
    }
}

/**
 * Grows the view's touch area by [extraPx] pixels on every side, so 10 adds 20 to width and height.
 * The hit rect is in parent coordinates, so the delegate is set on the parent; a view without a
 * parent view is left as it is. A parent holds only one TouchDelegate, so this replaces any other.
 */
fun View.expandTouchArea(extraPx: Int) {
    val parentView = parent as? View ?: return
    val rect = Rect()
    getHitRect(rect)
    rect.top -= extraPx
    rect.bottom += extraPx
    rect.left -= extraPx
    rect.right += extraPx
    parentView.touchDelegate = TouchDelegate(rect, this)
}
