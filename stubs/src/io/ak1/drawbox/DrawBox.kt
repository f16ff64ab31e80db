// Stand-in for akshay2211's DrawBox (io.ak1.drawbox), a Compose drawing pad, which no registry this
// project reaches serves: DrawController (strokes the drawn strokes, undoneStrokes the undone ones,
// bitmap the drawing as a Bitmap, historyTracker its history tracker whose announce(tag)
// re-announces the history, color the colour and strokeWidth the stroke width) and DrawBox(...),
// the composable, which draws a stroke per drag and reports (strokes, undone strokes) after each
// change.
package io.ak1.drawbox

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.compose.foundation.Canvas as ComposeCanvas

/** One stroke of the pad: its points, colour and width (pixels). */
class PathWrapper(val points: SnapshotStateList<Offset>, val color: Color, val width: Float)

/** Announces the pad's history; announce(tag) asks for it to be told again (tryEmit). */
class HistoryTracker internal constructor() {
    internal val flow = MutableSharedFlow<String>(extraBufferCapacity = 1)

    fun announce(tag: String): Boolean = flow.tryEmit(tag)
}

class DrawController {
    /** The strokes drawn, oldest first. */
    val strokes: SnapshotStateList<PathWrapper> = mutableStateListOf()

    /** The strokes undone. */
    val undoneStrokes: SnapshotStateList<PathWrapper> = mutableStateListOf()

    /** The drawing as a Bitmap of the pad's size (transparent background); null before layout. */
    var bitmap: Bitmap? = null
        private set

    val historyTracker = HistoryTracker()

    /** The colour of new strokes. */
    var color: Color by mutableStateOf(Color.Black)

    /** The width of new strokes, in pixels. */
    var strokeWidth: Float by mutableFloatStateOf(10f)

    internal fun resize(size: IntSize) {
        if (size.width <= 0 || size.height <= 0) return
        if (bitmap?.width == size.width && bitmap?.height == size.height) return
        bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        render()
    }

    internal fun start(offset: Offset) {
        undoneStrokes.clear()
        strokes.add(PathWrapper(mutableStateListOf(offset), color, strokeWidth))
    }

    internal fun extend(offset: Offset) {
        strokes.lastOrNull()?.points?.add(offset)
    }

    internal fun finish() {
        render()
        historyTracker.announce("stroke")
    }

    /** Draws every stroke into the bitmap. */
    private fun render() {
        val bitmap = this.bitmap ?: return
        bitmap.eraseColor(android.graphics.Color.TRANSPARENT)
        val canvas = Canvas(bitmap)
        for (stroke in strokes) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeCap = Paint.Cap.ROUND
                strokeJoin = Paint.Join.ROUND
                strokeWidth = stroke.width
                color = stroke.color.toArgb()
            }
            canvas.drawPath(stroke.toPath().asAndroidPath(), paint)
        }
    }
}

internal fun PathWrapper.toPath(): Path = Path().apply {
    val first = points.firstOrNull() ?: return@apply
    moveTo(first.x, first.y)
    if (points.size == 1) lineTo(first.x + 0.1f, first.y) else points.drop(1).forEach { lineTo(it.x, it.y) }
}

@Composable
fun DrawBox(
    drawController: DrawController,
    modifier: Modifier = Modifier,
    trackHistory: (undoCount: Int, redoCount: Int) -> Unit = { _, _ -> },
) {
    LaunchedEffect(drawController) {
        drawController.historyTracker.flow.collect { trackHistory(drawController.strokes.size, drawController.undoneStrokes.size) }
    }
    ComposeCanvas(
        modifier = modifier
            .onSizeChanged { drawController.resize(it) }
            .pointerInput(drawController) {
                detectDragGestures(
                    onDragStart = { drawController.start(it) },
                    onDragEnd = { drawController.finish() },
                    onDragCancel = { drawController.finish() },
                    onDrag = { change, _ -> drawController.extend(change.position) },
                )
            },
    ) {
        for (stroke in drawController.strokes) {
            drawPath(
                stroke.toPath(),
                color = stroke.color,
                style = Stroke(width = stroke.width, cap = StrokeCap.Round, join = StrokeJoin.Round),
            )
        }
    }
}
