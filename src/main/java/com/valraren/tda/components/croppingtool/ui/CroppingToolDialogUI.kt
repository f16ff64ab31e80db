/*
 * Shows a photo-source dialog with camera and gallery options, requests runtime permissions when
 * an option is tapped, then starts the camera or a content picker and reports one Uri, or null,
 * through a single callback. CroppingToolDialogUI holds all state (picker visibility, the
 * settings-dialog string pair, the pending photo Uri and a request code) and passes plain values
 * and lambdas to CroppingDialogContent, which only renders them. When the permission result
 * arrives, one of three paths runs: full grant leads to the launch action; denials without a
 * rationale are flagged and open NeverAskAgainDialog; any other denial runs the dismiss action.
 */
package com.valraren.tda.components.croppingtool.ui

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.di4.AuthModule
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.ui.models.CameraGalleryUiModel
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.TuiDefaultDialog
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyTwo
import com.valraren.tda.ui.theme.primitives.tuiTypeButton
import com.valraren.utils.DeviceInfoProvider

/**
 * Resolved on first use, so ResourceHolder must be ready before any of these composables first
 * looks up a string.
 */
private val stringProvider: StringProvider by lazy { ResourceHolder.getStringProvider() }
/**
 * Built once, on the first permission result, and shared by every later result in the process.
 */
private val permissionsHelperLazy : kotlin.Lazy<PermissionHelper> =
   lazy { PermissionHelper(AuthModule.providePreferenceStore()) }
/**
 * Renders from its parameters only. The picker and the never-ask dialog have separate conditions,
 * so both can be on screen at the same time.
 */
@Composable
fun CroppingDialogContent(
   modifier: Modifier,
   cameraUiData: CameraGalleryUiModel,
   galleryUiData: CameraGalleryUiModel,
   isVisible: Boolean,
   neverAskAgainData: Pair<Int, Int>?,
   settingsCallback: () -> Unit,
   onGalleryDismiss: () -> Unit,
   onNeverAskDismiss: () -> Unit
) {
   Box(
      modifier = modifier
         .wrapContentSize()
   ) {
      if (isVisible) {
         // Dismissing the picker without choosing goes to onGalleryDismiss, which in
         // CroppingToolDialogUI hides it and reports a null Uri.
         TuiDefaultDialog(
            onDismiss = {
               onGalleryDismiss()
            },
            title = stringProvider.getString(R.string.croppingtool_choosephoto)
         ) {
            Column(
               modifier = Modifier
                  .fillMaxWidth()
                  .wrapContentHeight(),
               horizontalAlignment = Alignment.End,
               verticalArrangement = Arrangement.spacedBy(TuiThemeAccessors.dimensions.itemSpacing)
            ) {
                  // first line and second line of the dialog (camera and gallery options)
               tuiTypeButton(
                  modifier = Modifier
                     .clickable(onClick = cameraUiData.onClick),
                  text = cameraUiData.title,
                  color = TuiThemeAccessors.colors.actionText
               )
               tuiTypeButton(
                  modifier = Modifier
                     .clickable(onClick = galleryUiData.onClick),
                  text = galleryUiData.title,
                  color = TuiThemeAccessors.colors.actionText
               )
            }
         }
      }

      // The pair holds two string resource ids: first is the dialog title, second is the body
      // text.
      if (neverAskAgainData != null) {
         NeverAskAgainDialog(
            data = neverAskAgainData,
            settingsCallback = settingsCallback,
            onDismiss = {
               onNeverAskDismiss()
            })
      }
   }

}

@Preview
@Composable
fun CroppingDialogContentPreview() {
   TuiTheme.ProvideTuiTheme {
      CroppingDialogContent(
         modifier = Modifier,
         cameraUiData = CameraGalleryUiModel("Camera") {},
         galleryUiData = CameraGalleryUiModel("Gallery") {},
         isVisible = true,
         neverAskAgainData = null,
         settingsCallback = {},
         onGalleryDismiss = {},
         onNeverAskDismiss = {}
      )
   }
}

@Composable
fun CroppingToolDialogUI(
   modifier: Modifier = Modifier,
   onUri: (Uri?) -> Unit
) {
   // Starts visible and is hidden as soon as either option is tapped. Nothing in this composable
   // shows it again.
   val (isVisible, setIsVisible) = remember { mutableStateOf(true) }
   val (neverAskAgainData, setNeverAskAgainData) = remember {
      mutableStateOf<Pair<Int, Int>?>(null)
   }

   val context = LocalContext.current
   // Passed as a mutable holder to CameraGalleryLaunchAction. The camera result reads whatever
   // value it holds at that moment.
   val photoUri: MutableState<Uri?> = remember { mutableStateOf(null) }
   // Stays -1 until an option is tapped. The camera option sets 2004 and the gallery option sets
   // 2001.
   val isRequestingPermission = remember { mutableStateOf(-1) }


   // On a failed or cancelled capture, the pre-created Uri's content is deleted so no empty entry
   // is left behind, and null is reported.
   val cameraLauncher =
      rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
         if (!success) photoUri.value?.let { context.contentResolver.delete(it, null, null) }
         onUri(
            if (success) photoUri.value else null
         )
      }

   // GetContent gives null when the user backs out, and that null is forwarded unchanged.
   val galleryLauncher =
      rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
         onUri(uri)
      }

   val launcher = rememberLauncherForActivityResult(
      contract = ActivityResultContracts.RequestMultiplePermissions()
   ) { permissionsMap ->
      val launchAction = CameraGalleryLaunchAction(isRequestingPermission, context, cameraLauncher, galleryLauncher, photoUri)
      val dismissAction = UriCallbackWrapper(onUri)
      val neverAskAgainAction = PermissionRationaleLambda(setNeverAskAgainData, isRequestingPermission)
      val permanentlyDenied = ArrayList<String>()
      val permissionHelper = permissionsHelperLazy.value
      // Check if all required permissions granted
      val allGranted = permissionsMap.keys.toList().all {
         ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
      }
      // The rationale check needs an Activity. If none is found in the context chain, none of the
      // three actions runs.
      val activity = context.findActivity()
      if (activity != null) {
         if (!allGranted) {
            // Check the permissions rationale
            permissionsMap.filter { !it.value }.forEach { entry ->
               if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.key)) {
                  permanentlyDenied.add(entry.key)
               }
            }
            if (permanentlyDenied.isNotEmpty()) {
               // Each permanently denied permission is flagged before the settings dialog is
               // requested.
               permanentlyDenied.forEach { permissionHelper.setPermissionFlag(it, true) }
               neverAskAgainAction()
            } else {
               dismissAction()
            }
         } else {
            launchAction()
         }
      }
   }



   val cameraUiModel = CameraGalleryUiModel(
      title = stringProvider.getString(R.string.croppingtool_camera),
   ) {
      // The request code is set after launch() but within the same click, so it is in place before
      // the asynchronous result callback runs.
      launcher.launch(PermissionHelper.cameraAndStoragePermissions)
      isRequestingPermission.value = 2004
      setIsVisible(false)
   }

   val galleryUiModel = CameraGalleryUiModel(
      title = stringProvider.getString(R.string.croppingtool_gallery),
   ) {
      launcher.launch(PermissionHelper.storagePermissions)
      isRequestingPermission.value = 2001

      setIsVisible(false)
   }

   // Opens through DeviceInfoProvider with this app's package name.
   val settingsCallback: () -> Unit = {
      DeviceInfoProvider.getDeviceInfo().openUrl(context, context.packageName)
   }

   val onGalleryDismiss: () -> Unit = {
      setIsVisible(false)
      onUri(null)
   }

   // Clears the pair so the dialog closes, then ends the flow with no Uri.
   val onNeverAskDismiss: () -> Unit = {
      setNeverAskAgainData(null)
      onUri(null)
   }

   CroppingDialogContent(
      modifier = modifier,
      cameraUiData = cameraUiModel,
      galleryUiData = galleryUiModel,
      isVisible = isVisible,
      neverAskAgainData = neverAskAgainData,
      settingsCallback = settingsCallback,
      onGalleryDismiss = onGalleryDismiss,
      onNeverAskDismiss = onNeverAskDismiss
   )

}

/**
 * Resolves both resource ids in the pair to text. The positive button runs settingsCallback and
 * then onDismiss, so the dialog closes either way.
 */
@Composable
fun NeverAskAgainDialog(
   data: Pair<Int, Int>,
   settingsCallback: () -> Unit,
   onDismiss: () -> Unit
) {
   val title = stringProvider.getString(data.first)
   val positive = stringProvider.getString(R.string.location_modal_settings)
   val negative = stringProvider.getString(R.string.location_modal_maybe_later)

   TuiDefaultDialog(onPositiveClick = {
      settingsCallback()
      onDismiss()
   }, onNegativeClick = {
      onDismiss()
   }, onDismiss = { onDismiss() },
      title = title,
      positiveText = positive,
      negativeText = negative) {
      tuiTypeBodyTwo(
         text = stringProvider.getString(
            data.second
         )
      )
   }
}

@Preview
@Composable
fun NeverAskAgainDialogPreview() {
   TuiTheme.ProvideTuiTheme {
      NeverAskAgainDialog(
         data = Pair(
            R.string.permission_home_address,
            R.string.permission_never_ask_again_default_body
         ),
         settingsCallback = {},
         onDismiss = {})
   }
}

/**
 * Walks the ContextWrapper chain through baseContext until it reaches an AppCompatActivity. Any
 * other non-wrapper context ends the walk with null.
 */
private fun Context.findActivity(): AppCompatActivity? = when (this) {
   is AppCompatActivity -> this
   is ContextWrapper -> baseContext.findActivity()
   else -> null
}
