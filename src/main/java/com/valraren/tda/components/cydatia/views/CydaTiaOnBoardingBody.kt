package com.valraren.tda.components.cydatia.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.sydalio.android.Sydalio
import com.valraren.tda.components.cydatia.models.ui.onboarding.CydaTiaOnBoardingUiModel
import com.valraren.tda.core.di.resources.ResourceHolder
import app.dashboard.onboarding.OnBoardingState

/**
 * The text part of a trip dashboard onboarding card: its title over its description. The texts
 * come from the card's model through the app's string provider, so they follow the app's language;
 * the fragment fades them with the card's motion through [setContentAlpha].
 */
class CydaTiaOnBoardingBody @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), LifecycleObserver {

    private val title = TextView(context).apply { gravity = Gravity.CENTER_HORIZONTAL }
    private val description = TextView(context).apply { gravity = Gravity.CENTER_HORIZONTAL }

    /** The card shown now; null until the first [setUp]. */
    private var model: CydaTiaOnBoardingUiModel? = null

    init {
        orientation = VERTICAL
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(description, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows the title and description of the state's card. */
    internal fun setUp(state: OnBoardingState) {
        model = state.onBoardingUiModel
        setCtaText()
    }

    /** Writes the current card's texts, in the app's current language, into the views. */
    fun setCtaText() {
        val card = model ?: return
        val strings = ResourceHolder.getStringProvider()
        Sydalio.setText2(title, strings.getString(card.title))
        Sydalio.setText2(description, strings.getString(card.description))
    }

    /** Fades the texts: 0 hides them, 1 shows them fully. */
    fun setContentAlpha(alpha: Float) {
        title.alpha = alpha
        description.alpha = alpha
    }

    /** The language may have changed while the screen was away, so the texts are written again. */
    @Suppress("DEPRECATION")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        setCtaText()
    }
}
