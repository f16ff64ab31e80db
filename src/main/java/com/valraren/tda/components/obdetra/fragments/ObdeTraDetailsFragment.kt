package com.valraren.tda.components.obdetra.fragments

import android.content.ActivityNotFoundException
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
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior2
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.FaqCardUiModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.landetec.utils.IntentsFactory
import com.valraren.tda.components.obdetra.viewmodel.ObdeTraViewModel
import com.valraren.tda.components.obdetra.viewmodel.ObdeTraViewModelFactory
import core.AppProvider
import databinding.ExcursionBookedDetailsFragmentBinding
import dialog.DialogModel2
import excursion.model.ObdeTraComposeEmailUiModel
import excursion.model.SelectedFeedbackUiModel
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import app.ui.binding.viewBinding

class ObdeTraDetailsFragment : BaseFragment(R.layout.excursion_booked_details_fragment) {
    /**
     * A missing argument becomes an empty string and is passed on as is.
     */
    private val orderUuid: String by lazy {
        arguments?.getString(ARG_ORDER) ?: ""
    }

    private val excursionId: String by lazy {
        arguments?.getString(ARG_EXCURSION) ?: ""
    }

    /**
     * A missing list becomes empty. toList copies it, so later changes to the bundle's list do not
     * reach the view model.
     */
    private val items: List<String> by lazy {
        arguments?.getStringArrayList(ARG_ITEMS).orEmpty().toList()
    }

    private val permissionsManager: PermissionHelper by lazy {
        PermissionHelper(AppProvider.get())
    }

    /**
     * The factory reads the arguments on first access, so they must already be set by then.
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

    private val intentsFactory by lazy {
        IntentsFactory.getInstance()
    }

    override fun onInitialize() {
        behaviors.run {
            addErrorBehavior()
            addSnackbarBehavior()
            addLoadingBehavior()
        }
    }

    override fun onFragmentVisible() {
        viewModel.analytics.trackScreen("excursion_booking_details")
    }

    private val clickListener: ObdeTraAdapter.ObdeTraListener =
        object : ObdeTraAdapter.ObdeTraListener {
            override fun onPrimaryButtonClicked(model: PrimaryButtonUiModel) {
                // Downloading requires storage permission. The same handlePermissionGranted is
                // also the granted branch in onRequestPermissionsResult.
                permissionsManager.requestPermissions(
                    this@ObdeTraDetailsFragment,
                    PermissionHelper.STORAGE_PERMISSIONS
                ) { handlePermissionGranted() }
            }

            override fun onFeedbackClicked(model: SelectedFeedbackUiModel) {
                viewModel.onFeedbackClicked(model)
            }

            override fun onTertiaryButtonClicked(model: TertiaryButtonViewModel?) {
                viewModel.navigator.goToExcursions(orderUuid, excursionId, items)
            }

            override fun onFaqClicked(model: FaqCardUiModel) {
                viewModel.onFaqCardClicked(model)
            }

            override fun onContactClicked(type: Int, contact: String) {
                val model = viewModel
                // 0 is an e-mail contact, 1 a phone contact
                if (type != 0) {
                    if (type == 1) {
                        model.analytics.trackContact("phone")
                        model.feedbackEvents.value = contact
                    }
                } else {
                    model.analytics.trackContact("email")
                    model.faqEvents.value = ObdeTraComposeEmailUiModel(contact, model.emailSubject)
                }
            }

            override fun onTripSwitcherClicked(model: BaseViewModel) {
                viewModel.onTripSwitcherChanged(TripSwitcherSource.FOOTER_TRIP_SWITCHER)
            }
        }

    internal val adapter: ObdeTraAdapter by lazy {
        ObdeTraAdapter(
            clickListener
        )
    }

    fun handlePermissionGranted() {
        val model = viewModel
        val uri = model.documentHelper.getDownloadedUri(model.ticketDocument)
        // An already downloaded ticket is opened from its local uri. Only when none exists is it
        // fetched from the api.
        if (uri != null) {
            val document = model.ticketDocument
            try {
                model.documentHelper.openDocument(uri, document)
                model.analytics.trackEvent("download_ticket")
            } catch (e: ActivityNotFoundException) {
                model.onOpenDocumentFailed()
            }
        } else {
            val repository = model.repository
            val uuid = model.orderUuid
            val excursionId = model.excursionId
            val single = repository.api.getTicket(uuid, excursionId)
                .applySingleSchedulers(model.schedulers)
                .logSingleErrors(model.errorHandler)
                .trackSingleState(model.errorState)
            // Loading is switched on and off around the ticket request, and the fetched ticket is
            // passed to saveTicket before the observer sees it.
            val withLoading = SingleDoOnSuccess(SingleDoOnSubscribe(single) { model.loadingState.value = true }) { model.saveTicket(it) }
                .j { model.loadingState.value = false }
            val observer = ConsumerSingleObserver<Any>(
                { model.onTicketDownloaded(it) },
                { model.onTicketDownloadFailed(it) }
            )
            withLoading.subscribe(observer)
            // The subscription is owned by the view model's disposables, not by this fragment's
            // view.
            model.disposables.add(observer)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.attachAdapter(
            { adapter },
            LinearLayoutManager(context)
        )
        // Side padding that centres the items when the screen is wider than the item width limit
        val sidePadding = (appUtils.getScreenSize(requireContext()).x - itemWidthLimit.value) / 2
        // On a screen narrower than the limit the padding comes out negative, so it is clamped to
        // 0.
        val offset = if (sidePadding <= 0) {
            0
        } else {
            sidePadding
        }
        recyclerView.addItemDecoration(ObdeTraItemDecoration(offset))
        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // and not when the fragment is.
        viewModel.errorState.observe(viewLifecycleOwner) { it.show(requireActivity()) }
        viewModel.detailsSource.observe(viewLifecycleOwner) { adapter.setList(it) }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) adapter.startLoading() else adapter.stopLoading()
        }
        viewModel.contentVisible.observe(viewLifecycleOwner) {}
        viewModel.faqEvents.observe(viewLifecycleOwner) { intentsFactory.sendEmail(requireActivity(), it) }
        viewModel.feedbackEvents.observe(viewLifecycleOwner) { intentsFactory.callPhone(requireActivity(), it) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This routes the result to one of three outcomes: all granted, denied with never ask
        // again, or a rationale to be shown.
        permissionsManager.handleDefaultPermissionResult(
            permissionsData = PermissionHelper.PermissionsData(
                requestCode,
                PermissionHelper.STORAGE_PERMISSIONS,
                permissions,
                grantResults
            ),
            allPermissionsGranted = ::handlePermissionGranted,
            runIfNeverAskAgain = ::handlePermissionsDeniedWithNeverAskAgain,
            runIfShouldShowRational = ::shouldShowRequestPermissionRationale
        )
    }

    private fun handlePermissionsDeniedWithNeverAskAgain(permissions: Array<String>) {
        PermissionHelper(AppProvider.get()).runIfAllPermissionsGranted(permissions) {
            val builder = dialogBuilder
            builder.setDialog(
                DialogModel2.create(
                    R.string.excursions_download_opted_out_title,
                    R.string.excursions_download_opted_out_subtitle,
                    R.string.excursions_opted_out_yes,
                    R.string.excursions_opted_out_no,
                    { intentsFactory.goToAppInformation(requireActivity()) },
                    { builder.dismiss() }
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
     * This is Lazy so that requireContext is not called while the fragment is being constructed.
     * It is first read in onViewCreated. The dimension in pixels is truncated to an Int.
     */
    private val itemWidthLimit: Lazy<Int> = lazy {
        requireContext().resources.getDimension(R.dimen.dimen_672).toInt()
    }

    /**
     * These keys must match the ones used to build this fragment's arguments.
     */
    companion object {
        private const val ARG_ORDER = "orderUuid"
        private const val ARG_EXCURSION = "excursionId"
        private const val ARG_ITEMS = "items"
    }

    fun updateProgress(title: String, isScrollLimitReached: Boolean) {
        // Nothing happens when no ToolbarBehavior2 is attached.
        behaviors.getBehaviorFromType<ToolbarBehavior2>()?.let { toolbarBehavior ->
            with(toolbarBehavior) {
                // Past the scroll limit, the toolbar turns transparent with its alpha bound to
                // scrolling. Otherwise it stays collapsed in the brand theme.
                if (isScrollLimitReached) {
                    hideToolbarTransparent(requireContext())
                    bindAlphaOnScroll()
                    setTitle(title)
                } else {
                    setDragEnabled(false)
                    setExpanded(false)
                    applyBrandTheme(requireContext())
                }
                // This runs in both branches.
                addOffsetListener()
            }
        }
    }
}
