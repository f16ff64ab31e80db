/*
 * A fragment that shows carousel images in a pager, either fullscreen or inline, and hands pager
 * events, lifecycle calls and confirmation answers to a CarouselBehavior chosen by the fullscreen
 * flag. onCreate reads the flag, start position, models and view ids from saved state first and
 * arguments second. onViewCreated builds the adapter, wires the pager, creates the behavior and
 * then moves the pager to the start position. Each selected page is written to BuildFlags.NOT_SET,
 * and onCreate reads it back as the start position whenever it holds a value. carouselBehavior is
 * lateinit and set only in onViewCreated, so onStart, onResume, onPause and the listeners rely on
 * the view having been created first.
 */
package com.valraren.tda.landetec.ui.carousel.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ConfirmationListener
import app.carousel.CarouselAdapter
import app.config3.BuildFlags
import app.ui.binding.viewBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.carousel.behaviors.CarouselBehavior
import com.valraren.tda.landetec.ui.carousel.behaviors.CarouselChromeBehavior
import com.valraren.tda.landetec.ui.carousel.behaviors.CarouselInPageBehavior
import com.valraren.tda.landetec.ui.containers.viewpagers.CarouselRecyclerViewPager
import com.valraren.tda.landetec.ui.containers.viewpagers.RecyclerViewPager
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.databinding.CarouselFragmentBinding
import convert.orZero
import java.lang.ref.WeakReference

class CarouselFragment: Fragment(), ConfirmationListener {

    /**
     * Stays NO_POSITION until the binding block records the visible page; onSaveInstanceState
     * prefers it over initialPosition.
     */
    private var currentPosition: Int = RecyclerView.NO_POSITION
    private var initialPosition: Int? = null
    private var fullscreen: Boolean = false
    private var carouselModels: List<CarouselImageViewModel> = emptyList()
    private var viewsToFade: ArrayList<Int> = arrayListOf()

    /**
     * The block passed to viewBinding reads the visible page before clearing adapter and layout
     * manager, because a detached pager has no page to report.
     */
    private val binding by viewBinding(CarouselFragmentBinding::bind) {
        pager.apply {
            currentPosition = getCurrentlyVisiblePosition()
            adapter = null
            layoutManager = null
        }

        carouselBehavior.onDestroyView()
    }

    private val pager: CarouselRecyclerViewPager
        get() = binding.rvAnimatedRecyclerView

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var carouselBehavior: CarouselBehavior
        private set

    lateinit var adapter: CarouselAdapter
        private set

    private val pageListener = object : RecyclerViewPager.PageChangeListener() {

        override fun onPageScrolled(position: Int, positionOffset: Float) {
            FirebaseCrashlytics.getInstance().log("CarouselFragment onPageScrolling position: $position positionOffset: $positionOffset")
            carouselBehavior.onPageScrolling(position, positionOffset)
        }

        override fun onPageSelected(oldPosition: Int, newPosition: Int) {
            FirebaseCrashlytics.getInstance().log("CarouselFragment onPageChanged old position: $oldPosition new position: $newPosition")
            carouselBehavior.onPageScrollStateChanged(newPosition)
            // Stores the new page in shared state, so the next onCreate that finds a value there
            // starts from this page.
            BuildFlags.NOT_SET = newPosition
        }

    }

    private val clickListener = object : BaseViewHolder.Listener() {

        // The position is only logged; the behavior's onItemClick takes no position.
        override fun onPositionAction(offsetPosition: Int) {
            FirebaseCrashlytics.getInstance().log("CarouselFragment onCarouselClick position: $offsetPosition")
            carouselBehavior.onItemClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments, and the flag is false when neither has the key.
        fullscreen = when {
            savedInstanceState?.containsKey(IS_FULLSCREEN) == true -> {
                savedInstanceState.getBoolean(IS_FULLSCREEN)
            }

            arguments?.containsKey(IS_FULLSCREEN) == true -> {
                arguments?.getBoolean(IS_FULLSCREEN) ?: false
            }

            else -> {
                false
            }
        }
        if (!fullscreen && savedInstanceState == null) {
            // a fresh inline carousel clears the shared carousel position
            BuildFlags.NOT_SET = RecyclerView.NO_POSITION
        }
        // a shared carousel position takes precedence over saved state and arguments
        initialPosition = if (BuildFlags.NOT_SET != RecyclerView.NO_POSITION) {
            // For example, with NOT_SET at 3 and a saved position of 5, the pager starts at 3.
            BuildFlags.NOT_SET
        } else if (savedInstanceState != null && savedInstanceState.containsKey(INITIAL_POSITION)) {
            savedInstanceState.getInt(INITIAL_POSITION)
        } else if (arguments?.containsKey(INITIAL_POSITION) == true) {
            arguments?.getInt(INITIAL_POSITION, 0).orZero()
        } else {
            0
        }
        // A missing or null list gives an empty one, which onViewCreated replaces with a single
        // default model.
        carouselModels = when {
            savedInstanceState?.containsKey(CAROUSEL_MODELS) == true -> {
                savedInstanceState.getParcelableArrayList<CarouselImageViewModel>(CAROUSEL_MODELS)?.toList() ?: emptyList()
            }

            arguments?.containsKey(CAROUSEL_MODELS) == true -> {
                arguments?.getParcelableArrayList<CarouselImageViewModel>(CAROUSEL_MODELS)?.toList() ?: emptyList()
            }

            else ->
                emptyList()
        }
        // Copied into a new ArrayList because putIntegerArrayList in onSaveInstanceState needs
        // that type; only the inline behavior uses these ids.
        viewsToFade = when {
            savedInstanceState?.containsKey(VIEWS_TO_FADE) == true -> {
                ArrayList(savedInstanceState.getIntegerArrayList(VIEWS_TO_FADE)?.toList() ?: emptyList())
            }

            arguments?.containsKey(VIEWS_TO_FADE) == true -> {
                ArrayList(arguments?.getIntegerArrayList(VIEWS_TO_FADE)?.toList() ?: emptyList())
            }

            else ->
                arrayListOf()
        }
    }

    /**
     * Each lifecycle hook notifies the behavior before calling the superclass.
     */
    override fun onPause() {
        FirebaseCrashlytics.getInstance().log("CarouselFragment onPause()")
        carouselBehavior.pause()
        super.onPause()
    }

    override fun onResume() {
        FirebaseCrashlytics.getInstance().log("CarouselFragment onResume()")
        carouselBehavior.onResume()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(
            outState
        )
        // If neither position is known, no key is written and a restore falls back to arguments or
        // 0.
        if (currentPosition != RecyclerView.NO_POSITION) {
            outState.putInt(INITIAL_POSITION, currentPosition)
        } else if (initialPosition != null) {
            outState.putInt(
                INITIAL_POSITION, initialPosition.orZero()
            )
        }
        outState.putParcelableArrayList(CAROUSEL_MODELS, ArrayList(carouselModels))
        outState.putIntegerArrayList(VIEWS_TO_FADE, viewsToFade)
        outState.putBoolean(
            IS_FULLSCREEN, fullscreen
        )
        // State can be saved before onViewCreated has ever created a behavior, so the lateinit is
        // checked first.
        if (this::carouselBehavior.isInitialized) {
            carouselBehavior.onSaveInstanceState(
                outState
            )
        }
    }

    /**
     * Android runs onStart after onViewCreated, so the behavior exists by now.
     */
    override fun onStart() {
        FirebaseCrashlytics.getInstance().log("CarouselFragment onStart()")
        carouselBehavior.onStart()
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseCrashlytics.getInstance().log("CarouselFragment onActivityCreated isFullscreen: $fullscreen")
        val correctedInitialPosition = initialPosition.orZero()

        adapter = CarouselAdapter(
            requireContext(), fullscreen, this, clickListener
        )

        // An empty model list still yields one page, built from a default CarouselImageViewModel.
        if (carouselModels.isEmpty()) {
            adapter.submitList(listOf(CarouselImageViewModel()))
        } else {
            adapter.submitList(carouselModels)
        }

        // Inside apply, a bare adapter refers to the pager's own property, so the fragment's
        // adapter needs the qualified this.
        pager.apply {
            adapter = this@CarouselFragment.adapter
            onPageScrollListener = pageListener
        }

        // The fullscreen behavior gets the chrome views from the binding, while the inline
        // behavior gets the fragment and the ids to fade; both hold the pager only through a
        // WeakReference.
        carouselBehavior = if (fullscreen) {
            CarouselChromeBehavior(
                activity, WeakReference(pager),
                adapter,
                binding.tvDescription,
                binding.tvPosition,
                binding.ivExit,
                binding.pbLoadingPlaceholder
            )
        } else {
            CarouselInPageBehavior(
                this, WeakReference(pager), adapter, viewsToFade
            )
        }
        // The behavior is set up before the pager is moved, so it already exists when setPosition
        // runs.
        carouselBehavior.onViewCreated(
            this.view, savedInstanceState, correctedInitialPosition
        )
        pager.setPosition(initialPosition.orZero())
    }

    /**
     * The adapter was given this fragment as its ConfirmationListener; both answers go straight to
     * the behavior.
     */
    override fun onConfirm() {
        carouselBehavior.onConfirm()
    }

    override fun onCancel() {
        carouselBehavior.onCancel()
    }

    /**
     * Inflated without attaching to the container; the fragment manager adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.carousel_fragment, container, false)
    }

    /**
     * These keys are shared by the arguments bundle and saved state, so either source can fill
     * each field in onCreate.
     */
    companion object {

        const val IS_FULLSCREEN = "CAROUSEL_FULLSCREEN"

        const val CAROUSEL_MODELS = "CAROUSEL_MODELS"

        const val INITIAL_POSITION = "POSITION"

        const val VIEWS_TO_FADE = "VIEWS_TO_FADE"

        /**
         * A new fragment that reads its models, start position and options from [arguments],
         * under the keys above.
         */
        fun newInstance(arguments: Bundle?): CarouselFragment =
            CarouselFragment().apply { this.arguments = arguments }
    }
}
