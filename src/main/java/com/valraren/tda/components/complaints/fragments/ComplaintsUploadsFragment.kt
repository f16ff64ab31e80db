/*
 * Shows a screen where the user attaches files to a complaint, uploads each in background work and
 * then submits them. A ComplaintsUploadViewModel is built lazily from the fragment's argument
 * extras, and onViewCreated wires the upload card, the submit button and the file list, then
 * renders by observing the view model's uiState and events. Results from the file picker, the
 * camera and an attachment-options sheet arrive in onActivityResult, which either runs a Single
 * against the view model or posts a pending event. Removing a file cancels its queued work and
 * rewrites the saved work-id map, and leaving is held behind a confirmation dialog while the list
 * has items.
 */
package com.valraren.tda.components.complaints.fragments

import complaint.analytics.ComplaintAnalytics
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import appcontext.ActivityContextTracker
import callables.ViewModelCallable
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.landetec.permissions.PermissionHelperFactory
import com.valraren.tda.landetec.ui.bottomsheetoptions.BottomSheetOption
import com.valraren.tda.landetec.ui.bottomsheetoptions.getSelectedOption
import com.valraren.tda.components.complaints.adapter.ComplaintsUploadAdapter
import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.viewmodels.ComplaintsActionConsumer
import com.valraren.tda.components.complaints.viewmodels.ComplaintsSubmitViewModelFactory
import com.valraren.tda.components.complaints.viewmodels.ComplaintsUploadCallable
import com.valraren.tda.components.complaints.viewmodels.ComplaintsUploadViewModel
import com.valraren.tda.components.navigation.navigation.NavigationBackHandler
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.databinding.ComplaintsUploadsFragmentBinding
import complaints.ComplaintsEvent
import dialog.DialogModel2
import io.reactivex.Single
import app.di4.AuthModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.complaints.holders.ComplaintsUploadHolder
import app.ui.binding.viewBinding

class ComplaintsUploadsFragment : BaseFragment(R.layout.complaints_uploads_fragment), NavigationBackHandler {

    /**
     * Returns false, so any tracking the base class gates on this flag is skipped; the screen
     * event is sent from onFragmentVisible instead.
     */
    override fun shouldTrackAnalytics(): Boolean {
        return false
    }

    override fun onInitialize() {
        behaviors.initialize()
    }

    /**
     * The adapter is a lazy fragment field that outlives each view, so it is detached from the
     * RecyclerView when the view is destroyed; otherwise it would keep the old view hierarchy
     * reachable.
     */
    internal val binding by viewBinding(
        { ComplaintsUploadsFragmentBinding.bind(it) },
        onViewDestroyed = { it.complaintsUploadsRecyclerList.adapter = null }
    )

    /**
     * Created on first access and cached by ViewModelProvider for this fragment, so it survives
     * configuration changes; missing extras throw IllegalArgumentException at that first access
     * rather than at construction.
     */
    internal val viewModel by lazy {
        val extras =
            arguments?.getParcelable<ComplaintsFragmentExtras>(KEY_COMPLAINTS_FRAGMENT_EXTRAS)
                ?: throw IllegalArgumentException("Missing ComplaintsFragmentExtra")

        val factory = ComplaintsSubmitViewModelFactory(
            routeFactory = RouteFactoryModule.createRouteFactory(),
            schedulerProvider = DefaultSchedulerProvider(),
            stringProvider = ResourceHolder.stringProvider,
            fileUtils = ServiceLocator.appInfo,
            cameraUtils = ServiceLocator.dateHelper,
            workManager = WorkManager.getInstance(
                ContextHolder.getContextProvider().getContext().applicationContext
            ),
            analytics = ComplaintAnalytics(),
            owner = this,
            extras = extras
        )
        ViewModelProvider(this, factory)[ComplaintsUploadViewModel::class.java]
    }

    /**
     * Adapter callbacks. onProgress removes the file at the given position, and bindUpload starts
     * an upload for one model with the flag set to true.
     */
    private val uploadListener = object : ComplaintsUploadHolder() {
        override fun onProgress(position: Int) {
            // Locks on the view model so this read-modify-post of savedFiles is serialized with
            // any other code that synchronizes on the same instance.
            synchronized(viewModel) {
                val updatedFiles = viewModel.savedFiles.toMutableList()
                // The position comes from the adapter and must index into savedFiles; a stale
                // position past the end throws IndexOutOfBoundsException.
                val uploadModel = updatedFiles[position]
                // Cancel and forget any upload work still running for the removed file
                viewModel.uploadWorkIdMap.entries.forEach {
                    if (it.value.uri == uploadModel.uri) {
                        viewModel.workManager.cancelWorkById(it.key)
                        val updatedMap =
                            viewModel.uploadWorkIdMap.toMutableMap().apply { remove(it.key) }
                        // Works on a copy of the map and stores it in savedStateHandle, so the
                        // entries being iterated are not changed during the loop.
                        viewModel.savedStateHandle[KEY_UPLOAD_WORK_ID_MAP] = updatedMap
                    }
                }
                viewModel.deleteTemporaryFile(uploadModel)
                updatedFiles.remove(uploadModel)
                viewModel.analytics.trackFileDelete()
                // Posts the shortened list with a null second argument. For example, three saved
                // files with position 1 leave the files at old positions 0 and 2.
                viewModel.postUiState(updatedFiles, null)
            }
        }

        override fun bindUpload(model: BaseComplaintsUploadUiModel) {
            viewModel.uploadFile(model, true)
        }
    }
    internal val uploadAdapter by lazy { ComplaintsUploadAdapter(uploadListener) }
    internal val appContext by lazy { ServiceLocator.appInfo }
    internal val permissionsManager by lazy {
        PermissionHelperFactory.createPermissionHelper()
    }

    internal val submitButton
        get() = binding.complaintsUploadSubmitButton.primaryButton
    internal val uploadButtonTitle
        get() = binding.complaintsUploadButton.complaintsUploadButtonTitle
    internal val uploadCard: View
        get() = binding.complaintsUploadButton.complaintsUploadCard
    internal val uploadIcon
        get() = binding.complaintsUploadButton.complaintsUploadIcon

    /**
     * Set only by the leave dialog's positive button. Once true, onBackPressed returns false at
     * once and no longer shows the dialog.
     */
    private var leaving = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_FILES -> {
                // Picker results count only on RESULT_OK. The callable's result flows through the
                // view model's scheduler, with numbered consumers hooked at subscribe, success and
                // error, and the disposable is registered with the view model.
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.run {
                        addDisposable(
                            Single.fromCallable(ViewModelCallable(this, data, 5))
                                .applySingleSchedulers(schedulerProvider)
                                .doOnSubscribe(ComplaintsActionConsumer(viewModel, 0))
                                .doOnSuccess(ComplaintsActionConsumer(viewModel, 1))
                                .doOnError(ComplaintsActionConsumer(viewModel, 2))
                                .subscribe(ComplaintsActionConsumer(viewModel, 3), ComplaintsActionConsumer(viewModel, 4))
                        )
                    }
                }
            }
            REQUEST_CODE_TAKE_PHOTO -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.run {
                        addDisposable(
                            Single.fromCallable(ComplaintsUploadCallable<List<BaseComplaintsUploadUiModel>>(viewModel, 1))
                                .applySingleSchedulers(schedulerProvider)
                                .doOnSubscribe(ComplaintsActionConsumer(viewModel, 7))
                                .doOnSuccess(ComplaintsActionConsumer(viewModel, 8))
                                .doOnError(ComplaintsActionConsumer(viewModel, 9))
                                .subscribe(ComplaintsActionConsumer(viewModel, 10), ComplaintsActionConsumer(viewModel, 11))
                        )
                        // Logs a single file submission for the photo as soon as the Single is set
                        // up, before its result arrives.
                        analytics.trackFileSubmit(1)
                    }
                } else {
                    // A cancelled or failed capture deletes the photo at the URI stored under
                    // KEY_FILE_UPLOAD_URI, then clears that URI so it is not reused.
                    viewModel.cameraUtils.deletePhoto(viewModel.savedStateHandle.get<Uri>(KEY_FILE_UPLOAD_URI))
                    viewModel.saveFileUploadUri(null)
                }
            }
            REQUEST_CODE_ATTACHMENT_OPTIONS -> {
                // Null data or no selection yields null, and nothing happens; a selection is acted
                // on only when the result is also RESULT_OK.
                val selectedOption = data.getSelectedOption()
                selectedOption?.let {
                    if (resultCode == Activity.RESULT_OK) {
                        // Each of the three options posts its own event to pendingEvents and logs
                        // the matching upload-intent label; any other option is ignored.
                        when (selectedOption) {
                            BottomSheetOption.CAMERA -> {
                                viewModel.pendingEvents.value = ComplaintsEvent.Dismissed
                                viewModel.analytics.trackUploadIntent(PHOTO)
                            }
                            BottomSheetOption.GALLERY -> {
                                viewModel.pendingEvents.value = ComplaintsEvent.Submitted
                                viewModel.analytics.trackUploadIntent(GALLERY)
                            }
                            BottomSheetOption.DOCUMENTS -> {
                                viewModel.pendingEvents.value = ComplaintsEvent.Cancelled
                                viewModel.analytics.trackUploadIntent(DOCUMENT)
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    // Asks for confirmation before leaving while files are listed
    override fun onBackPressed(): Boolean =
        !leaving && uploadAdapter.currentList.isNotEmpty().apply {
            // Returns true, so the back press is consumed, only when not leaving and the adapter
            // lists at least one item. With two files listed, the dialog is shown; with an empty
            // list, false is returned and nothing is shown.
            if (this) {
                val builder = dialogBuilder
                builder.buildDialog(
                    DialogModel2.fromStrings(
                        title = stringProvider.getString(R.string.complaints_uploads_alert_leave_page_title),
                        message = stringProvider.getString(R.string.complaints_uploads_alert_leave_page_message),
                        positiveButton = stringProvider.getString(R.string.complaints_uploads_leave_page),
                        negativeButton = stringProvider.getString(R.string.Action_label_cancel),
                        onPositiveClick = { _, _ ->
                            leaving = true
                            viewModel.workManager.cancelAllWorkByTag(WORK_MANAGER_TAG)
                            repeat(viewModel.savedFiles.size) {
                                viewModel.analytics.trackFileDelete()
                            }
                            closeNavigationDrawer()
                        },
                        onNegativeClick = { _, _ ->
                            builder.dismiss()
                        }
                    )
                )
                builder.show()
            }
        }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Only the upload permission request code is handled; results for any other code are left
        // to the superclass call above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_UPLOAD_PERMISSIONS -> {
                // The helper checks the camera and storage set. If all are granted it calls the
                // view model, and if all are denied with never-ask-again it calls the handler
                // below.
                permissionsManager.handlePermissionResult(
                    PermissionHelper.PermissionsData(
                        requestCode = requestCode,
                        permissionsToCheck = PermissionHelper.cameraAndStoragePermissions,
                        permissions = arrayOf(*permissions),
                        grantResults = grantResults
                    ),
                    onAllGranted = viewModel::handleCameraPermissionGranted,
                    handleAllPermissionsDeniedWithNeverAskAgain = ::handleCameraPermissionDeniedWithNeverAskAgain,
                    shouldShowRequestPermissionRationale = ::shouldShowRequestPermissionRationale,
                    requestCode = requestCode
                )
            }
        }
    }

    /**
     * Builds a PermissionHelper over the preference store and passes the denied permissions with a
     * CameraStorageDialogAction bound to this fragment.
     */
    private fun handleCameraPermissionDeniedWithNeverAskAgain(permissions: Array<String>) {
        PermissionHelper(AuthModule.providePreferenceStore()).runIfAllPermissionsGranted(
            permissions = permissions,
            action = CameraStorageDialogAction(this)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (behaviors.list.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)
            ?.run {
                setTitleWithStyle(
                    stringProvider.getString(R.string.complaints_upload_nav_title),
                    R.string.complaints_screen_title
                )
                setNavigationIcon(
                    listener = View.OnClickListener { closeNavigationDrawer() },
                    contentDescription = stringProvider.getString(R.string.complaints_screen_back)
                )
            }

        binding.run {
            Sydalio.setText2(complaintsUploadTitle, stringProvider.getString(R.string.complaints_upload_title))
            Sydalio.setText2(
                complaintsUploadIntro,
                stringProvider.getString(R.string.complaints_upload_explanatory_intro)
            )

            uploadCard.run {
                // Clicks are debounced using the delay resource, so a quick double tap opens the
                // attachment options only once.
                setDebouncedClickListener(
                    delay = R.integer.delay_1000_millis,
                    action = AttachmentOptionsAction(this@ComplaintsUploadsFragment)
                )
            }
            Sydalio.setText2(uploadButtonTitle, stringProvider.getString(R.string.complaints_upload_button_title))

            submitButton.run {
                Sydalio.setText2(this, stringProvider.getString(R.string.complaints_upload_screen_submit_cta))
                setDebouncedClickListener(
                    delay = R.integer.delay_1000_millis,
                    action = SubmitUploadsAction(this@ComplaintsUploadsFragment)
                )
            }

            complaintsUploadsRecyclerList.run {
                // Layout manager, adapter and extra configuration are each supplied by a small
                // object holding this fragment.
                setupRecyclerView(
                    layoutManagerFactory = CarouselLayoutManagerFactory(this@ComplaintsUploadsFragment),
                    adapterFactory = UploadsAdapterProvider(this@ComplaintsUploadsFragment),
                    configuration = RecyclerInitializer(this@ComplaintsUploadsFragment)
                )
            }
        }

        viewModel.run {
            // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
            // destroyed and are not stacked again when the view is recreated.
            uiState.observe(
                viewLifecycleOwner,
                ComplaintsUploadObserver(this@ComplaintsUploadsFragment, 0)
            )
            events.observe(
                viewLifecycleOwner,
                ComplaintsUploadObserver(this@ComplaintsUploadsFragment, 1)
            )
        }

    }

    /**
     * Sets accessibility descriptions on the header, upload button, list labels and submit button
     * before the fragment starts.
     */
    override fun onPreStart() {
        binding.run {
            complaintsUploadTitle.setContentDescriptionRes(R.string.complaints_upload_title_text)
            complaintsUploadIntro.setContentDescriptionRes(
                R.string.complaints_upload_intro
            )
            uploadIcon.setContentDescriptionRes(R.string.complaints_upload_icon)

            uploadButtonTitle.setContentDescriptionRes(
                R.string.complaints_upload_button_title_text
            )
            complaintsUploadMaxFiles.setContentDescriptionRes(R.string.complaints_upload_max_files)
            complaintsUploadErrorText.setContentDescriptionRes(R.string.complaints_upload_errors)
            complaintsUploadsSeparator.setContentDescriptionRes(R.string.complaints_upload_separator)
            submitButton.setContentDescriptionRes(R.string.complaints_upload_submit)
        }
    }

    override fun onFragmentVisible() {
        viewModel.analytics.trackScreen(COMPLAINTS_UPLOADS_FILENAME)
    }

    companion object {
        /**
         * Bundle key under which the required extras must be supplied in the fragment arguments.
         */
        private const val KEY_COMPLAINTS_FRAGMENT_EXTRAS = "key_complaints_fragment_extras"
        /**
         * savedStateHandle keys: the pending camera photo URI, and the map from WorkManager work
         * IDs to uploads that onProgress edits.
         */
        private const val KEY_FILE_UPLOAD_URI = "file_upload_uri"
        private const val KEY_UPLOAD_WORK_ID_MAP = "upload_work_id_map"

        private const val COMPLAINTS_UPLOADS_FILENAME = "complaint_attachments"

        private const val PHOTO = "camera"
        private const val DOCUMENT = "document"
        private const val GALLERY = "gallery"

        /**
         * Distinct codes let onActivityResult and onRequestPermissionsResult tell the picker,
         * options sheet, permission request and camera apart.
         */
        private const val REQUEST_CODE_FILES = 2001
        private const val REQUEST_CODE_ATTACHMENT_OPTIONS = 2002
        private const val REQUEST_CODE_UPLOAD_PERMISSIONS = 2003
        private const val REQUEST_CODE_TAKE_PHOTO = 2004

        /**
         * Tag passed to cancelAllWorkByTag when leaving; only work enqueued with this tag is
         * cancelled.
         */
        private const val WORK_MANAGER_TAG = "file_upload_work_tag"
    }

}
