package com.valraren.tda.components.brarenia.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.landetec.extensions.applySchedulers
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setOneSecondDebouncedClick
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.extensions.withErrorState
import com.valraren.tda.landetec.extensions.withLoadingState
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.landetec.ui.bottomsheetoptions.BottomSheetOption
import com.valraren.tda.landetec.ui.bottomsheetoptions.getSelectedOption
import com.valraren.tda.landetec.ui.bottomsheetoptions.showBottomSheetOptions
import com.valraren.tda.landetec.ui.swipe.SwipeActionFactory
import com.valraren.tda.landetec.utils.logException
import com.valraren.tda.components.brarenia.BrareNiaRepositoryModule
import com.valraren.tda.components.brarenia.BrareNiaStorageModule
import com.valraren.tda.components.brarenia.adapter.document.BrareNiaWalletDocumentAdapter
import com.valraren.tda.components.brarenia.models.BrareNiaDocumentType
import com.valraren.tda.components.brarenia.models.BrareNiaWalletDocumentUIModel
import com.valraren.tda.components.brarenia.models.BrareNiaWalletManageUIState
import com.valraren.tda.components.brarenia.models.BrareNiaWalletMenuState
import com.valraren.tda.components.brarenia.models.BrareNiaWalletToolbarUIModel
import com.valraren.tda.components.brarenia.models.BrareNiaWalletUIState
import com.valraren.tda.components.brarenia.viewmodels.BrareNiaWalletViewModel
import com.valraren.tda.components.brarenia.viewmodels.BrareNiaWalletViewModelFactory
import com.valraren.tda.core.activityresult.DocumentPickerObserver
import com.valraren.tda.core.activityresult.ImagesPickerObserver
import com.valraren.tda.core.activityresult.PhotoCaptureObserver
import com.valraren.tda.core.activityresult.PhotoSelectionState
import com.valraren.tda.core.activityresult.SelectDocument
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.databinding.FragmentBrareNiaWalletBinding
import com.valraren.utils.DeviceInfoProvider
import dialog.DialogModel2
import filehandling.DocumentFileHandler
import io.reactivex.Single
import mappers.TravelSafetyDocumentMapper
import permissionsupport.providePermissionChecker
import photocapture.PickerState
import com.valraren.tda.core.di.resources.StringProviderFactory
import routes.provideRouteFactory
import usecases.TravelSafetyDocumentUseCase
import brarenia.wallet.ui.BrareNiaDocumentViewHolder
import walletanalytics.WalletAnalyticsEvents
import app.wallet.WalletAnalytics.WalletAction
import java.util.Locale

class BrareNiaWalletFragment : BaseFragment(R.layout.fragment_travel_safety_wallet) {

    companion object {
        private val MIME_TYPES = arrayOf(
            "application/pdf",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        )
    }

    /**
     * The teardown unregisters the observer added in onViewCreated. Without it, a recreated view
     * would register the same observer on the longer-lived adapter a second time, which
     * RecyclerView rejects with an exception. The old observer would also keep scrolling a list
     * from a destroyed view.
     */
    internal val binding by viewBinding({ FragmentBrareNiaWalletBinding.bind(it) }) {
        documentAdapter.unregisterAdapterDataObserver(adapterObserver)
    }

    internal val viewModel: BrareNiaWalletViewModel by viewModels {
        val stringProviderFactory = StringProviderFactory()
        val walletRepository = BrareNiaRepositoryModule.provideRepository()
        val documentRepository = BrareNiaRepositoryModule.provideRepository()
        val documentUseCase = TravelSafetyDocumentUseCase(
            BrareNiaStorageModule.provideStorage(),
            documentRepository
        )
        BrareNiaWalletViewModelFactory(
            stringProviderFactory,
            walletRepository,
            documentUseCase,
            TravelSafetyDocumentMapper(),
            provideRouteFactory(),
            ServiceLocator.getAppInfo(),
            ResourceHolder.provideStringProvider(),
            WalletAnalyticsEvents(),
            CountryModule.provideCountryProvider()
        )
    }

    /**
     * Lazy so that documentListener, declared further down, is already initialized when the
     * adapter is first built. An eager initializer here would run before it and pass null.
     */
    internal val documentAdapter by lazy {
        BrareNiaWalletDocumentAdapter(listener = documentListener)
    }

    private val documentFileHandler by lazy { DocumentFileHandler() }

    private val resourceHelper by lazy { ResourceHolder.createResourceProvider() }

    private val permissionHandler: PermissionHelper by lazy { PermissionHelper(providePermissionChecker()) }

    lateinit var takePhotoObserver: PhotoCaptureObserver
    lateinit var selectDocumentObserver: DocumentPickerObserver
    lateinit var imagesPickerObserver: ImagesPickerObserver
    private var swipeHelper: SwipeActionFactory.SwipeCallback? = null

    /**
     * Automatic tracking is off. The screen is tracked by hand in onFragmentVisible.
     */
    override fun shouldTrackAnalytics(): Boolean = false

    override fun onInitialize() {
        behaviors.clear()
    }

    override fun onFragmentVisible() {
        viewModel.analytics.trackScreen("travel_wallet")
    }

    override fun onPreStart() {
        binding.emptyWallet.walletEmptyStateTitle.setContentDescriptionRes(R.string.travel_safety_empty_title_description)
        binding.emptyWallet.walletEmptyStateDescription.setContentDescriptionRes(R.string.travel_safety_empty_subtitle_description)
        binding.primaryButton.primaryButton.setContentDescriptionRes(R.string.travel_safety_upload_cta_description)
        binding.emptyWallet.imageEmptyWallet.setContentDescriptionRes(R.string.travel_safety_empty_image_description)
    }

    /**
     * The result observers are built in onCreate, once per fragment instance, and follow the
     * fragment's lifecycle. Their LiveData is observed in onViewCreated against the view
     * lifecycle, so a recreated view subscribes again without creating new observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        takePhotoObserver = PhotoCaptureObserver(
            ServiceLocator.getDateHelper(),
            StringProviderFactory(),
            requireActivity().activityResultRegistry,
            logException,
            this,
            CrashReporterProvider.crashReporter
        ).also {
            lifecycle.addObserver(it)
        }

        selectDocumentObserver = DocumentPickerObserver(
            StringProviderFactory(),
            ServiceLocator.getAppInfo(),
            requireActivity().activityResultRegistry,
            CrashReporterProvider.crashReporter
        ).also {
            lifecycle.addObserver(it)
        }

        imagesPickerObserver = ImagesPickerObserver(
            StringProviderFactory(),
            ServiceLocator.getAppInfo(),
            requireActivity().activityResultRegistry,
            CrashReporterProvider.crashReporter
        ).also {
            lifecycle.addObserver(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateToolbar(viewModel.buildToolbarModel())

        binding.primaryButton.primaryButton.apply {
            setText(this@BrareNiaWalletFragment.stringProvider.getString(R.string.brarenia_upload_cta))

            // Taps within the delay held in R.integer.delay_1000_millis are dropped, so a double
            // tap opens one sheet.
            setOneSecondDebouncedClick(R.integer.delay_1000_millis) {
                viewModel.postMenuState(BrareNiaWalletMenuState.ChoosePhoto)
            }
        }

        binding.emptyWallet.walletEmptyStateTitle.apply {
            setText(this@BrareNiaWalletFragment.stringProvider.getString(R.string.brarenia_empty_title))
        }

        binding.emptyWallet.walletEmptyStateDescription.apply {
            setText(this@BrareNiaWalletFragment.stringProvider.getString(R.string.brarenia_empty_subtitle))
        }

        documentAdapter.registerAdapterDataObserver(adapterObserver)

        binding.walletList.setupRecyclerView(
            { LinearLayoutManager(requireContext()) },
            { documentAdapter },
            { DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL) }
        )

        // Swiping is only set up where the device check allows it
        if (!DeviceInfoProvider.get().isEmulator(requireContext())) {
            swipeHelper = SwipeActionFactory.createSwipeCallback(
                requireContext(),
                binding.walletList,
                { position -> viewModel.onDocumentSwiped(position) },
                { true }
            ) as SwipeActionFactory.SwipeCallback
        }

        takePhotoObserver.photoUri.observe(viewLifecycleOwner) {
            handlePhotoSelectionState(it)
        }
        selectDocumentObserver.resultState.observe(viewLifecycleOwner) {
            handleDocumentState(it)
        }
        imagesPickerObserver.resultState.observe(viewLifecycleOwner) {
            handleDocumentState(it)
        }

        with(viewModel) {
            lazyWalletState.observe(viewLifecycleOwner) {
                handleWalletState(it)
            }
            menuEvents.observe(viewLifecycleOwner) {
                handleMenuState(it)
            }
            manageEvents.observe(viewLifecycleOwner) {
                handleSavingState(it)
            }
            errorState.observe(viewLifecycleOwner) { error ->
                handleOnError(error)
            }
        }
    }

    private fun handleDocumentState(documentState: PickerState) {
        with(viewModel) {
            when (documentState) {
                is PickerState.Success -> {
                    // Only the first picked document is saved and any further ones are ignored. An
                    // empty selection does nothing.
                    val selectedDocument = documentState.selectedDocuments.firstOrNull()
                    val documentType = documentState.documentType
                    if (selectedDocument != null) {
                        // File creation runs inside the Single rather than directly, so it goes
                        // through the view model's schedulers. Loading and error state are set
                        // around it.
                        val disposable = Single.fromCallable { createDocumentFile(selectedDocument) }
                            .withLoadingState(loadingState)
                            .applySchedulers(schedulerProvider)
                            .withErrorState(errorState)
                            .subscribe(
                                { file -> saveDocument(file, documentType) },
                                { error -> onDocumentSaveError(error) }
                            )
                        // The subscription is held by the view model's disposables, so it follows
                        // the view model's lifetime and not the view's.
                        disposables.add(disposable)
                    }
                }
                is PickerState.Failure -> {
                    // The banner is tracked before the error is set, matching the photo failure
                    // path.
                    analytics.trackErrorBannerDisplayed()
                    setError(errorState, ErrorState.DefaultError(R.string.complaints_upload_file_picker_error))
                }
                else -> Unit
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for request code 2002 are handled. Any other result is ignored here.
        if (requestCode == 2002) {
            with(viewModel) {
                // The option is kept only on RESULT_OK, so backing out of the sheet does nothing
                // and is not tracked as a cancel.
                val selectOption = data.getSelectedOption().takeIf { resultCode == Activity.RESULT_OK }
                // The model is present only when the sheet was opened with a document, as
                // onDocumentOptionsClicked does. The upload sheets pass none. VIEW, EDIT and
                // DELETE therefore depend on that document and throw through requireNotNull
                // without it.
                val model = data?.getParcelableExtra<BrareNiaWalletDocumentUIModel>("resp_model")
                selectOption?.let {
                    when (selectOption) {
                        BottomSheetOption.TRAVEL_SAFETY_WALLET_TAKE_PHOTO -> {
                            analytics.trackUploadAction(WalletAction.TakePhoto)
                            postMenuState(BrareNiaWalletMenuState.RequestCameraPermission)
                        }
                        BottomSheetOption.TRAVEL_SAFETY_WALLET_UPLOAD_DOCUMENT -> {
                            analytics.trackUploadAction(WalletAction.Document2)
                            postMenuState(BrareNiaWalletMenuState.RequestWriteStoragePermission)
                        }
                        BottomSheetOption.TRAVEL_SAFETY_WALLET_CHOOSE_PHOTO -> {
                            analytics.trackUploadAction(WalletAction.Document2)
                            postMenuState(BrareNiaWalletMenuState.ChoosePhoto)
                        }
                        BottomSheetOption.TRAVEL_SAFETY_WALLET_VIEW -> {
                            analytics.trackDocumentAction(WalletAction.View2)
                            manageEvents.value = BrareNiaWalletManageUIState.ViewDocument(requireNotNull(model).documentUrl)
                        }
                        BottomSheetOption.TRAVEL_SAFETY_WALLET_EDIT -> {
                            analytics.trackDocumentAction(WalletAction.Edit)
                            routeFactory.openIndex(requireNotNull(model).id)
                        }
                        BottomSheetOption.TRAVEL_SAFETY_WALLET_DELETE -> {
                            analytics.trackDocumentAction(WalletAction.Delete2)
                            deleteDocument(document = requireNotNull(model), finishFlow = false)
                        }
                        else -> if (model == null) {
                            analytics.trackUploadAction(WalletAction.Cancel)
                        } else analytics.trackDocumentAction(WalletAction.Cancel)
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // These codes must match the ones passed in requestCameraAndWritePermissions and
        // requestWritePermissions. Any other code throws here instead of being ignored.
        val permissionsRequested = when (requestCode) {
            2001 -> PermissionHelper.cameraAndStoragePermissions
            2004 -> PermissionHelper.storagePermissions
            else -> throw IllegalArgumentException("Unexpected permission requested")
        }

        permissionHandler.handlePermissionResult(
            data = PermissionHelper.PermissionsData(
                requestCode = requestCode,
                permissionsToCheck = permissionsRequested,
                permissions = permissions,
                grantResults = grantResults
            ),
            onAllGranted = { viewModel.onActivityResult(requestCode) },
            handleAllPermissionsDeniedWithNeverAskAgain = { deniedPermissions ->
                permissionHandler.handleDefaultPermissionResult(deniedPermissions) { permissionsToRequest ->
                    requestPermissions(permissionsToRequest, requestCode)
                }
            },
            shouldShowRequestPermissionRationale = ::shouldShowRequestPermissionRationale,
            requestCode = requestCode
        )
    }

    private fun handleWalletState(state: BrareNiaWalletUIState) {
        with(binding) {
            // The progress indicator is shown only for the Loading state and is hidden for every
            // other state.
            contentLoadingProgress.isVisible = state is BrareNiaWalletUIState.Loading
            // The list and the empty state are touched only when the state carries a list. States
            // without one keep whatever is already shown, and only the progress indicator changes.
            // An empty list shows the empty state.
            state.walletList?.let { documents ->
                documentAdapter.submitList(documents)
                emptyWallet.root.isVisible = documents.isNullOrEmpty()
            }
        }
    }

    private fun handleMenuState(state: BrareNiaWalletMenuState) {
        when (state) {
            is BrareNiaWalletMenuState.ChoosePhoto -> showChoosePhotoBottomSheet()
            is BrareNiaWalletMenuState.ViewDocument -> showViewDocumentBottomSheet()
            is BrareNiaWalletMenuState.RequestCameraPermission -> requestCameraAndWritePermissions()
            is BrareNiaWalletMenuState.RequestWriteStoragePermission -> requestWritePermissions()
            is BrareNiaWalletMenuState.TakePhoto -> takePhoto()
            is BrareNiaWalletMenuState.UploadDocument -> uploadDocument()
            is BrareNiaWalletMenuState.UploadPhoto -> uploadPhoto()
            else -> Unit
        }
    }

    private fun handleSavingState(state: BrareNiaWalletManageUIState) {
        when (state) {
            is BrareNiaWalletManageUIState.OpenBottomSheetOptionsList -> showBottomSheetOptionsList(
                state.document,
                state.optionsList
            )
            is BrareNiaWalletManageUIState.ViewDocument -> {
                viewModel.viewDocument(state.fileUrl)
            }
            else -> Unit
        }
    }

    private fun uploadDocument() {
        selectDocumentObserver.launchActivityForResult(
            SelectDocument(
                mimeTypes = MIME_TYPES
            ),
            BrareNiaDocumentType.DOCUMENT
        )
    }

    private fun uploadPhoto() {
        imagesPickerObserver.launchActivityForResult(
            SelectDocument(
                mimeTypes = arrayOf("image/*")
            ),
            BrareNiaDocumentType.PHOTO
        )
    }

    private fun takePhoto() = takePhotoObserver.launchActivityForResult()

    private fun showChoosePhotoBottomSheet() = showBottomSheetOptions(
        listOf(
            BottomSheetOption.TRAVEL_SAFETY_WALLET_TAKE_PHOTO,
            BottomSheetOption.TRAVEL_SAFETY_WALLET_UPLOAD_PHOTO,
            BottomSheetOption.CANCEL
        )
    )

    private fun showViewDocumentBottomSheet() = showBottomSheetOptions(
        listOf(
            BottomSheetOption.TRAVEL_SAFETY_WALLET_VIEW,
            BottomSheetOption.TRAVEL_SAFETY_WALLET_EDIT,
            BottomSheetOption.TRAVEL_SAFETY_WALLET_DELETE,
            BottomSheetOption.CANCEL
        )
    )

    private fun showBottomSheetOptionsList(
        document: BrareNiaWalletDocumentUIModel,
        optionsList: List<BottomSheetOption>
    ) = showBottomSheetOptions(optionsList, document)

    private fun requestCameraAndWritePermissions() {
        requestPermissions(
            PermissionHelper.cameraAndStoragePermissions,
            2001
        )
    }

    private fun requestWritePermissions() {
        requestPermissions(
            PermissionHelper.storagePermissions,
            2004
        )
    }

    private fun handleOnError(state: ErrorState) {
        // The action is replaced on every error, so dismissing the banner clears the latest state
        // and not an earlier one.
        binding.alertBannerView.onAction = {
            viewModel.clearNotificationError(state)
        }
        binding.alertBannerView.setTextError(state)
    }

    internal fun updateToolbar(toolbarUIModel: BrareNiaWalletToolbarUIModel) {
        // Only a behavior of exactly this class is used, not a subclass
        (behaviors.items.firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3)
            ?.run {
                setTitleWithStyle(toolbarUIModel.title, R.string.travel_safety_screen_title)
                setNavigationIcon(
                    icon = toolbarUIModel.navigationIcon,
                    listener = {
                        viewModel.exitEditMode()
                    },
                    contentDescription = toolbarUIModel.navigationIconDescription
                )
                inflateMenu(
                    menuRes = R.menu.travel_safety_wallet_edit_mode_menu,
                    listener = null
                )
                setMenuItemTitle(
                    R.id.delete_wallet_documents,
                    stringProvider.getString(R.string.Action_label_delete).uppercase(Locale.getDefault()),
                    ""
                ) {
                    // The builder is captured once so the negative listener dismisses the same
                    // dialog that show() opens below.
                    val dialog = dialogBuilder
                    dialog.buildDialog(
                        DialogModel2.DialogFactory.create(
                            titleResourceId = R.string.brarenia_delete_popup_title,
                            descriptionResourceId = R.string.brarenia_delete_popup_delete,
                            positiveButtonResourceId = R.string.Action_label_delete,
                            negativeButtonResourceId = R.string.Action_label_cancel,
                            positiveClickListener = { viewModel.deleteSelectedDocuments() },
                            negativeClickListener = { dialog.dismiss() }
                        )
                    )
                    dialog.show()
                }
                // updateToolbar runs only once, from onViewCreated. The delete item's visibility
                // therefore reflects hasEditableDocuments at that moment and is not re-evaluated
                // as documents change.
                setMenuItemVisible(
                    R.id.delete_wallet_documents,
                    viewModel.hasEditableDocuments()
                )
            }
    }

    private fun handlePhotoSelectionState(photoSelection: PhotoSelectionState) {
        when (photoSelection) {
            is PhotoSelectionState.Success -> {
                viewModel.processFile(mFileUri = photoSelection.photoUri)
            }
            PhotoSelectionState.Failure -> {
                viewModel.analytics.trackErrorBannerDisplayed()
                setError(
                    viewModel.errorState,
                    ErrorState.DefaultError(R.string.complaints_take_photo_error)
                )
            }
            // A cancelled or pending capture shows no error and leaves the wallet unchanged.
            PhotoSelectionState.Cancel,
            PhotoSelectionState.Init,
            PhotoSelectionState.Loading -> Unit
        }
    }

    fun setSwipeEnabled(isEnabled: Boolean) {
        // On emulators swipeHelper stays null, so this call does nothing there.
        swipeHelper?.isSwipeEnabled = isEnabled
    }

    fun getWalletList(): RecyclerView = binding.walletList

    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
             // Any insertion, at whatever position, scrolls the list back to its top.
             override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                binding.walletList.smoothScrollToPosition(0)
            }
        }

    private val documentListener: BrareNiaDocumentViewHolder = object :
        BrareNiaDocumentViewHolder() {

        override fun onDocumentClicked(document: BrareNiaWalletDocumentUIModel) {
            with(viewModel) {
                // While hasEditableDocuments is true, a click selects the document instead of
                // opening it.
                if (hasEditableDocuments()) {
                    selectDocument(document)
                } else {
                    manageEvents.value = BrareNiaWalletManageUIState.ViewDocument(document.documentUrl)
                }
            }
        }

        // This reports whatever selectDocument returns, so answering the question also runs the
        // same selection a click does.
        override fun isDocumentDownloadable(document: BrareNiaWalletDocumentUIModel): Boolean {
            return viewModel.selectDocument(document)
        }

        override fun onDocumentOptionsClicked(model: BrareNiaWalletDocumentUIModel) {
            val list : List<BottomSheetOption> = listOf(
                BottomSheetOption.TRAVEL_SAFETY_WALLET_VIEW,
                BottomSheetOption.TRAVEL_SAFETY_WALLET_EDIT,
                BottomSheetOption.TRAVEL_SAFETY_WALLET_DELETE,
                BottomSheetOption.CANCEL
            )
            // The document is passed along with the options so the result handler receives it as
            // "resp_model".
            showBottomSheetOptions(list, model)

        }
    }
}
