/*
 * Loads a local image Uri as a Bitmap through Glide and shows it in Compose once it is ready. A
 * LaunchedEffect keyed on the uri starts the request into a CustomTarget. The target's callbacks
 * write a remembered ImageBitmap state. The coroutine then suspends until it is cancelled, and its
 * finally block clears the request. While the state is null, before the load completes or after a
 * clear, nothing is drawn.
 */
package com.valraren.tda.ui.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

@Composable
fun TuiUiLocalImage(
    uri: Uri,
    modifier: Modifier = Modifier,
    contentScale: ContentScale,
    contentDescription: String?
) {
    val context = LocalContext.current
    // Written only from the Glide target callbacks, and each write recomposes this function.
    var imageBitmap: ImageBitmap? by remember { mutableStateOf(null) }
    // Keyed on uri, so a new uri starts a new load; the previous request is cleared, so its bitmap
    // stops being shown.
    LaunchedEffect(uri) {
        launch {
            // Taken once: Glide.with throws for a destroyed activity, when this is cancelled.
            val requestManager = Glide.with(context)
            val requestBuilder = requestManager.asBitmap().load(uri)
            // Keep the returned target, because it is the handle needed later to clear the
            // request.
            val target = requestBuilder.into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    imageBitmap = resource.asImageBitmap()
                }
                // Glide may reuse a cleared bitmap, so the state drops its reference here.
                override fun onLoadCleared(placeholder: Drawable?) {
                    imageBitmap = null
                }
            })
            try {
                // Holds the effect open so the request lives exactly as long as the effect.
                // Leaving composition or a new uri cancels it and runs the finally block.
                awaitCancellation()
            } finally {
                requestManager.clear(target)
            }
        }
    }
    // Emits no Image at all while no bitmap is loaded.
    imageBitmap?.also {
        Image(
            bitmap = it,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    }
}
