/*
 * Shows onboarding as a full-screen dialog that cannot be cancelled, with its pages swiped in a
 * ViewPager2 under dot tabs. newInstance stores the onboarding type in the arguments, and its
 * config file is passed to an OnBoardingViewModel. Each page the view model returns becomes one
 * fragment, chosen by modelType. Whenever the view model reports its config loaded, the page list
 * is rebuilt inside the same adapter. Action buttons call back through OnboardingActionListener
 * either to advance a page or, at the end, to record completion and dismiss.
 */
package com.valraren.tda.components.onboarding

import app.ui.adapters.FragmentListAdapter
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import appcontext.ActivityContextTracker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.tda.R
import com.valraren.tda.components.onboarding.adapters.uimodels.ActionButtonUiModel
import com.valraren.tda.components.onboarding.adapters.uimodels.OnBoardingPickerPageUiModel
import com.valraren.tda.components.onboarding.adapters.uimodels.TextImagePageUiModel
import com.valraren.tda.components.onboarding.fragments.TextImageFragment
import com.valraren.tda.components.onboarding.fragments.picker.ItemPickerFragment
import com.valraren.tda.components.onboarding.fragments.picker.TypePickerFragment
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.databinding.OnBoardingFragmentBinding
import com.valraren.utils.LoggerProvider
import convert.orZero
import app.tracking2.AppEnvironment
import onboarding2.OnBoardingUiMapper
import routes.navigation.RouteNavigator
import onboarding.OnboardingActionListener
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.di4.AuthModule
import app.ui.binding.viewBinding
import app.viewmodels.OnBoardingViewModel
import app.viewmodels.OnBoardingViewModelFactory

class OnBoardingDialogFragment : DialogFragment(),
    OnboardingActionListener {
    /**
     * When this block runs, it detaches the pager's adapter and drops pagerAdapter, so setupPager
     * builds a new adapter and new page fragments the next time it is called.
     */
    private val binding by viewBinding(OnBoardingFragmentBinding::bind) {
        pager.adapter = null
        pagerAdapter = null
    }

    private val pager: ViewPager2
        get() = binding.onBoardingViewPager

    /**
     * Created on first use, which here happens only on END_ACTION for a fresh-install onboarding.
     */
    private val routeNavigator: RouteNavigator by lazy {
        RouteNavigator(
            RouteFactoryModule.createRouteFactory(),
            IabRoutingModule.provideIabRoute()
        )
    }

    companion object {
        private const val ON_BOARDING_TYPE = "typeOfOnBoarding"
        private const val CURRENT_PAGE = "currentPage"

        /**
         * The page indicator tabs are plain dots, so a tab gets no text or icon.
         */
        fun onTabConfigured(tab: TabLayout.Tab) = Unit

        /**
         * onViewCreated reads the type only from these arguments. A fragment made without
         * newInstance has no type, so the non-null cast there throws.
         */
        fun newInstance(typeOfOnBoarding: OnBoardingFactory.TypeOfOnBoarding) = OnBoardingDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(ON_BOARDING_TYPE, typeOfOnBoarding) }
        }
    }

    private var pagerAdapter: FragmentListAdapter? = null
    private lateinit var onBoardingViewModel: OnBoardingViewModel
    private lateinit var onBoardingType: OnBoardingFactory.TypeOfOnBoarding
    private var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.OnBoardingDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(ON_BOARDING_TYPE, onBoardingType)
        // Read back in onViewCreated into currentPage, then applied as the last step of
        // setupPager.
        outState.putInt(CURRENT_PAGE, pager.currentItem)
    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog window exists. It fills the screen and clears the window
        // background, so only the layout itself is drawn.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches cannot close the dialog. The only dismiss call here is
        // on END_ACTION.
        isCancelable = false
        onBoardingType = arguments?.getSerializable(ON_BOARDING_TYPE) as OnBoardingFactory.TypeOfOnBoarding
        // Without saved state, orZero makes this page 0.
        currentPage = savedInstanceState?.getInt(CURRENT_PAGE).orZero()

        val viewModelFactory = OnBoardingViewModelFactory(
            onBoardingType.configFile,
            AppEnvironment(
                (ContextHolder.getContextProvider() as ActivityContextTracker).getContext(),
                LoggerProvider.getLogger()
            ),
            OnBoardingUiMapper(ResourceHolder.getStringProvider()),
            AuthModule.provideAuthStore()
        )

        onBoardingViewModel = ViewModelProvider(this, viewModelFactory)
            .get(OnBoardingViewModel::class.java)
        // The pages may still be null while setupPager runs, which leaves the adapter with an
        // empty list. Each emission refills the existing adapter through onCancel.
        onBoardingViewModel.configLoaded.observe(viewLifecycleOwner) {
            onCancel()
        }
        setupPager()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.on_boarding_fragment, container, false)
    }

    /**
     * Unknown modelType values are dropped, so the pager can have fewer pages than the view model.
     * For example, types [0, 3, 1] give two fragments. A modelType that does not match its model
     * class fails the cast with ClassCastException.
     */
    private fun createPageFragments(): List<Fragment> {
        val pages = onBoardingViewModel.pages ?: emptyList()
        return pages.mapNotNull {
            // 0: text and image page, 1: item picker page, 2: type picker page
            when (it.modelType) {
                0 -> {
                    TextImageFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("uiModel", it as TextImagePageUiModel)
                        }
                    }
                }
                1 -> {
                    ItemPickerFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("uiModelOnBoarding", it as OnBoardingPickerPageUiModel)
                        }
                    }
                }
                2 -> {
                    TypePickerFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("uiModelOnBoarding", it as OnBoardingPickerPageUiModel)
                        }
                    }
                }
                else -> {
                    null
                }
            }
        }
    }

    internal fun setupPager() {
        // The adapter is created once and then reused, so later calls keep its fragments and only
        // reattach it if the pager lost it.
        if (pagerAdapter == null) {
            pagerAdapter = FragmentListAdapter(this).apply {
                setFragments(createPageFragments())
            }
        }
        if (pager.adapter == null) {
            pager.adapter = pagerAdapter
        }
        val tabLayout = binding.tabLayout
        val tabLayoutMediator =
            TabLayoutMediator(tabLayout, pager) { _, _ -> {} }
        tabLayoutMediator.attach()
        // ViewPager2 clamps the index to the last page and ignores the call when the adapter has
        // no items.
        pager.setCurrentItem(currentPage)
    }

    /**
     * Replaces the page fragments in place from the view model's current pages, keeping the
     * adapter attached to the pager.
     */
    override fun onCancel() {
        pagerAdapter?.apply {
            setFragments(createPageFragments())
        }
    }

    override fun onActionClicked(actionType: ActionButtonUiModel.ActionType) {
        when (actionType) {
            ActionButtonUiModel.ActionType.CONTINUE_ACTION -> {
                // On the last page the index is clamped, so the pager stays where it is.
                pager.setCurrentItem(pager.currentItem + 1)
            }
            ActionButtonUiModel.ActionType.END_ACTION -> {
                // Only the fresh-install type launches the app. The completion flag, first-run
                // reset and dismiss below run for every type.
                when (onBoardingType) {
                    OnBoardingFactory.TypeOfOnBoarding.FRESH_INSTALL_ON_BOARDING -> {
                        routeNavigator.routeFactory.launchApp()
                    }
                }
                val preferences = onBoardingViewModel.preferences
                preferences.getPreferences(preferences.context).edit()
                    .putBoolean("has_completed_fresh_install_on_boarding", true)
                    .apply()
                onBoardingViewModel.preferences.setFirstTimeRun(false)
                // The dialog is dismissed only after both preference writes have been made.
                dismiss()
            }
            else -> {
            }
        }
    }
}
