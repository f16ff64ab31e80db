/*
 * Shows a wallet of uploaded documents and drives adding, viewing, editing and deleting them
 * through BrareNiaWalletViewModel. onCreate creates three activity-result observers for the
 * camera, the document picker and the image picker, and onViewCreated subscribes to their results
 * and to the view model's wallet, menu, manage and error LiveData. An upload runs from the
 * button's bottom sheet to onActivityResult, which posts a menu state. handleMenuState then asks
 * for permissions or opens a picker. Granted permissions go back to the view model, and a picked
 * file or captured photo opens the save screen through routeFactory. Errors from any step are
 * written to viewModel.errorState, which the observer in onViewCreated turns into a banner or a
 * loading toggle.
 */
package com.valraren.tda.components.brarenia.views

import android.app.Activity
import android.content.Intent
import android.net.Uri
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
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setOneSecondDebouncedClick
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.landetec.ui.bottomsheetoptions.BottomSheetOption
import com.valraren.tda.landetec.ui.bottomsheetoptions.getSelectedOption
import com.valraren.tda.landetec.ui.bottomsheetoptions.showBottomSheetOptions
import com.valraren.tda.landetec.ui.swipe.SwipeActionFactory
import com.valraren.tda.landetec.ui.swipe.SwipeCallback
import com.valraren.tda.landetec.utils.CrashlyticsLoggers
import com.valraren.tda.components.brarenia.BrareNiaModule
import com.valraren.tda.components.brarenia.BrareNiaRepositoryProvider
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
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.databinding.FragmentBrareNiaWalletBinding
import com.valraren.utils.DeviceInfoProvider
import dialog.DialogModel2
import io.reactivex.Single
import photocapture.PhotoCaptureHandler
import photocapture.PhotoCaptureState
import photocapture.PhotoCaptureTask
import photocapture.PickerState
import app.di4.AuthModule
import app.brarenia.BrareNiaBannerScope
import app.files.FilePicker
import app.scheduler.DefaultSchedulerProvider
import routing.RouteFactoryModule
import brarenia.wallet.DefaultWalletDocumentSource
import brarenia.wallet.WalletRepositoryImpl
import brarenia.wallet.ui.BrareNiaDocumentViewHolder
import app.brarenia.wallet.WalletHeaderAdapter
import app.wallet.WalletAnalytics
import app.wallet.WalletAnalytics.WalletAction
import java.util.Locale

class BrareNiaWalletFragment : BaseFragment(R.layout.fragment_travel_safety_wallet) {

    companion object {
        val documentTypes = arrayOf(
            "application/pdf",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        )
    }

    /**
     * The teardown lambda undoes the registerAdapterDataObserver call made in onViewCreated. The
     * adapter is a lazy fragment field that outlives the view, so without it each recreated view
     * would add another observer bound to a stale list.
     */
    internal val binding by viewBinding({ FragmentBrareNiaWalletBinding.bind(it) }) {
        documentAdapter.unregisterAdapterDataObserver(adapterObserver)
    }

    /**
     * The factory lambda runs only when the view model is first created for this fragment, so the
     * sources and providers built here are shared by every later view of it.
     */
    internal val viewModel: BrareNiaWalletViewModel by viewModels {
        val schedulerProvider = DefaultSchedulerProvider()
        val documentSource = DefaultWalletDocumentSource(
            BrareNiaRepositoryProvider.provideRepository(),
            BrareNiaModule.createDependencies()
        )
        val walletRepository = WalletRepositoryImpl(BrareNiaRepositoryProvider.provideRepository())
        BrareNiaWalletViewModelFactory(
            schedulerProvider,
            documentSource,
            walletRepository,
            BrareNiaBannerScope(),
            RouteFactoryModule.createRouteFactory(),
            ServiceLocator.getAppInfo(),
            ResourceHolder.provideStringProvider(),
            WalletAnalytics(),
            CountryModule.getCountryProvider()
        )
    }

    /**
     * Lazy because documentListener is declared further down the class. An eager initializer here
     * would read it before its own initializer had run.
     */
    internal val documentAdapter by lazy {
        BrareNiaWalletDocumentAdapter(listener = documentListener)
    }

    internal val walletHeaderAdapter by lazy { WalletHeaderAdapter() }

    internal val resourceProvider by lazy { ResourceHolder.createResourceProvider() }

    /**
     * Handles the results of the camera and storage permission requests in
     * onRequestPermissionsResult.
     */
    internal val permissionHelper: PermissionHelper by lazy { PermissionHelper(AuthModule.providePreferenceStore()) }

    /**
     * The three observers below are assigned in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var takePhotoObserver: PhotoCaptureObserver
    lateinit var selectDocumentObserver: DocumentPickerObserver
    lateinit var imagesPickerObserver: ImagesPickerObserver
    /**
     * Stays null when onViewCreated finds an emulator, and setSwipeEnabled then has no effect.
     */
    private var swipeHelper: SwipeCallback? = null

    /**
     * Screen tracking is done instead by the trackScreen call in onFragmentVisible.
     */
    override fun shouldTrackAnalytics(): Boolean = false

    override fun onInitialize() {
        // Clearing first leaves ToolbarBehavior3 as the only behavior, which updateToolbar then
        // finds by its exact class.
        behaviors.clear()
        // updateToolbar sets up the title, navigation icon and delete menu through this behavior.
        behaviors.addToolbarBehavior3()
    }

    override fun onFragmentVisible() {
        viewModel.analytics.trackScreen("travel_wallet")
    }

    override fun onPreStart() {
        // Accessibility descriptions for the empty state and the upload button, set before the
        // fragment starts.
        binding.emptyWallet.walletEmptyStateTitle.setContentDescriptionRes(R.string.travel_safety_empty_title_description)
        binding.emptyWallet.walletEmptyStateDescription.setContentDescriptionRes(R.string.travel_safety_empty_subtitle_description)
        binding.primaryButton.primaryButton.setContentDescriptionRes(R.string.travel_safety_upload_cta_description)
        binding.emptyWallet.imageEmptyWallet.setContentDescriptionRes(R.string.travel_safety_empty_image_description)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observers are built in onCreate, so they exist before onViewCreated subscribes to
        // their resultState. Each is added as an observer of the fragment's lifecycle so it
        // follows the fragment's lifecycle events.
        takePhotoObserver = PhotoCaptureObserver(
            ServiceLocator.getDateHelper(),
            DefaultSchedulerProvider(),
            requireActivity().activityResultRegistry,
            CrashlyticsLoggers.logException,
            this,
            CrashReporterProvider.crashReporter
        ).also {
            lifecycle.addObserver(it)
        }

        selectDocumentObserver = DocumentPickerObserver(
            DefaultSchedulerProvider(),
            ServiceLocator.getAppInfo(),
            requireActivity().activityResultRegistry,
            CrashReporterProvider.crashReporter
        ).also {
            lifecycle.addObserver(it)
        }

        imagesPickerObserver = ImagesPickerObserver(
            DefaultSchedulerProvider(),
            ServiceLocator.getAppInfo(),
            requireActivity().activityResultRegistry,
            CrashReporterProvider.crashReporter
        ).also {
            lifecycle.addObserver(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first toolbar comes from the view model. Later ones arrive as UpdateToolbar states
        // in handleSavingState.
        updateToolbar(viewModel.buildToolbarModel())

        binding.primaryButton.primaryButton.apply {
            setText(this@BrareNiaWalletFragment.stringProvider.getString(R.string.brarenia_upload_cta))

            // The click is debounced so a double tap opens one option sheet. The option chosen on
            // the sheet is read back in onActivityResult through getSelectedOption.
            setOneSecondDebouncedClick(R.integer.delay_1000_millis) {
                BottomSheetOptionsProvider(this@BrareNiaWalletFragment).invoke()
            }
        }

        binding.emptyWallet.walletEmptyStateTitle.apply {
            setText(this@BrareNiaWalletFragment.stringProvider.getString(R.string.brarenia_empty_title))
        }

        binding.emptyWallet.walletEmptyStateDescription.apply {
            setText(this@BrareNiaWalletFragment.stringProvider.getString(R.string.brarenia_empty_subtitle))
        }

        // Every insert into the document list scrolls it back to the top (see adapterObserver).
        documentAdapter.registerAdapterDataObserver(adapterObserver)

        binding.walletList.setupRecyclerView(
            LinearLayoutManagerProvider(this),
            ConcatAdapterProvider(this),
            RecyclerViewInitializer(this)
        )

        // Swiping is only set up where the device check allows it
        if (!DeviceInfoProvider.getDeviceInfo().isEmulator(requireContext())) {
            swipeHelper = SwipeActionFactory.createSwipeCallback(
                requireContext(),
                binding.walletList,
                DocumentSwipeListener(this),
                DocumentViewHolderPredicate()
            )
        }

        // Both pickers share handlePickerState, because the PickerState itself says whether the
        // files are documents or photos.
        takePhotoObserver.resultState.observe(viewLifecycleOwner) {
            handlePhotoSelectionState(it)
        }
        selectDocumentObserver.resultState.observe(viewLifecycleOwner) {
            handlePickerState(it)
        }
        imagesPickerObserver.resultState.observe(viewLifecycleOwner) {
            handlePickerState(it)
        }

        with(viewModel) {
            // All of these are observed with viewLifecycleOwner, so updates stop once the view is
            // destroyed and resume for a new view.
            lazyWalletState.observe(viewLifecycleOwner) {
                handleWalletState(it)
            }
            menuEvents.observe(viewLifecycleOwner) {
                handleMenuState(it)
            }
            manageEvents.observe(viewLifecycleOwner) {
                handleSavingState(it)
            }
            // One error state drives both the banner and the loading indicator, so a loading
            // update and an error can never show at the same time from this source.
            errorState.observe(viewLifecycleOwner) { state ->
                state.whenState(
                    onError = { error -> handleOnError(error) },
                    onLoading = LoadingToggleFunction(this@BrareNiaWalletFragment)
                )
            }
        }
    }

    internal fun handlePickerState(documentState: PickerState) {
        with(viewModel) {
            when (documentState) {
                is PickerState.Success -> {
                    // Only the first picked file is used. Picking three images opens the save
                    // screen for the first one only, and an empty selection does nothing.
                    val selectedDocument = documentState.selectedDocuments.firstOrNull()
                    val documentType = documentState.type
                    if (selectedDocument != null) {
                        // The save screen receives the picked file's uri and its type, and stores
                        // the document from there.
                        routeFactory.openSafetyDocument(
                            url = selectedDocument.uri.toString(),
                            travelDocument = documentType
                        )
                    }
                }
                is PickerState.Failure -> {
                    analytics.trackErrorBannerDisplayed()
                    // Writing to errorState shows the banner through the observer set up in
                    // onViewCreated.
                    errorState.setError(ErrorState.DefaultError(R.string.complaints_upload_file_picker_error))
                }
                else -> Unit
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code are ignored.
        if (requestCode == 2002) {
            with(viewModel) {
                // A cancelled or failed result gives a null option, so nothing runs at all, not
                // even the Cancel analytics below.
                val selectOption = data.getSelectedOption().takeIf { resultCode == Activity.RESULT_OK }
                // The document the option sheet was opened for; it is null when the sheet came
                // from the upload button.
                val model = data?.getParcelableExtra<BrareNiaWalletDocumentUIModel>("resp_model")
                selectOption?.let {
                    when (selectOption) {
                        BottomSheetOption.TRAVEL_SAFETY_WALLET_TAKE_PHOTO -> {
                            analytics.trackUploadDocument(WalletAction.TakePhoto)
                            // The camera path asks for permissions first. ChoosePhoto, below,
                            // opens the image picker with no permission request.
                            postMenuState(BrareNiaWalletMenuState.RequestCameraPermission)
                        }
                        BottomSheetOption.TRAVEL_SAFETY_WALLET_UPLOAD_DOCUMENT -> {
                            analytics.trackUploadDocument(WalletAction.Document2)
                            postMenuState(BrareNiaWalletMenuState.RequestWriteStoragePermission)
                        }
                        BottomSheetOption.TRAVEL_SAFETY_WALLET_CHOOSE_PHOTO -> {
                            analytics.trackUploadDocument(WalletAction.Document2)
                            postMenuState(BrareNiaWalletMenuState.ChoosePhoto)
                        }
                        BottomSheetOption.TRAVEL_SAFETY_WALLET_VIEW -> {
                            analytics.trackEditWalletDoc(WalletAction.View2)
                            // requireNotNull throws IllegalArgumentException if a view, edit or
                            // delete option comes back without its document.
                            manageEvents.value = BrareNiaWalletManageUIState.ViewDocument(requireNotNull(model).documentUrl)
                        }
                        BottomSheetOption.TRAVEL_SAFETY_WALLET_EDIT -> {
                            analytics.trackEditWalletDoc(WalletAction.Edit)
                            routeFactory.openIndex(requireNotNull(model).id)
                        }
                        BottomSheetOption.TRAVEL_SAFETY_WALLET_DELETE -> {
                            analytics.trackEditWalletDoc(WalletAction.Delete2)
                            deleteDocuments(documents = listOf(requireNotNull(model)))
                        }
                        else -> if (model == null) {
                            analytics.trackUploadDocument(WalletAction.Cancel)
                        } else analytics.trackEditWalletDoc(WalletAction.Cancel)
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // These codes match the ones passed to requestPermissions in
        // requestCameraAndWritePermissions and requestWritePermissions. Any other code throws.
        val permissionsRequested = when (requestCode) {
            2004 -> PermissionHelper.cameraAndStoragePermissions
            2001 -> PermissionHelper.storagePermissions
            else -> throw IllegalArgumentException("Unexpected permission requested")
        }

        permissionHelper.handlePermissionResult(
            data = PermissionHelper.PermissionsData(
                requestCode = requestCode,
                permissionsToCheck = permissionsRequested,
                permissions = permissions,
                grantResults = grantResults
            ),
            onAllGranted = { viewModel.onActivityResult(requestCode) },
            handleAllPermissionsDeniedWithNeverAskAgain = {
                // Points the user to the settings, with camera or document wording by request code.
                PermissionRationaleProvider(requestCode, this).invoke()
            },
            shouldShowRequestPermissionRationale = ::shouldShowRequestPermissionRationale,
            requestCode = requestCode
        )
    }

    private fun handleWalletState(state: BrareNiaWalletUIState) {
        with(binding) {
            // The loading indicator follows the error state (see onViewCreated). An empty wallet
            // shows the empty state in place of the list.
            when (state) {
                is BrareNiaWalletUIState.PopulatedWallet -> {
                    // The header is always a one-item list. A PopulatedWallet with no documents
                    // still shows the empty state, because visibility follows the document count.
                    walletHeaderAdapter.submitList(listOf(state.header))
                    documentAdapter.submitList(state.documents)
                    emptyWallet.root.isVisible = state.documents.isEmpty()
                    walletList.isVisible = state.documents.isNotEmpty()
                }
                is BrareNiaWalletUIState.EmptyWallet -> {
                    // The header adapter is left as it is here, but the whole list is hidden, so
                    // the old header cannot be seen.
                    documentAdapter.submitList(emptyList())
                    emptyWallet.root.isVisible = true
                    walletList.isVisible = false
                }
            }
        }
    }

    private fun handleMenuState(state: BrareNiaWalletMenuState) {
        when (state) {
            is BrareNiaWalletMenuState.ChoosePhoto -> uploadPhoto()
            is BrareNiaWalletMenuState.RequestCameraPermission -> requestCameraAndWritePermissions()
            is BrareNiaWalletMenuState.RequestWriteStoragePermission -> requestWritePermissions()
            is BrareNiaWalletMenuState.TakePhoto -> takePhoto()
            is BrareNiaWalletMenuState.SelectDocument -> uploadDocument()
        }
    }

    private fun handleSavingState(state: BrareNiaWalletManageUIState) {
        when (state) {
            is BrareNiaWalletManageUIState.UpdateToolbar -> updateToolbar(state.toolbarUIModel)
            is BrareNiaWalletManageUIState.ViewDocument -> {
                // The intent is started only if some app can handle it. Otherwise nothing happens
                // and no error is shown.
                val intent = Intent(Intent.ACTION_VIEW)
                SetIntentDataAction(state.documentUri).invoke(intent)
                if (DeviceInfoProvider.getDeviceInfo().canHandleIntent(requireContext(), intent)) {
                    startActivity(intent)
                }
            }
            is BrareNiaWalletManageUIState.NavigateBack -> closeNavigationDrawer()
        }
    }

    private fun uploadDocument() {
        // The observer marks the picked files as BrareNiaDocumentType.DOCUMENT.
        selectDocumentObserver.launchPicker("application/*", documentTypes)
    }

    private fun uploadPhoto() {
        // The observer marks the picked files as BrareNiaDocumentType.PHOTO.
        imagesPickerObserver.launchPicker("image/*", FilePicker.MimeTypes.IMAGE_MIME_TYPES)
    }

    /**
     * Creates the photo uri off the main thread, then launches the camera with it. A failure is
     * handed to the observer, which resets its state to Idle.
     */
    private fun takePhoto() {
        val photoObserver = takePhotoObserver
        val disposable = Single.fromCallable(PhotoCaptureTask(photoObserver, 1))
            .applySingleSchedulers(photoObserver.context)
            .logSingleErrors(photoObserver.session)
            .subscribe(PhotoCaptureHandler(photoObserver, 2), PhotoCaptureHandler(photoObserver, 3))
        // The subscription is stored in the observer's disposables, so clearing that container
        // also cancels a capture that is still pending.
        photoObserver.disposables.add(disposable)
    }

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
        // Uses the Fragment permission API, so the result comes back to onRequestPermissionsResult
        // with the same request code.
        requestPermissions(
            PermissionHelper.cameraAndStoragePermissions,
            2004
        )
    }

    private fun requestWritePermissions() {
        requestPermissions(
            PermissionHelper.storagePermissions,
            2001
        )
    }

    private fun handleOnError(state: ErrorState) {
        // The banner is configured again on every error, so dismissing it hides the latest one.
        ErrorBannerFunction(this).invoke(state)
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
                    // One dialog instance is taken and handed to the negative action, so Cancel
                    // dismisses this same dialog.
                    val dialog = dialogBuilder
                    dialog.buildDialog(
                        DialogModel2.create(
                            titleRes = R.string.brarenia_delete_popup_title,
                            descriptionRes = R.string.brarenia_delete_popup_delete,
                            positiveButtonTextRes = R.string.Action_label_delete,
                            negativeButtonTextRes = R.string.Action_label_cancel,
                            onPositiveAction = SelectDocumentTypeAction(this@BrareNiaWalletFragment),
                            onNegativeAction = DismissDialogAction(this@BrareNiaWalletFragment, dialog)
                        )
                    )
                    dialog.show()
                }
                // updateToolbar runs from onViewCreated and again on each UpdateToolbar state, so
                // the delete item's visibility follows hasEditableDocuments as documents change.
                setMenuItemVisible(
                    R.id.delete_wallet_documents,
                    viewModel.hasEditableDocuments()
                )
            }
    }

    private fun handlePhotoSelectionState(photoSelection: PhotoCaptureState) {
        when (photoSelection) {
            // A captured photo opens the save screen typed as PHOTO.
            is PhotoCaptureState.CapturedPhoto -> {
                viewModel.routeFactory.openSafetyDocument(
                    url = photoSelection.photoDetails.uri.toString(),
                    travelDocument = BrareNiaDocumentType.PHOTO
                )
            }
            // The observer resets to Idle after a failed or cancelled capture.
            PhotoCaptureState.Idle -> {
                viewModel.analytics.trackErrorBannerDisplayed()
                viewModel.errorState.setError(
                    ErrorState.DefaultError(R.string.complaints_take_photo_error)
                )
            }
            // A pending capture shows no error and leaves the wallet unchanged.
            PhotoCaptureState.Loading -> Unit
        }
    }

    fun setSwipeEnabled(isEnabled: Boolean) {
        // A null swipeHelper means swipes were never set up, so this call is a no-op.
        swipeHelper?.swipeEnabled = isEnabled
    }

    /**
     * Reads through binding, so call it only while the fragment's view exists.
     */
    fun getWalletList(): RecyclerView = binding.walletList

    private val adapterObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
             // Also fires for the first list submitted, so a newly loaded or newly added document
             // list always opens at the top.
             override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                binding.walletList.smoothScrollToPosition(0)
            }
        }

    private val documentListener: BrareNiaDocumentViewHolder = object :
        BrareNiaDocumentViewHolder() {

        override fun onDocumentClicked(document: BrareNiaWalletDocumentUIModel) {
            with(viewModel) {
                // While documents are editable, a tap changes the selection for deletion.
                // Otherwise it opens the document through the ViewDocument branch of
                // handleSavingState.
                if (hasEditableDocuments()) {
                    selectDocument(document)
                } else {
                    // Setting value directly needs the main thread, which holds here because taps
                    // are dispatched there.
                    manageEvents.value = BrareNiaWalletManageUIState.ViewDocument(document.documentUrl)
                }
            }
        }

        override fun isDocumentDownloadable(document: BrareNiaWalletDocumentUIModel): Boolean {
            return viewModel.selectDocument(document)
        }

        override fun onDocumentOptionsClicked(model: BrareNiaWalletDocumentUIModel) {
            // The same four options as showViewDocumentBottomSheet. Here the model is attached, so
            // the View, Edit and Delete branches of onActivityResult receive the document they
            // need.
            val list : List<BottomSheetOption> = listOf(
                BottomSheetOption.TRAVEL_SAFETY_WALLET_VIEW,
                BottomSheetOption.TRAVEL_SAFETY_WALLET_EDIT,
                BottomSheetOption.TRAVEL_SAFETY_WALLET_DELETE,
                BottomSheetOption.CANCEL
            )
            showBottomSheetOptions(list, model)

        }
    }
}
