/*
 * Builds the screen from the hosting activity's intent. The title extra fills the header, the
 * action icon finishes the activity, and the data URI is loaded into a SubsamplingScaleImageView
 * placed inside Compose through AndroidView.
 */
package com.valraren.tda.components.documents

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen

/**
 * Composable for an image viewer screen that shows the image at the launching intent's
 * data URI.
 */
@Composable
fun DocumentViewerScreen() {
    // If the context is not an Activity, or the activity has no intent, nothing is drawn.
    val activity = LocalContext.current as? Activity
    activity?.intent?.let { intent ->
        val title = intent.extras?.getString("title").orEmpty()

        // A missing title extra leaves the header empty.
        tuiBaseScreen(
            title = title,
            actionIconData = Actions.ActionIconData(onClick = { activity.finish() }),
        ) {
            AndroidView(
                factory = {
                    SubsamplingScaleImageView(it).apply {
                        // The image is set only when the view is created. Without a data URI the
                        // view stays blank.
                        intent.data?.let { uri ->
                            setImage(ImageSource.uri(uri))
                            setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START)
                        }
                    }
                },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
