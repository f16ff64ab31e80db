/*
 * Applies the fragment's LiveData emissions to its views, with one class serving three streams
 * chosen by mode. Mode 0 takes error and refresh states and switches the empty-state view, loading
 * indicators, toasts and error messages. Mode 1 hands a card list to cardAdapter. Any other mode
 * takes a pair of title and background. Each branch casts the untyped value to what its stream
 * emits, so pairing an observer with the wrong mode throws ClassCastException.
 */
package com.valraren.tda.components.highlights.fragments

import android.widget.Toast
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.extensions.gone
import com.valraren.tda.landetec.extensions.makeInvisible
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.ErrorScreenType
import com.valraren.tda.components.highlights.utils.BlurImageRunnable
import com.valraren.tda.components.highlights.utils.VideoPlaybackTask
import com.valraren.tda.components.highlights.utils.BackgroundSource
import highlights2.ErrorState2
import highlights2.ErrorState2.RefreshState
import highlights2.ErrorState2.ErrorScreen

class HighlightsObserver(
    private val source: HighlightsFragment,
    private val mode: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        with(source) {
            when (mode) {
                0 -> {
                    value as ErrorState2
                    when (value) {
                        ErrorState2.Hidden -> {
                            // Hidden is set by HighlightsRequestHandler.onRefresh right before a
                            // forced load, so it marks the start of a refresh. An error left from
                            // the previous load is cleared.
                            binding.emptyStateView.makeInvisible()
                            dismissDialogIfShowing()
                        }
                        // Idle only shows a long toast with the retry text and leaves the views
                        // unchanged.
                        ErrorState2.Idle -> {

                            val toast = Toast.makeText(activity, stringProvider.getString(R.string.common_error_tap_to_retry), Toast.LENGTH_LONG)
                            toast.show()
                        }
                        is RefreshState -> {
                            when (value) {
                                is RefreshState.FullScreenRefresh -> {
                                    // While a full-screen load is running, the empty-state view is
                                    // hidden and hideLoading is called before the LoadingBehavior
                                    // below is updated.
                                    if (value.isLoading) {
                                        binding.emptyStateView.makeInvisible()
                                        hideLoading()
                                    }
                                    // The match compares exact classes, so a subclass of
                                    // LoadingBehavior is not found. Without a match the method
                                    // returns and nothing more is done.
                                    val lb = behaviors.behaviors.firstOrNull {
                                        it::class == LoadingBehavior::class
                                    } as? LoadingBehavior
                                    lb ?: return
                                    lb.setLoading(value.isLoading, false)
                                }
                                is RefreshState.ForceRefresh -> {
                                    // The pull-to-refresh spinner follows isLoading directly.
                                    binding.swipeRefreshLayout.isRefreshing = value.isLoading
                                }
                            }
                        }
                        is ErrorScreen -> {
                            when (value.errorType) {
                                // SNACK_BAR errors always go through showError, whatever the list
                                // holds. Error types other than SNACK_BAR and SCREEN are ignored.
                                ErrorScreenType.SNACK_BAR -> showError(value.config)
                                ErrorScreenType.SCREEN -> {
                                    // A full-screen error replaces the content only when no cards
                                    // are shown. Otherwise showError is used, so the existing
                                    // cards stay visible.
                                    if (cardAdapter.isListEmpty()) {
                                        binding.emptyStateView.bindConfig(value.config)
                                    } else {
                                        showError(value.config)
                                    }
                                }
                                else -> Unit
                            }
                        }
                    }
                }
                1 -> {
                    // Replaces the adapter's list as a whole. The cast is unchecked, so a list of
                    // another element type fails only when its items are used.
                    cardAdapter.submitList(value as List<BaseViewModel>)
                }
                else -> {
                    // Any other mode expects a Pair whose first value is the title text and whose
                    // second is a BackgroundSource.
                    value as Pair<*, *>
                    val titleText = value.first as String
                    // A blank title leaves the previous text in place, but the container is shown
                    // either way.
                    if (titleText.isNotBlank()) {
                        Sydalio.setText2(binding.includedSwipe.holidayText, titleText)
                    }
                    titleAndLogoContainer.show()
                    val backgroundSource = value.second as BackgroundSource
                    when (backgroundSource) {
                        is BackgroundSource.None -> {
                            val backgroundBinding = highlightsBackground.binding
                            val videoView = backgroundBinding.highlightsBackgroundVideo
                            val textureVideoView = videoView.binding.textureVideoView
                            // Posting runs video playback later from the view's message queue
                            // rather than inside onChanged. The static image is hidden meanwhile.
                            textureVideoView.post(VideoPlaybackTask(videoView, textureVideoView))
                            backgroundBinding.highlightsBackgroundImage.gone()
                        }
                        is BackgroundSource.Image -> {
                            val imageUrl = backgroundSource.imageUrl
                            val backgroundBinding = highlightsBackground.binding
                            backgroundBinding.highlightsBackgroundVideo.gone()
                            // An empty imageUrl only hides the video and leaves the image views as
                            // they were.
                            if (imageUrl.isNotEmpty()) {
                                val imageBinding = backgroundBinding.highlightsBackgroundImage.binding
                                if (imageUrl.isNotEmpty()) {
                                    imageBinding.highlightsBackgroundGradientBottom.show()
                                    imageBinding.highlightsBackgroundGradientTop.show()
                                    imageBinding.highlightsBackgroundBlurredImage.show()
                                    val blurredImage = imageBinding.highlightsBackgroundBlurredImage
                                    // Blurs the image once the view has been laid out
                                    OneShotPreDrawListener.add(
                                        blurredImage,
                                        BlurImageRunnable(blurredImage, imageBinding, imageUrl)
                                    )
                                }
                            }
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
}
