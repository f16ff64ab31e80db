/*
 * Shows a weather screen whose list is a header adapter followed by a content adapter, both filled
 * from the view model's weatherLoader LiveData. Tapping a location chains a weather fetch and a
 * forecast fetch for that location, and the result is handed to updateWeather or handleError.
 * Tapping a model pauses the background video, freezes its current frame in the background image
 * view and shares a screenshot of the fragment's view. onResume undoes that swap by showing the
 * animation again and recycling the frozen frame, and the analytics screen name depends on how
 * many list items are shown.
 */
package com.valraren.tda.components.weather.fragments

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.di2.RepositoryModule
import app.weather.MultiTypeWeatherAdapter
import app.network.client.ApiClientHolder
import app.ui.binding.viewBinding
import app.weather.mapping.GardaWeatherInteractor
import app.weather.holders.WeatherViewHolder
import app.weather2.ClimateMapper
import app.weather2.WeatherShareFactory
import app.network.client2.ApiProvider
import convert.orZero
import app.scheduler.DefaultSchedulerProvider
import app.stability2.StabilityMarker
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.components.navigation.navigation.NavigationCallback
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.landetec.sharing.ShareModel
import com.valraren.tda.landetec.ui.views.TextureVideoView
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.components.weather.viewmodel.WeatherViewModel
import com.valraren.tda.components.weather.viewmodel.WeatherViewModelFactory
import com.valraren.tda.components.weather.viewmodels.TodayWeatherViewModel
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.utils.BookingInfoHelperFactory
import com.valraren.tda.databinding.WeatherFragmentBinding
import com.valraren.tda.dataingestion.analytics.TrackerRegistry
import com.valraren.utils.SharingUtils
import com.valraren.utils.date.DateServiceLocator
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleFlatMap
class WeatherFragment : BaseFragment(R.layout.weather_fragment) {

    internal val binding by viewBinding(WeatherFragmentBinding::bind)

    /**
     * Lazy, so the listener property declared further down is already set by the time the adapter
     * is first built. Both adapters route clicks to that same listener.
     */
    internal val contentAdapter by lazy { MultiTypeWeatherAdapter(listener) }

    internal val headerAdapter by lazy { MultiTypeWeatherAdapter(listener) }

    /**
     * Header rows come before content rows, and itemCount is the sum of both adapters.
     */
    internal val concatAdapter by lazy { ConcatAdapter(headerAdapter, contentAdapter) }

    internal val shareHelper by lazy { ExternalIntents(ContextHolder.getContextProvider(), ResourceHolder.provideStringProvider()) }

    /**
     * Each callback returns early once the fragment is detached, so no request or share starts
     * after that.
     */
    private val listener = object : WeatherViewHolder.WeatherListener() {
        override fun onLocationClick(location: TodayWeatherViewModel) {
            if (isDetached) {
                return
            }
            with(viewModel) {
                val reservationCode = savedState.get<String>("reservationCode") ?: ""
                val locationId = location.locationId
                // The forecast request is only subscribed after getWeather emits. That weather
                // result is then passed to getForecast together with the tapped location's id.
                val forecast = SingleFlatMap(interactor.getWeather(reservationCode)) { weather ->
                    interactor.getForecast(weather, locationId)
                }
                // A failure in either fetch becomes an empty list, so updateWeather receives an
                // empty list in that case. The state of the request is tracked in errorState,
                // which the fragment observes.
                val request = forecast
                    .onErrorReturn { emptyList() }
                    .logSingleErrors(crashlyticsHandler)
                    .applySingleSchedulers(schedulerProvider)
                    .trackSingleState(errorState)
                // onLocationSelected runs when the request is subscribed, before either fetch
                // returns. The subscription is kept in the view model's disposables.
                val disposable = SingleDoOnSubscribe(request) { onLocationSelected(location) }
                    .subscribe({ result -> updateWeather(result) }, { error -> handleError(error) })
                disposables.add(disposable)
            }
        }

        override fun onModelClick(model: TodayWeatherViewModel) {
            if (isDetached) {
                return
            }
            shareWeather(model.shareModel)
        }
    }

    internal val viewModel: WeatherViewModel by viewModels {
        WeatherViewModelFactory(
            GardaWeatherInteractor(
                ApiClientHolder(ApiProvider.api),
                RepositoryModule.provideAccountService(),
                TdaApplication.roomDatabase.gardaDao(),
                ClimateMapper(
                    DateServiceLocator.getDateService(),
                    BookingInfoHelperFactory.createHelper()
                ),
                WeatherShareFactory(
                    DateServiceLocator.getDateService(),
                    ResourceHolder.provideStringProvider(),
                    HtmlTextFormatterFactory.create(),
                    BookingInfoHelperFactory.createHelper()
                ),
                BookingProviderFactory.createBookingProvider()
            ),
            DefaultSchedulerProvider(),
            StabilityMarker(),
            CrashReporterProvider.getCrashReporter(),
            this,
            arguments
        )
    }

    override fun onInitialize() {
        with(getBehaviors()) {
            addToolbarBehavior()
            addNavigationBehavior()
            addSnackbarBehavior()
        }
    }

    override fun onFragmentVisible() {
        // For example, a single item gives "weather_landing", while two or more items across both
        // adapters give "weather_multicountry".
        val screenName = if (concatAdapter.itemCount.orZero() > 1) {
            "weather_multicountry"
        } else {
            "weather_landing"
        }
        TrackerRegistry.tracker?.trackScreen(screenName)
    }

    override fun onPreStart() {
        binding.baseProgress.setContentDescriptionRes(R.string.weather_automation_prefix)
    }

    override fun onResume() {
        super.onResume()
        binding.weatherAnimation.show()
        val imageView = binding.weatherBackground
        imageView.hide()
        binding.weatherAnimation.resume()
        // Release the snapshot bitmap that was shown while sharing
        val drawable = imageView.drawable
        if (drawable is BitmapDrawable) {
            drawable.bitmap?.recycle()
        }
        // The view drops its reference to the recycled bitmap, so it never draws it.
        imageView.setImageBitmap(null)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Loading and network failures are shown by the behaviors; retry reloads the weather.
            errorState.observe(viewLifecycleOwner, WeatherObserver(this@WeatherFragment, 0))

            weatherLoader.value.observe(viewLifecycleOwner) { items ->
                // The station headers and the rows of the tapped location have their own adapters.
                headerAdapter.submitList(items?.locations)
                contentAdapter.submitList(items?.locationData)
            }
        }

        // The toolbar behavior is matched by exact class, so a subclass of ToolbarBehavior is not
        // picked. If there is none, the title and navigation icon stay unset.
        getBehaviors().behaviors
            .asSequence()
            .filter { behavior -> behavior::class == ToolbarBehavior::class }
            .map { behavior -> behavior as ToolbarBehavior }
            .firstOrNull()
            ?.apply {
                setTitle(stringProvider.getString(R.string.menu_label_weather_title))
                // The icon does nothing if the hosting activity does not implement
                // NavigationCallback.
                setNavigationIcon(listener = { (activity as? NavigationCallback)?.onNavigated() })
            }

        binding.baseRecyclerList.setupRecyclerView(
            { LinearLayoutManager(activity) },
            { concatAdapter },
            null
        )

        binding.weatherAnimation.scaleType = TextureVideoView.ScaleType.CENTER_CROP
    }

    private fun shareWeather(shareModel: ShareModel) {
        // videoResId is set to 0 when the view model holds no weather data yet.
        shareModel.videoResId = viewModel.weatherData.value?.videoResId.orZero()
        val binding = binding
        val mediaPlayer = binding.weatherAnimation.mediaPlayer
        // Pausing first keeps the frame captured below the same one the user is looking at.
        if (mediaPlayer != null && mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        }
        binding.weatherBackground.run {
            // The animation's current frame is copied into the image view, and the animation is
            // then hidden, so the screenshot shows a still image. onResume recycles this bitmap.
            setImageBitmap(binding.weatherAnimation.getBitmap())
            show()
        }
        binding.weatherAnimation.hide()
        view?.apply {
            // The drawing cache is turned on before the screenshot is saved. The resource URI of
            // the video id is passed along with the view.
            isDrawingCacheEnabled = true
            val uri = SharingUtils.saveScreenshot(this, shareHelper.getResourceUri(shareModel.videoResId))
            // The saved screenshot's URI and the share model go to the share intent helper.
            shareHelper.shareContent(uri, null, shareModel)
        }
    }

    companion object
}
