/*
 * Turns view model emissions into updates of the fragment's behaviors and list. For screen state,
 * a loading state toggles the loading indicator and hides the empty state. A general error puts
 * the toolbar into a fixed error layout and shows an empty state with a retry action. For rep
 * details data, the list content goes to the adapter and the header goes to the collapsing
 * toolbar. Each behavior is looked up by exact class in the fragment's behavior list; if one is
 * absent, its step is skipped without error.
 */
package com.valraren.tda.components.hotel.servicelevel.fragments

import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.CollapsingAvatarToolbar
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.OpenAvatarAction
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.hotel.servicelevel.HotelServiceLevelAnalytics
import valleza.ValleZaUiData

// kind 0 observes the screen state, any other kind observes the rep details data
class StateObserver(
    private val fragment: ServiceLevelFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is null or not a UiState throws ClassCastException here; on success
                // the cast smart-casts value for the branches below.
                value as UiState
                if (value is UiState.LoadingUiState) {
                    // The comparison is exact class equality, so a subclass of LoadingBehavior
                    // would not be found.
                    fragment.behaviors.behaviors.firstOrNull {
                        it::class == LoadingBehavior::class
                    }?.let {
                        (it as? LoadingBehavior)?.setLoading(value.loadingState.isLoading, false)
                    }
                    // The empty state is hidden only when loading starts; when loading ends, it is
                    // left as it was.
                    if (value.loadingState.isLoading) {
                        (fragment.behaviors.behaviors.firstOrNull {
                            it::class == EmptyStateBehavior2::class
                        } as? EmptyStateBehavior2)?.hideEmptyState()
                    }
                } else if (value is UiState.ErrorUiState && value.errorState is ErrorState.GeneralError) {
                    (fragment.behaviors.behaviors.firstOrNull {
                        // Only GeneralError reaches this branch; other error states and other
                        // UiState types get no handling from this observer.
                        it::class == CollapsingAvatarToolbar::class
                    } as? CollapsingAvatarToolbar)?.let {
                        it.binding?.statusBarColor?.show()
                        // Moves the motion layout to its end state and disables the R.id.scroll
                        // transition, so scrolling cannot animate the error header out of that
                        // state.
                        it.binding?.rootLayout?.let { part ->
                            with(part) {
                                show()
                                transitionToEnd()
                                getTransition(R.id.scroll).setEnable(false)
                            }
                        }
                        // The toolbar title is replaced with the error page text, since no header
                        // data has been shown for the failed load.
                        val title = fragment.stringProvider.getString(R.string.meettheteam_errorpage)
                        it.getTitleView()?.let { titleView -> Sydalio.setText(titleView, title) }
                        // The back button is debounced by the R.integer.delay_1000_millis
                        // interval, so repeated taps do not call closeNavigationDrawer several
                        // times.
                        it.getBackButton()?.setDebouncedClickListener(
                            R.integer.delay_1000_millis,
                            fragment::closeNavigationDrawer,
                        )
                    }

                    (fragment.behaviors.behaviors.firstOrNull {
                        it::class == EmptyStateBehavior2::class
                    } as? EmptyStateBehavior2)?.showEmptyState(
                        R.drawable.ic_something_went_wrong,
                        R.string.core_error_unknown_title,
                        R.string.core_error_unknown_body,
                        R.string.core_error_retry,
                        {
                            // Retry first starts a new load, then tracks RETRY; the loading state
                            // that follows hides this empty state again through the branch above.
                            fragment.viewModel.loadHotelServiceLevel()
                            fragment.viewModel.analytics.trackMeetTheTeamRetry(
                                HotelServiceLevelAnalytics.MeetTheTeamDetailsRetry.RETRY,
                            )
                        },
                    )
                }
            }
            else -> {
                // The same cast rule applies: any other kind must observe a source that emits
                // ValleZaUiData.
                value as ValleZaUiData
                // submitList replaces the whole adapter contents with listContent on every
                // emission.
                val holder = value
                fragment.adapter.submitList(
                    holder.listContent,
                )
                val header = holder.header
                (
                    fragment.behaviors.behaviors.firstOrNull {
                        it::class == CollapsingAvatarToolbar::class
                    } as? CollapsingAvatarToolbar
                    )
                    ?.also { toolbar ->
                        toolbar.parentFragment = fragment
                        // showHeader runs only after the toolbar has been given the fragment as
                        // parentFragment; a null introText is passed as an empty description.
                        toolbar.showHeader(
                            title = header.name,
                            description = header.introText.orEmpty(),
                            overlayImageUrl = header.flagUrl,
                            imageUrl = header.imageUrl,
                            backClickAction = fragment::closeNavigationDrawer,
                            onAvatarClick = {
                                OpenAvatarAction(toolbar, header.imageUrl) {
                                    // Each avatar click builds a new OpenAvatarAction for the
                                    // header image and invokes it at once, passing this lambda
                                    // that tracks the PHOTO tap.
                                    fragment.viewModel.analytics.trackMeetTheTeamTap(
                                        detail = HotelServiceLevelAnalytics.MeetTheTeamDetailsTap.PHOTO,
                                    )
                                }.invoke()
                            },
                        )
                    }
            }
        }
    }
}
