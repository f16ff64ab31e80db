/*
 * Shows an offline alert banner, plus a no-data placeholder, from two inputs: connectivity values
 * pushed into connectivityRelay and content availability set through setHasData. combineLatest
 * re-evaluates both views from the latest pair on every change, after a fixed delay, on the main
 * thread. The receiver is registered on attach and unregistered on detach, so connectivity updates
 * only arrive while the view is in a window. Nothing is shown until connectivityRelay emits once,
 * because combineLatest waits for both sources and that relay has no starting value.
 */
package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.core.di.resources.ResourceHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import app.ui.binding3.AlertBannerBinding
import app.viewconfig.AlertBannerViewConfig

class OfflineBannerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: AlertBannerBinding
    private var listener: BannerListener? = null
    /**
     * Starts as false, so until setHasData is called the view treats the screen as having no
     * cached content.
     */
    private val hasDataRelay = BehaviorRelay.createDefault(false)
    /**
     * Internal so that the receiver built below from this view can push values into it.
     */
    internal val connectivityRelay = BehaviorRelay.create<Boolean>()

    private val connectivityReceiver = OfflineBannerReceiver(this)

    init {
        // Inflated without attaching so the returned root is the layout itself, which is added by
        // hand and later cast to ConstraintLayout for the binding.
        val inflate = LayoutInflater.from(context).inflate(R.layout.offline_banner_layout, this, false)
        addView(inflate)
        // Fails at construction if the layout lacks the banner or placeholder, rather than at the
        // first state change.
        val banner = ViewBindings.findChildViewById<AlertBannerView>(inflate, R.id.banner)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.banner)
            )
        val placeholder = ViewBindings.findChildViewById<ImageView>(inflate, R.id.placeholder_no_data)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.placeholder_no_data)
            )
        binding = AlertBannerBinding(inflate as ConstraintLayout, banner, placeholder)

        val disposables = CompositeDisposable()
        placeholder.setContentDescriptionRes(R.string.offline_banner_view_placeholder_no_data)

        disposables.add(
            Observable.combineLatest(
                connectivityRelay,
                hasDataRelay,
                BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> { isOnline, hasData ->
                    isOnline to hasData
                }
            ).delay(BANNER_ANNOUNCEMENT_DELAY_IN_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { (isOnline, hasData) ->
                    // Banner while offline, placeholder only when there is no cached content
                    banner.applyConfig(if (hasData) cachedContentBanner else noCacheBanner)
                    // Example: offline with data shows the cached-content banner alone; offline
                    // without data shows the no-cache banner and the placeholder; online hides
                    // both whatever hasData is.
                    banner.isVisible = !isOnline
                    placeholder.isVisible = !isOnline && !hasData
                }
        )
    }

    interface BannerListener

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Must stay paired with the unregister in onDetachedFromWindow, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        context.registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterReceiver(connectivityReceiver)
    }

    fun setHasData(hasData: Boolean) {
        hasDataRelay.accept(hasData)
    }

    fun setListener(listener: BannerListener) {
        this.listener = listener
    }

    companion object {
        /**
         * Applied to every combined emission, so each change becomes visible 1500 ms after it
         * happens.
         */
        private const val BANNER_ANNOUNCEMENT_DELAY_IN_MILLIS: Long = 1500

        /**
         * Read while the companion initialises the two configs below, so their strings are
         * resolved once and then shared by all instances.
         */
        private val stringProvider by lazy { ResourceHolder.getStringProvider() }

        /**
         * Both configs share the no-connection title and differ only in message and background.
         */
        private val cachedContentBanner = AlertBannerViewConfig(
            titleText = stringProvider.getString(R.string.core_error_no_internet_connection),
            messageText = stringProvider.getString(R.string.core_alert_cached_content),
            background = R.drawable.offline_with_cache_bg
        )

        private val noCacheBanner = AlertBannerViewConfig(
            titleText = stringProvider.getString(R.string.core_error_no_internet_connection),
            messageText = stringProvider.getString(R.string.core_error_no_internet_connection_detail),
            background = R.drawable.offline_no_cache_bg
        )
    }
}
