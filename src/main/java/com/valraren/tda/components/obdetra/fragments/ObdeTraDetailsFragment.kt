/*
 * Shows a booked excursion's details in a recycler list, driven by a view model built from three
 * fragment arguments: order uuid, excursion id and item list. Every adapter click goes through one
 * listener. The primary button first asks for storage permissions and only then asks the view
 * model to download a ticket. Contact clicks push e-mail or phone events into view model live
 * data, which the fragment observes. onViewCreated attaches the adapter, adds a centring
 * decoration and subscribes to the view model's streams, while permission results go to
 * PermissionHelper with granted and never-ask-again callbacks.
 */
package com.valraren.tda.components.obdetra.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import excursion.booked.list.ObdeTraAdapter
import excursion.booked.list.ObdeTraItemDecoration
import com.valraren.tda.R
import com.valraren.tda.analytics.TripSwitcherSource
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.CollapsingToolbarBehavior
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.FaqCardUiModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.landetec.utils.IntentsFactory
import com.valraren.tda.components.obdetra.viewmodel.ObdeTraViewModel
import com.valraren.tda.components.obdetra.viewmodel.ObdeTraViewModelFactory
import app.di4.AuthModule
import databinding.ExcursionBookedDetailsFragmentBinding
import dialog.DialogModel2
import excursion.model.ObdeTraComposeEmailUiModel
import excursion.model.SelectedFeedbackUiModel
import app.ui.binding.viewBinding

class ObdeTraDetailsFragment : BaseFragment(R.layout.excursion_booked_details_fragment) {
    /**
     * A missing argument becomes an empty string, so the view model factory always receives
     * non-null values.
     */
    private val orderUuid: String by lazy {
        arguments?.getString(ARG_ORDER) ?: ""
    }

    private val excursionId: String by lazy {
        arguments?.getString(ARG_EXCURSION) ?: ""
    }

    /**
     * A missing list argument becomes an empty list rather than null.
     */
    private val items: List<String> by lazy {
        arguments?.getStringArrayList(ARG_ITEMS).orEmpty().toList()
    }

    private val permissionsManager: PermissionHelper by lazy {
        PermissionHelper(AuthModule.providePreferenceStore())
    }

    /**
     * The view model and the lazy arguments above are only read on first access, so the arguments
     * bundle must be set before anything touches viewModel.
     */
    val viewModel: ObdeTraViewModel by viewModels {
        ObdeTraViewModelFactory(
            orderUuid,
            excursionId,
            items
        )
    }

    val binding: ExcursionBookedDetailsFragmentBinding by viewBinding(ExcursionBookedDetailsFragmentBinding::bind)

    val recyclerView: TuiRecyclerView get() = binding.detailsRecyclerList

    val utils by lazy {
        IntentsFactory.createExternalIntents()
    }

    override fun onInitialize() {
        behaviors.run {
            addErrorBehavior()
            addSnackbarBehavior()
            addLoadingBehavior()
        }
    }

    override fun onFragmentVisible() {
        viewModel.tracker.trackScreen2("excursion_booking_details")
    }

    /**
     * One listener object serves every row type the adapter renders.
     */
    private val clickListener: ObdeTraAdapter.ObdeTraListener =
        object : ObdeTraAdapter.ObdeTraListener() {
            override fun onPrimaryButtonClick(model: PrimaryButtonUiModel) {
                // The download never starts directly from here; it runs through
                // handlePermissionGranted, either right away once permissions are held or later
                // from onRequestPermissionsResult.
                permissionsManager.requestPermissionsIfNotGranted(
                    this@ObdeTraDetailsFragment,
                    PermissionHelper.storagePermissions
                ) { handlePermissionGranted() }
            }

            override fun onItemAction(model: SelectedFeedbackUiModel) {
                viewModel.onFeedbackClicked(model)
            }

            override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
                // The cancellation route receives the same three argument values that built the
                // view model.
                viewModel.routeFactory.openBookedExcursionCancellation(orderUuid, excursionId, items)
            }

            override fun onFaqClick(model: FaqCardUiModel) {
                viewModel.onFaqCardClicked(model)
            }

            // Type 0 tracks an e-mail action and posts a compose model using the view model's
            // subject, type 1 tracks a phone action and posts the raw contact, and any other type
            // does nothing.
            override fun onContactAction(type: Int, contact: String) {
                val model = viewModel
                // 0 is an e-mail contact, 1 a phone contact
                if (type != 0) {
                    if (type == 1) {
                        model.tracker.trackAction("phone")
                        model.feedbackEvents.value = contact
                    }
                } else {
                    model.tracker.trackAction("email")
                    model.faqEvents.value = ObdeTraComposeEmailUiModel(contact, model.emailSubject)
                }
            }

            override fun onModelAction(model: BaseViewModel) {
                viewModel.onTripSwitcherClicked(TripSwitcherSource.FOOTER_TRIP_SWITCHER)
            }
        }

    /**
     * The adapter is created lazily, on the first call of the provider lambda given to
     * attachAdapter.
     */
    internal val adapter: ObdeTraAdapter by lazy {
        ObdeTraAdapter(
            clickListener
        )
    }

    fun handlePermissionGranted() {
        viewModel.downloadTicket()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.attachAdapter(
            { adapter },
            LinearLayoutManager(context),
            null
        )
        // Side padding that centres the items when the screen is wider than the item width limit
        val sidePadding = (appUtils.getScreenSize(requireContext()).x - itemWidthLimit.value) / 2
        // Negative padding is clamped to zero: with a 1080 px screen and a 672 px limit the offset
        // is 204, while a 600 px screen gives -36 and so an offset of 0.
        val offset = if (sidePadding <= 0) {
            0
        } else {
            sidePadding
        }
        recyclerView.addItemDecoration(ObdeTraItemDecoration(offset))
        viewModel.errorState.observe(viewLifecycleOwner, UiEventObserver(this, 0))
        viewModel.detailsSource.observe(viewLifecycleOwner, UiEventObserver(this, 1))
        viewModel.loadingState.observe(viewLifecycleOwner) { LoadingHandler(this).invoke(it) }
        viewModel.contentVisible.observe(viewLifecycleOwner) {}
        viewModel.faqEvents.observe(viewLifecycleOwner, UiEventObserver(this, 4))
        viewModel.feedbackEvents.observe(viewLifecycleOwner, UiEventObserver(this, 5))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The expected permission set is the storage permissions, matching the request made in
        // onPrimaryButtonClick, so the outcome is decided against the same list.
        PermissionHelper.handleDefaultPermissionResult(
            permissionsManager,
            PermissionHelper.PermissionsData(
                requestCode,
                PermissionHelper.storagePermissions,
                permissions,
                grantResults
            ),
            ::handlePermissionGranted,
            ::handlePermissionsDeniedWithNeverAskAgain,
            ::shouldShowRequestPermissionRationale
        )
    }

    private fun handlePermissionsDeniedWithNeverAskAgain(permissions: Array<String>) {
        // The dialog is only shown inside runIfAllPermissionsGranted on a freshly built helper;
        // its positive choice runs RateAppAction and its negative one dismisses through the same
        // builder.
        PermissionHelper(AuthModule.providePreferenceStore()).runIfAllPermissionsGranted(permissions) {
            val builder = dialogBuilder
            builder.setModel(
                DialogModel2.fromStrings(
                    stringProvider.getString(R.string.excursions_download_opted_out_title),
                    stringProvider.getString(R.string.excursions_download_opted_out_subtitle),
                    stringProvider.getString(R.string.excursions_opted_out_yes),
                    stringProvider.getString(R.string.excursions_opted_out_no),
                    RateAppAction(this),
                    DismissDialogAction(builder)
                )
            )
            builder.show()
        }
    }

    @ColorRes
    override fun getThemeColor(): Int {
        return R.color.status_bar_scrim_translucent_light
    }

    /**
     * Lazy because requireContext only works once the fragment is attached; the dimension is read
     * in pixels and truncated to Int before it is used in onViewCreated.
     */
    private val itemWidthLimit: Lazy<Int> = lazy {
        requireContext().resources.getDimension(R.dimen.dimen_672).toInt()
    }

    companion object {
        private const val ARG_ORDER = "orderUuid"
        private const val ARG_EXCURSION = "excursionId"
        private const val ARG_ITEMS = "items"
    }

    /**
     * Nothing happens unless a CollapsingToolbarBehavior has been registered in behaviors.
     */
    fun updateProgress(title: String, isScrollLimitReached: Boolean) {
        behaviors.findBehavior<CollapsingToolbarBehavior>()?.let { toolbarBehavior ->
            with(toolbarBehavior) {
                // Past the scroll limit the toolbar turns transparent, fades with scrolling and
                // shows the title; otherwise dragging is disabled, the bar is collapsed and the
                // brand theme applied.
                if (isScrollLimitReached) {
                    hideToolbarTransparent(requireContext())
                    bindAlphaOnScroll()
                    setCollapsingTitle(title)
                } else {
                    setDragEnabled(false)
                    setExpanded(false)
                    applyBrandTheme(requireContext())
                }
                // Both branches finish by attaching the offset listener.
                addOffsetListener()
            }
        }
    }
}
