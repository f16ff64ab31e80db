/*
 * Binds a countdown card. Its child views are resolved once, when the holder is created. On each
 * bind it sets a countdown target from the model date, sets the optional text, and shows a share
 * row with a debounced click handler only when the model has a share model. bindPosition refreshes
 * the accessibility descriptions for each position, separately from the content set in bind. The
 * debounced click and the countdown's finish reach the listener only when it is a
 * BaseCardViewHolder.CardActionListener; otherwise they are dropped.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.jakewharton.rxbinding3.view.clicks
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.CountdownView
import com.valraren.tda.components.highlights.data.uimodels.CountDownCardUIModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import app.ui.binding3.CountdownBinding

class CountdownCardViewHolder(
    view: View,
) : BaseCardViewHolder<CountDownCardUIModel>(view) {

    // Looks up each required child view and reports the first one that is missing.
    private val binding: CountdownBinding = run {
        // missingId is advanced just before each lookup, so a missing view falls through the
        // nested checks with the id of the first absent one. For example, a layout that has
        // countdown but no share reports the resource name of R.id.share.
        var missingId = R.id.countdown
        val countdownView = ViewBindings.findChildViewById<CountdownView>(view, R.id.countdown)
        if (countdownView != null) {
            missingId = R.id.share
            val shareLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.share)
            if (shareLayout != null) {
                missingId = R.id.share_text
                val shareText = ViewBindings.findChildViewById<TextView>(view, R.id.share_text)
                if (shareText != null) {
                    missingId = R.id.text
                    val text = ViewBindings.findChildViewById<TextView>(view, R.id.text)
                    if (text != null) {
                        // The root is cast to LinearLayout here, so a root of any other type
                        // throws ClassCastException even when all four children exist.
                        return@run CountdownBinding(
                            view as LinearLayout,
                            countdownView,
                            shareLayout,
                            shareText,
                            text
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each description comes from getIndexedString with a per-view string resource and the
     * position, so cards at different positions get distinct descriptions.
     */
    override fun bindPosition(position: Int) {
        super.bindPosition(position)
        binding.timerLayout.contentDescription =
            getIndexedString(R.string.home_cards_countdown_share, position)
        binding.secondText.contentDescription =
            getIndexedString(R.string.home_cards_countdown_text, position)
        binding.countdownView.contentDescription =
            getIndexedString(R.string.home_cards_countdown_countdown, position)
    }

    /**
     * The Disposable returned by subscribe is not kept, and this annotation silences the lint
     * warning about that.
     */
    @SuppressLint("CheckResult")
    override fun bind(model: CountDownCardUIModel, listener: BaseViewHolder.Listener) {
        super.bind(model, listener)
        // A countdown target is set only when date is non-null, and its finish callback carries
        // this bind's model.
        model.date?.let {
            binding.countdownView.setTarget(it, CountdownFinishedListener(listener, model))
        }
        binding.secondText.setStringOrHide(model.text)
        if (model.shareModel != null) {
            binding.timerLayout.visibility = View.VISIBLE
            // debounce passes a click on only after the standard_debounce interval passes with no
            // further click, delivered on the main thread. With a 500 ms interval, taps at 0 and
            // 200 ms give one callback at about 700 ms.
            binding.timerLayout.clicks()
                .debounce(
                    itemView.context.resources.getInteger(R.integer.standard_debounce)
                            .toLong(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()
                )
                .subscribe {
                    (listener as? BaseCardViewHolder.CardActionListener)?.onCardViewClick(model, itemView)
                }
            Sydalio.setText(binding.firstText, model.shareText)
        } else {
            binding.timerLayout.hide()
        }
    }

    class CountdownFinishedListener(
        private val listener: BaseViewHolder.Listener,
        private val model: CountDownCardUIModel,
    ) : CountdownView.OnFinishListener {
        /**
         * The listener is cast with as?, so a listener that does not implement CardActionListener
         * makes the finish a no-op.
         */
        override fun onFinish() {
            val cardListener = listener as? BaseCardViewHolder.CardActionListener
            cardListener?.onCardAction(model)
        }
    }
}
