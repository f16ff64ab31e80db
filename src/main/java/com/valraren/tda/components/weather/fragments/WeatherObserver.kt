/*
 * Observes data for WeatherFragment and applies each emission to its views, with lambdaId choosing
 * the role. With 0 the value is a UiState: loading toggles the LoadingBehavior, and a network
 * failure shows an error through EmptyStateBehavior2 with a weather-reload retry. Any other id
 * expects WeatherUiData and fills both adapters, starts the background video, hides the empty
 * state and may show an offline message.
 */
package com.valraren.tda.components.weather.fragments

import android.net.Uri
import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.weather.viewmodel.WeatherUiData

class WeatherObserver(
    private val fragment: WeatherFragment,
    private val lambdaId: Int,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (lambdaId) {
            0 -> {
                when (it) {
                    is UiState.LoadingUiState -> {
                        // Behaviors are looked up by their exact class
                        (fragment.behaviors.items.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
                            ?.setLoading(it.loadingState.isLoading, false)
                    }
                    is UiState.ErrorUiState -> {
                        // Only network failures produce visible feedback; other error kinds are
                        // ignored here.
                        when (it.errorState) {
                            is ErrorState.NetworkFailure ->
                                (fragment.behaviors.items.firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
                                    ?.showError((it.errorState as ErrorState.NetworkFailure).networkError) {
                                        // Retry reloads the weather, as the offline message's
                                        // retry does.
                                        fragment.viewModel.loadWeather()
                                    }
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
            }
            else -> {
                // Any id other than 0 requires a WeatherUiData emission; anything else, null
                // included, fails this cast.
                val uiData = it as WeatherUiData
                // A null list is skipped, so the adapter keeps its previous items instead of being
                // cleared.
                uiData.locations?.let {
                    fragment.headerAdapter.submitList(it)
                }
                uiData.locationData?.let {
                    fragment.contentAdapter.submitList(it)
                }
                // Without a video resource the current animation is left unchanged.
                uiData.videoResId?.let { videoRes ->
                    fragment.binding.weatherAnimation.looping = true
                    fragment.binding.weatherAnimation.prepareVideo(
                        fragment.binding.weatherAnimation.context,
                        Uri.parse(fragment.shareHelper.getResourceUri(videoRes)))
                    fragment.binding.weatherAnimation.resume()
                }
                (fragment.behaviors.items.firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
                    ?.hideEmptyState()
                // The message needs all three: no dialog showing, at least one item in the
                // concatenated list, and no connection; so an empty screen gets no offline message
                // from here.
                if (!fragment.dialogController.isShown() &&
                    fragment.concatAdapter.itemCount > 0 &&
                    !fragment.appUtils.isOnline(fragment.requireContext())
                ) {
                    // Id 1 makes the action reload the weather through WeatherClickListener.
                    fragment.showMessage(
                        fragment.stringProvider.getString(R.string.core_error_connection_body),
                        fragment.stringProvider.getString(R.string.core_error_retry),
                        WeatherClickListener(fragment, 1))
                }
            }
        }
    }
}
