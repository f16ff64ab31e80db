/*
 * Shows a full-screen error or empty state, inflated once and hidden until a config is bound.
 * bindConfig fills the title, subtitle, image, text action and button from an
 * EmptyStateViewConfig. showNetworkError first maps a NetworkError to such a config through an
 * ErrorStateSource, then binds it. The view observes the lifecycle of its view tree owner: pending
 * mapping requests are cleared on pause, and the observer is removed on destroy.
 */
package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.valraren.network.models.error.NetworkError
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setImageResourceOrHide
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.setTextColorRes
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.views.emptystateview.ErrorStateSource
import io.reactivex.disposables.CompositeDisposable
import app.scheduler.DefaultSchedulerProvider
import com.valraren.tda.databinding.SearchFullScreenErrorBinding
import app.viewconfig.EmptyStateViewConfig

/**
 * Responsible for showing empty state, error views. Supports network error handling
 * via [showNetworkError], which delegates to [ErrorStateSource] to convert a
 * [NetworkError] into an [EmptyStateViewConfig].
 */
@StabilityInferred(parameters = 0)
class EmptyStateView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * The mapper is created only when showNetworkError is first called and is reused after that.
     */
    private val errorMapperLazy: Lazy<ErrorStateSource> = lazy { EmptyStateViewProvider() as ErrorStateSource }
    internal val binding: SearchFullScreenErrorBinding
    private val disposables = CompositeDisposable()

    init {
        // The layout is inflated into this view, so bind(this) finds the inflated children.
        LayoutInflater.from(context).inflate(R.layout.search_full_screen_error, this)

        binding = SearchFullScreenErrorBinding.bind(this)
        binding.run {

            setContentDescriptionRes(
                errorContainerImage,
                R.string.error_state_view_icon
            )
            setContentDescriptionRes(
                errorContainerTitle,
                R.string.error_state_view_title
            )
            setContentDescriptionRes(
                errorContainerSubtitle,
                R.string.error_state_view_subtitle
            )
            setContentDescriptionRes(
                errorContainerActionText.retryButton,
                R.string.error_state_view_action_text
            )
            setContentDescriptionRes(
                errorContainerActionCta.primaryButton,
                R.string.error_state_view_action_button
            )
            setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            // Being clickable and focusable, the view takes touches itself and does not pass them
            // to views behind it.
            isFocusable = true
            isClickable = true
        }
        // Stays hidden until bindConfig shows it.
        hide()
    }

    /**
     * Each call replaces the click handlers with ones bound to the new config; a null action makes
     * its tap do nothing.
     */
    fun bindConfig(config: EmptyStateViewConfig) {
        binding.run {
            show()
            errorContainerTitle.setStringOrHide(config.titleText)
            errorContainerSubtitle.setStringOrHide(config.subTitleText)
            errorContainerActionText.retryButton.setStringOrHide(config.actionText)
            errorContainerActionCta.primaryButton.setStringOrHide(config.actionButton)
            errorContainerImage.setImageResourceOrHide(config.iconResource)
            // Keeps the icon resource on the image so the bound icon can be read back from the
            // view.
            errorContainerImage.tag = config.iconResource

            errorContainerActionText.retryButton.setDebouncedClickListener(R.integer.delay_1000_millis) {
                config.actionTextClickAction?.invoke()
            }
            errorContainerActionCta.primaryButton.setDebouncedClickListener(R.integer.delay_1000_millis) {
                config.actionButtonClickAction?.invoke()
            }

            // Colours are applied only when colorConfig is given. Without it, the colours from an
            // earlier bind, or the white background set in init, stay in place.
            config.colorConfig?.let { color ->
                color.iconTint?.let {
                    ImageViewCompat.setImageTintList(
                        errorContainerImage, ColorStateList.valueOf(
                            ContextCompat.getColor(context,
                                it
                            )
                        )
                    )
                }
                errorContainerTitle.setTextColorRes(color.titleColor)
                errorContainerSubtitle.setTextColorRes(color.subTitleColor)
                errorContainerActionText.retryButton.setTextColorRes(color.actionTextColor)
                root.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        color.backgroundColor
                    )
                )

                errorContainerActionCta.primaryButton.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        context,
                        color.actionButtonBackgroundColor
                    )
                )
                errorContainerActionCta.primaryButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        color.actionButtonTextColor
                    )
                )

            }
        }
    }

    /**
     * Maps a [NetworkError] to [EmptyStateViewConfig] and binds it to the view.
     *
     * @param networkError the error to display
     * @param action callback passed on to the error state
     */
    fun showNetworkError(networkError: NetworkError, action: () -> Unit) {

        // The subscription is kept in disposables, so a result that arrives after onPause is
        // dropped. A null config binds nothing.
        disposables.add(
            errorMapper.createErrorState(networkError, action)
                .applySingleSchedulers(DefaultSchedulerProvider())
                .subscribe { config -> config?.let(::bindConfig) }
        )

    }

    private val errorMapper: ErrorStateSource
        get() = errorMapperLazy.value

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a lifecycle owner, no observer is added, and pending requests are then not
        // cleared on pause.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // clear disposes pending requests but keeps the container usable, so showNetworkError
        // still works after the view resumes.
        disposables.clear()
    }
}
