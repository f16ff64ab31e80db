/*
 * One observer type serves several fragment streams, and the request code fixed at construction
 * picks how each emitted value is cast and handled. Code 0 is photo capture results, 1 and 2 are
 * picker states, 3 is the wallet list state, 4 is the chosen menu action and 5 is manage-mode
 * events. Any other code treats the value as a generic UiState: errors go to the alert banner
 * function and loading to the progress toggle. The casts are unchecked, so an instance must
 * observe only a stream whose value type matches its code; otherwise onChanged throws
 * ClassCastException.
 */
package com.valraren.tda.components.brarenia.views

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.components.brarenia.models.BrareNiaDocumentType
import com.valraren.tda.components.brarenia.models.BrareNiaWalletManageUIState
import com.valraren.tda.components.brarenia.models.BrareNiaWalletMenuState
import com.valraren.tda.components.brarenia.models.BrareNiaWalletUIState
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.utils.DeviceInfoProvider
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFromCallable
import app.files.FilePicker
import photocapture.PhotoCaptureHandler
import photocapture.PhotoCaptureTask
import photocapture.PhotoCaptureState
import photocapture.PickerState
import app.dialogs.config.SnackBarConfig

class BrareNiaWalletObserver(
    private val fragment: BrareNiaWalletFragment,
    private val requestCode: Int
) : Observer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any) {
        when (requestCode) {
            0 -> {
                val viewModel = fragment.viewModel
                // An Idle capture state records a displayed error banner in analytics and pushes
                // the default file-picker error into the view model's error state. CapturedPhoto
                // opens the safety document screen with the photo uri as a PHOTO document. Every
                // other capture state is ignored.
                when (val photoCaptureState = t as PhotoCaptureState) {
                    is PhotoCaptureState.Idle -> {
                        viewModel.analytics.trackErrorBannerDisplayed()
                        viewModel.errorState.setError(
                            ErrorState.DefaultError(
                                R.string.complaints_upload_file_picker_error
                            )
                        )
                    }
                    is PhotoCaptureState.CapturedPhoto ->
                        viewModel.routeFactory.openSafetyDocument(
                            url = photoCaptureState.photoDetails.uri.toString(),
                            travelDocument = BrareNiaDocumentType.PHOTO
                        )
                    else -> Unit
                }
            }

            // Codes 1 and 2 run the same fragment handler, so it alone decides what to do with the
            // picked file.
            1 -> fragment.handlePickerState(t as PickerState)
            2 -> fragment.handlePickerState(t as PickerState)

            3 -> {
                // Empty and populated states flip the empty view and the list in opposite
                // directions, so exactly one of them is visible after each update.
                when (val state = t as BrareNiaWalletUIState) {
                    is BrareNiaWalletUIState.EmptyWallet -> {
                        fragment.binding.emptyWallet.root.setErrorVisibility(true)
                        fragment.binding.walletList.setErrorVisibility(false)
                        // Swipe stays off while the wallet has no documents.
                        fragment.setSwipeEnabled(false)
                    }
                    is BrareNiaWalletUIState.PopulatedWallet -> {
                        fragment.binding.emptyWallet.root.setErrorVisibility(false)
                        fragment.binding.walletList.setErrorVisibility(true)
                        fragment.walletHeaderAdapter.submitList(listOf(state.header))
                        fragment.documentAdapter.submitList(state.documents)
                        // Swipe is enabled only when the view model reports no editable documents.
                        // For example, hasEditableDocuments() returning true leads to
                        // setSwipeEnabled(false).
                        fragment.setSwipeEnabled(!fragment.viewModel.hasEditableDocuments())

                        // A null notification shows nothing. A non-null one is shown as a snack
                        // bar on the fragment's root view, with the market taken from the service
                        // locator.
                        state.notification?.let { notification ->
                            // Show snack bar if present
                            val dialogController = fragment.dialogController
                            dialogController.showSnackbar(
                                config = SnackBarConfig.create(
                                    activity = fragment.requireActivity(),
                                    rootView = fragment.binding.root,
                                    messageText = notification,
                                    marketResolver = ServiceLocator.instance.getMarket()
                                )
                            )
                            dialogController.show()
                        }
                    }
                }
            }

            4 -> {
                when (val state = t as BrareNiaWalletMenuState) {
                    is BrareNiaWalletMenuState.TakePhoto -> {
                        // Captures the photo off the main flow and delivers the result back to the observer
                        val photoCaptureObserver = fragment.takePhotoObserver
                        // The capture task becomes a Single that runs on the schedulers from the
                        // capture observer's context, with errors logged to its session.
                        // ConsumerSingleObserver sends success to handler 2 and errors to handler
                        // 3.
                        val single = SingleFromCallable(PhotoCaptureTask(photoCaptureObserver, 1))
                            .applySingleSchedulers(photoCaptureObserver.context)
                            .logSingleErrors(photoCaptureObserver.session)
                        val resultObserver = ConsumerSingleObserver<Any>(
                            PhotoCaptureHandler(photoCaptureObserver, 2),
                            PhotoCaptureHandler(photoCaptureObserver, 3)
                        )
                        single.subscribe(resultObserver)
                        // The result observer is also a Disposable, so its owner can cancel a
                        // capture that is still pending.
                        photoCaptureObserver.disposables.add(resultObserver)
                    }
                    is BrareNiaWalletMenuState.ChoosePhoto -> fragment.imagesPickerObserver.launchPicker(
                        "image/*",
                        FilePicker.MimeTypes.IMAGE_MIME_TYPES
                    )
                    is BrareNiaWalletMenuState.SelectDocument -> {
                        // The document picker passes a broad application type along with the
                        // fragment's documentTypes list. The photo picker above uses image types.
                        fragment.selectDocumentObserver.launchPicker(
                            "application/*",
                            BrareNiaWalletFragment.documentTypes
                        )
                    }
                    is BrareNiaWalletMenuState.RequestWriteStoragePermission -> {
                        // The codes 2001 and 2004 are the ones PermissionRationaleProvider checks
                        // when it picks its dialog wording. The action passed in runs when the
                        // permissions are already held.
                        fragment.permissionHelper.requestPermissionsIfNotGranted(
                            fragment = fragment,
                            permissions = PermissionHelper.storagePermissions,
                            requestCode = 2001,
                            onPermissionAlreadyGranted = ShowErrorCode2001Action(fragment)
                        )
                    }
                    is BrareNiaWalletMenuState.RequestCameraPermission -> {
                        // The camera request asks for camera and storage permissions together.
                        fragment.permissionHelper.requestPermissionsIfNotGranted(
                            fragment = fragment,
                            permissions = PermissionHelper.cameraAndStoragePermissions,
                            requestCode = 2004,
                            onPermissionAlreadyGranted = ShowErrorCode2004Action(fragment)
                        )
                    }
                }
            }

            5 -> {
                when (val state = t as BrareNiaWalletManageUIState) {
                    is BrareNiaWalletManageUIState.UpdateToolbar -> {
                        fragment.updateToolbar(state.toolbarUIModel)
                        // After the toolbar changes, this applies the same swipe rule used for the
                        // populated list.
                        fragment.setSwipeEnabled(!fragment.viewModel.hasEditableDocuments())
                    }
                    is BrareNiaWalletManageUIState.ViewDocument -> {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(state.documentUri)
                        }
                        // The viewer starts only if the device can handle the ACTION_VIEW intent
                        // for this uri. If it cannot, nothing happens and no error is shown.
                        if (DeviceInfoProvider.getDeviceInfo().canHandleIntent(fragment.requireContext(), intent)) {
                            fragment.startActivity(intent)
                        }
                    }
                    is BrareNiaWalletManageUIState.NavigateBack -> {
                        // NavigateBack closes the navigation drawer. It does not pop this screen.
                        fragment.closeNavigationDrawer()
                    }
                }
            }

            else -> {
                (t as UiState).whenState(
                    onError = ErrorBannerFunction(fragment),
                    onLoading = LoadingToggleFunction(fragment)
                )
            }
        }
    }
}
