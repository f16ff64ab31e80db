/*
 * Drives a multi-card onboarding screen. The view model publishes the current card state, and
 * applyState shows the one MotionLayout that matches it, then hands that layout to setupTransition
 * and updateState. setupTransition plays the layout's initial transition, stores the card's entry
 * and exit callbacks in two fragment fields and attaches one shared transition listener. That
 * listener fades the body content with transition progress and runs the stored callback when an
 * entry or exit transition completes. updateState moves the highlighted page dot, fills the body
 * and wires the back, next and done buttons to the same callbacks, while bindCydaTiaOnboarding
 * builds the view binding by hand and fails fast on any missing child view.
 */
package com.valraren.tda.components.cydatia.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.makeInvisible
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setVisibleOrGone
import com.valraren.tda.landetec.extensions.setVisibleOrInvisible
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.views.DotsView
import com.valraren.tda.landetec.ui.views.tripdashboardonboarding.FlightUpdatesFocusView
import com.valraren.tda.landetec.ui.views.tripdashboardonboarding.FocusView
import com.valraren.tda.components.cydatia.models.ui.onboarding.OnBoardingButtonStyle
import com.valraren.tda.components.cydatia.views.CydaTiaOnBoardingBody
import com.valraren.tda.components.cydatia.viewmodels.CydaTiaOnboardingViewModel
import com.valraren.tda.components.cydatia.viewmodels.CydaTiaOnboardingViewModelFactory
import app.ui.binding3.ButtonPairBinding
import app.ui.binding3.ButtonPairBinding2
import app.ui.binding3.MotionBinding
import app.ui.binding3.MotionLayoutBinding
import app.ui.binding3.MotionLayoutPairBinding
import app.ui.binding3.MotionPairBinding
import app.ui.binding3.NavigationBinding
import app.ui.binding3.CydaTiaOnboardingBinding
import notifications.NotificationModule
import app.dashboard.onboarding.OnBoardingState
import app.analytics.events4.DigitalServiceControlAnalytics
import app.cydatia.NotificationSettings
import app.di4.AuthModule
import app.remoteconfig.RemoteConfigModule
import app.ui.binding.viewBinding

/**
 * Onboarding for the trip dashboard
 */
@Suppress("TooManyFunctions")
class CydaTiaOnboardingFragment : BaseFragment(R.layout.trip_dashboard_onboarding_fragment) {

    /**
     * The binding is created by bindCydaTiaOnboarding and released through destroyBinding, which
     * detaches the shared transition listener from every animation layout.
     */
    private val binding by viewBinding(::bindCydaTiaOnboarding, ::destroyBinding)

    private val onBoardingBody: CydaTiaOnBoardingBody
        get() = binding.onboardingBody

    /**
     * Set by setupTransition for the card now shown and overwritten on every state change; null
     * means the back button and a completed entry transition only rewind the current layout to its
     * start.
     */
    internal var onEntryCallback: (() -> Unit)? = null
    /**
     * Same rule for the forward direction: when null, the next button and a completed exit
     * transition rewind the layout instead of moving on.
     */
    internal var onExitCallback: (() -> Unit)? = null
    /**
     * Each animation getter reads through the binding, so these layouts are reachable only while
     * the view binding exists.
     */
    private val chatAnimation: MotionLayout
        get() = binding.footerBinding.secondLayout
    private val flightUpdatesAnimation: MotionLayout
        get() = binding.slideBinding.motionContent
    private val transferAnimation: MotionLayout
        get() = binding.overlayBinding.secondaryMotionLayout
    private val notificationAnimation: MotionLayout
        get() = binding.progressBinding.motionLayout
    private val mapAnimation: MotionLayout
        get() = binding.navBinding.motionLayout

    /**
     * Built on first access and scoped to this fragment; the factory receives notification
     * settings, analytics, the auth store and the fragment itself.
     */
    internal val viewModel by lazy {
        ViewModelProvider(
            this,
            CydaTiaOnboardingViewModelFactory(
                NotificationSettings(
                    RemoteConfigModule.createStore(),
                    NotificationModule.notificationManager()
                ),
                DigitalServiceControlAnalytics(),
                AuthModule.provideAuthStore(),
                this
            )
        )[CydaTiaOnboardingViewModel::class.java]
    }

    override fun onFragmentVisible() {}

    /**
     * Gives the back, next and done buttons their accessibility descriptions, then asks the body
     * to set its call-to-action text.
     */
    override fun onPreStart() {
        binding.headerBinding.secondary.contentDescription =
            getString(R.string.trip_dashboard_onboarding_previous)
        binding.bottomBinding.secondary.contentDescription =
            getString(R.string.trip_dashboard_onboarding_next)
        binding.actionBinding.secondButton.contentDescription =
            getString(R.string.trip_dashboard_onboarding_done)
        onBoardingBody.setCtaText()
    }

    override fun onInitialize() {
        behaviors.initialize()
    }

    override fun shouldTrackAnalytics(): Boolean {
        return false
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The match is on the exact class, so a subclass of ToolbarBehavior would not be found;
        // with no match the close icon is simply not set.
        val toolbarBehavior = behaviors.behaviorList
            .firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
        // The close icon runs DoneAction, the same action the primary done button gets in
        // updateState.
        toolbarBehavior?.setNavigationIcon(
            icon = R.drawable.ic_cross_grey_24dp,
            listener = { DoneAction(this).invoke() },
            contentDescription = getStringProvider().getString(R.string.trip_dashboard_onboarding_close)
        )
        // Every card state emitted while the view exists re-runs applyState, which swaps the
        // visible animation and rewires the buttons.
        viewModel.lazyCurrentCard.observe(viewLifecycleOwner) {
            applyState(it)
        }
        // The body is registered on the view lifecycle, so it follows the view's lifecycle rather
        // than the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(onBoardingBody)
        // The dot count is set once from cardCount; updateState later finds dots by integer tag,
        // so a dot tagged with every index in use must exist, or the lookup returns null and the
        // tint call fails.
        binding.pageIndicator.setNumberDots(viewModel.cardCount)
    }

    /**
     * Applies one card state to the shared controls: recolours the page dots, fills the body, then
     * shows and wires the back, next and done buttons against the given motion layout.
     */
    @Suppress("LongMethod", "NestedBlockDepth")
    private fun updateState(state: OnBoardingState, motionLayout: MotionLayout) {
        with(binding.pageIndicator) {
            // dotsDefault holds the index of the dot highlighted last, and nothing is recoloured
            // when the index is unchanged. Example: with dotsDefault 0 and currentIndex 2, dot 2
            // turns dark grey, dot 0 turns light grey, and 2 is stored.
            if (viewModel.currentIndex != dotsDefault) {
                // An index outside 0..dotCount throws instead of recolouring.
                if (viewModel.currentIndex in 0..dotCount) {
                    val pageIndicatorItem = findViewWithTag<ImageView>(viewModel.currentIndex)
                    val dotDefault = findViewWithTag<ImageView>(dotsDefault)
                    pageIndicatorItem.backgroundTintList = ContextCompat
                        .getColorStateList(context, R.color.tda_dark_grey)
                    dotDefault.backgroundTintList = ContextCompat
                        .getColorStateList(context, R.color.tui_grey_25)
                    dotsDefault = pageIndicatorItem.tag as Int
                } else {
                    throw IllegalArgumentException("Position cannot be larger or lesser than internal 0 to $dotCount")
                }
            }
        }
        onBoardingBody.setUp(state)
        val nextButton = state.onBoardingUiModel.nextButton
        val backButton = state.onBoardingUiModel.backButton
        // The back button appears only when the state carries one, and otherwise is hidden with
        // makeInvisible.
        with(binding.headerBinding.secondary) {
            if (backButton != null) {
                text = getStringProvider().getString(backButton.sydalioKey)
                show()
                // Back runs the stored entry callback, or rewinds the motion layout when the card
                // has none.
                setButtonAction {
                    if (onEntryCallback != null) {
                        onEntryCallback?.invoke()
                    } else {
                        motionLayout.transitionToStart()
                    }
                }
            } else {
                makeInvisible()
            }
        }
        with(binding.bottomBinding.secondary) {
            // The next button's style picks which control appears: BORDERLESS shows this text
            // button and PRIMARY shows the done button below, while any other style leaves both
            // hidden.
            setVisibleOrInvisible(nextButton.style == OnBoardingButtonStyle.BORDERLESS)
            if (visibility == View.VISIBLE) {
                text = getStringProvider().getString(nextButton.sydalioKey)
                // Next runs the stored exit callback, or rewinds the layout when the card has
                // none.
                setButtonAction {
                    if (onExitCallback != null) {
                        onExitCallback?.invoke()
                    } else {
                        motionLayout.transitionToStart()
                    }
                }
            }
        }
        with(binding.actionBinding.secondButton) {
            setVisibleOrInvisible(nextButton.style == OnBoardingButtonStyle.PRIMARY)
            if (visibility == View.VISIBLE) {
                text = getStringProvider().getString(nextButton.sydalioKey)
                // The primary button ends onboarding through DoneAction rather than through the
                // exit callback.
                setButtonAction(DoneAction(this@CydaTiaOnboardingFragment))
            }
        }
    }

    /**
     * Wraps every button action in a debounced click listener, using the delay resource as the
     * interval, so quick repeated taps do not fire it twice.
     */
    private fun MaterialButton.setButtonAction(action: () -> Unit) {
        setDebouncedClickListener(R.integer.delay_1000_millis) {
            action.invoke()
        }
    }

    /**
     * Restarts the layout at progress 0 on its initial transition and plays it forward, then
     * records this card's callbacks in the fragment-wide fields that both the buttons and the
     * listener read.
     */
    private fun MotionLayout.setupTransition(
        onEntry: (() -> Unit)?,
        onExit: (() -> Unit)?
    ) {
        setTransition(R.id.initial_transition)
        progress = 0f
        transitionToEnd()
        onEntryCallback = onEntry
        onExitCallback = onExit
        // The same listener object is attached to whichever layout is set up, and destroyBinding
        // removes it from all five.
        this.setTransitionListener(transitionListener)
    }

    /**
     * Shared by all five animation layouts; it reads the fragment's callback fields, so it acts on
     * whichever card was set up most recently.
     */
    private val transitionListener = object : MotionLayout.TransitionListener {
        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        }

        override fun onTransitionChange(
            motionLayout: MotionLayout?,
            startId: Int,
            endId: Int,
            progress: Float
        ) {
            // Maps transition progress to the body's content alpha, fading in from initial to
            // middle and fading out from middle to entry or exit. Example: progress 0.3 gives
            // alpha 0.3 on initial to middle and 0.7 on middle to exit. Any other pair of states
            // returns without touching the alpha.
            val complete = when {
                startId == R.id.initial && endId == R.id.middle -> progress
                startId == R.id.middle && endId == R.id.entry -> 1 - progress
                startId == R.id.middle && endId == R.id.exit -> 1 - progress
                else -> { return }
            }
            onBoardingBody.setContentAlpha(complete)
        }

        // Acts only when a transition that began at middle has ended at exit or entry; completing
        // any other transition, such as the initial one, does nothing.
        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            val currentState = motionLayout?.currentState
            val startState = motionLayout?.startState
            if (currentState != null &&
                currentState == R.id.exit && startState != null && startState == R.id.middle
            ) {
                // With no callback for that direction, the layout rewinds to its start state
                // instead.
                if (onExitCallback != null) {
                    onExitCallback?.invoke()
                } else {
                    motionLayout?.transitionToStart()
                }
            } else if (currentState != null &&
                currentState == R.id.entry && startState != null && startState == R.id.middle
            ) {
                if (onEntryCallback != null) {
                    onEntryCallback?.invoke()
                } else {
                    motionLayout?.transitionToStart()
                }
            }
        }

        override fun onTransitionTrigger(
            motionLayout: MotionLayout?,
            triggerId: Int,
            positive: Boolean,
            progress: Float
        ) {
        }
    }

    /**
     * Detaches the shared transition listener from each of the five animation layouts, so none
     * keeps calling into this fragment after the binding is released.
     */
    private fun destroyBinding(binding: CydaTiaOnboardingBinding) {
        chatAnimation.removeTransitionListener(transitionListener)
        flightUpdatesAnimation.removeTransitionListener(transitionListener)
        transferAnimation.removeTransitionListener(transitionListener)
        notificationAnimation.removeTransitionListener(transitionListener)
        mapAnimation.removeTransitionListener(transitionListener)
    }

    /**
     * Shows only the layout whose type matches the state and sets every other one to gone, then
     * sets up that layout's transition and applies the state to the shared controls.
     */
    internal fun applyState(state: OnBoardingState) {
        chatAnimation.setVisibleOrGone(state is OnBoardingState.ChatScreen)
        flightUpdatesAnimation.setVisibleOrGone(state is OnBoardingState.FlightUpdatesScreen)
        transferAnimation.setVisibleOrGone(state is OnBoardingState.TransferScreen)
        notificationAnimation.setVisibleOrGone(state is OnBoardingState.NotificationScreen)
        mapAnimation.setVisibleOrGone(state is OnBoardingState.MapScreen)
        // The callbacks chain the cards together. Chat has no entry action and map has no exit
        // action. The middle cards get an entry action only when their state has a back button,
        // and a null action makes the layout rewind instead.
        when (state) {
            is OnBoardingState.ChatScreen -> {
                chatAnimation.setupTransition(
                    onEntry = null,
                    onExit = SwipeLeftFirstAction(this)
                )
                updateState(
                    state,
                    chatAnimation
                )
            }
            is OnBoardingState.FlightUpdatesScreen -> {
                flightUpdatesAnimation.setupTransition(
                    onEntry = if (state.onBoardingUiModel.backButton != null) {
                        SwipeRightFirstAction(this)
                    } else {
                        null
                    },
                    onExit = SwipeLeftSecondAction(this)
                )
                updateState(state, flightUpdatesAnimation)
            }
            is OnBoardingState.TransferScreen -> {
                transferAnimation.setupTransition(
                    onEntry = if (state.onBoardingUiModel.backButton != null) {
                        SwipeRightSecondAction(this)
                    } else {
                        null
                    },
                    onExit = SwipeLeftThirdAction(this)
                )
                updateState(state, transferAnimation)
            }
            is OnBoardingState.NotificationScreen -> {
                notificationAnimation.setupTransition(
                    onEntry = if (state.onBoardingUiModel.backButton != null) {
                        SwipeRightThirdAction(this)
                    } else {
                        null
                    },
                    onExit = SwipeLeftFourthAction(this)
                )
                updateState(state, notificationAnimation)
            }
            is OnBoardingState.MapScreen -> {
                mapAnimation.setupTransition(
                    onEntry = if (state.onBoardingUiModel.backButton != null) {
                        SwipeRightFourthAction(this)
                    } else {
                        null
                    },
                    onExit = null
                )
                updateState(state, mapAnimation)
            }
        }
    }

    companion object
}

/**
 * Finds a required child view or throws when it is missing.
 */
private inline fun <reified T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/**
 * Builds the binding by hand: each required view is looked up by id, and a missing one throws with
 * its resource name. Child lookups whose result is discarded still act as presence checks on the
 * layout.
 */
@Suppress("LongMethod")
private fun bindCydaTiaOnboarding(view: View): CydaTiaOnboardingBinding {
    val backButton = view.requireChildView<MaterialButton>(R.id.back_button)
    // The same button is passed twice to the pair binding, a pattern repeated for the done button
    // and for each motion layout.
    val backButtonBinding = ButtonPairBinding(backButton, backButton)
    val body = view.requireChildView<CydaTiaOnBoardingBody>(R.id.body)

    val chatAnimationView = view.requireChildView<View>(R.id.chat_animation)
    chatAnimationView.requireChildView<AppCompatImageView>(R.id.bubble1)
    chatAnimationView.requireChildView<AppCompatImageView>(R.id.bubble2)
    // Each animation root is cast to MotionLayout, so a layout with another root type fails here
    // with a ClassCastException.
    val chatAnimationLayout = chatAnimationView as MotionLayout
    chatAnimationView.requireChildView<FocusView>(R.id.chat_focus)
    chatAnimationView.requireChildView<Guideline>(R.id.chat_guideline)
    chatAnimationView.requireChildView<AppCompatImageView>(R.id.chat_sky_gradient)
    chatAnimationView.requireChildView<AppCompatImageView>(R.id.phone)
    val chatAnimationBinding = MotionLayoutPairBinding(chatAnimationLayout, chatAnimationLayout)

    val doneButton = view.requireChildView<MaterialButton>(R.id.done_button)
    val doneButtonBinding = ButtonPairBinding2(doneButton, doneButton)
    val dotsIndicator = view.requireChildView<DotsView>(R.id.dots_indicator)

    val flightUpdatesView = view.requireChildView<View>(R.id.flight_updates_animation)
    flightUpdatesView.requireChildView<FlightUpdatesFocusView>(R.id.chatFocus)
    flightUpdatesView.requireChildView<AppCompatImageView>(R.id.clouds)
    flightUpdatesView.requireChildView<Guideline>(R.id.flight_guideline)
    flightUpdatesView.requireChildView<AppCompatImageView>(R.id.flight_sky_gradient)
    val flightUpdatesLayout = flightUpdatesView as MotionLayout
    flightUpdatesView.requireChildView<AppCompatImageView>(R.id.plane)
    val flightUpdatesBinding = MotionPairBinding(flightUpdatesLayout, flightUpdatesLayout)

    // Optional view, not required by the binding
    ViewBindings.findChildViewById<Guideline>(view, R.id.guideline50)

    val mapAnimationView = view.requireChildView<View>(R.id.map_animation)
    mapAnimationView.requireChildView<FocusView>(R.id.focus)
    val mapAnimationLayout = mapAnimationView as MotionLayout
    mapAnimationView.requireChildView<Guideline>(R.id.map_guideline)
    mapAnimationView.requireChildView<AppCompatImageView>(R.id.map_image)
    mapAnimationView.requireChildView<AppCompatImageView>(R.id.oval)
    mapAnimationView.requireChildView<AppCompatImageView>(R.id.pin)
    mapAnimationView.requireChildView<AppCompatImageView>(R.id.sky_gradient)
    val mapAnimationBinding = NavigationBinding(mapAnimationLayout, mapAnimationLayout)

    val nextButton = view.requireChildView<MaterialButton>(R.id.next_button)
    val nextButtonBinding = ButtonPairBinding(nextButton, nextButton)

    val notificationView = view.requireChildView<View>(R.id.notification_animation)
    notificationView.requireChildView<AppCompatImageView>(R.id.background_gradient)
    val notificationLayout = notificationView as MotionLayout
    notificationView.requireChildView<Guideline>(R.id.notification_animation_stop_guideline)
    notificationView.requireChildView<FocusView>(R.id.notification_focus)
    notificationView.requireChildView<Guideline>(R.id.notification_guideline)
    notificationView.requireChildView<AppCompatImageView>(R.id.notification_image)
    notificationView.requireChildView<AppCompatImageView>(R.id.phone_image)
    val notificationBinding = MotionLayoutBinding(notificationLayout, notificationLayout)

    view.requireChildView<Toolbar>(R.id.toolbar)

    val transferView = view.requireChildView<View>(R.id.transfer_animation)
    transferView.requireChildView<AppCompatImageView>(R.id.cloud1)
    transferView.requireChildView<AppCompatImageView>(R.id.cloud2)
    transferView.requireChildView<AppCompatImageView>(R.id.suitcase)
    val transferLayout = transferView as MotionLayout
    transferView.requireChildView<FocusView>(R.id.transfer_focus)
    transferView.requireChildView<Guideline>(R.id.transfer_guideline)
    transferView.requireChildView<AppCompatImageView>(R.id.transfer_image)
    transferView.requireChildView<AppCompatImageView>(R.id.transfer_sky_gradient)
    val transferBinding = MotionBinding(transferLayout, transferLayout)

    // The root view is cast to ConstraintLayout, the type the binding takes as its root, and would
    // throw for any other root type.
    return CydaTiaOnboardingBinding(
        view as ConstraintLayout,
        backButtonBinding,
        body,
        chatAnimationBinding,
        doneButtonBinding,
        dotsIndicator,
        flightUpdatesBinding,
        mapAnimationBinding,
        nextButtonBinding,
        notificationBinding,
        transferBinding
    )
}
