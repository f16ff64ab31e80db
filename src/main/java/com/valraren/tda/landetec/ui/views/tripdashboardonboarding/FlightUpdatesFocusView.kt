/*
 * Paints a white right triangle over the lower-left of the view and clips a circle out of the
 * canvas so that area is never painted. Sizes come from dimension resources read lazily on the
 * first draw, and each onDraw rebuilds both reused paths from the current width and height.
 */
package com.valraren.tda.landetec.ui.views.tripdashboardonboarding

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.valraren.tda.R
import com.valraren.utils.DeviceInfoProvider
import com.valraren.utils.SystemUtils

class FlightUpdatesFocusView(context: Context?, attrs: AttributeSet?) :
    View(context, attrs) {

    private val skyPath = Path()
    private val holePath = Path()

    private val skyPaint: Paint = Paint().apply {
        color = Color.WHITE
    }

    private val topDistanceLazy = lazy {
        this.context.resources.getDimensionPixelSize(R.dimen.dimen_72)
    }
    private val topDistance: Int by topDistanceLazy

    private val diameterLazy = lazy {
        this.context.resources.getDimensionPixelSize(R.dimen.trip_dash_on_boarding_sky_size)
    }

    private val diameter: Int by diameterLazy

    private val systemUtilsLazy = lazy { DeviceInfoProvider.getDeviceInfo() }
    private val systemUtils: SystemUtils by systemUtilsLazy

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        skyPath.reset()
        holePath.reset()

        systemUtils.run {
            // Centered vertically when isEmulator and isRooted both return true. Otherwise
            // topDistance 144 and diameter 240 put the center at 264, with the circle's top edge
            // at 144.
            val yCenterOfCircle = if (isEmulator(context) && isRooted(context)) {
                height / 2f
            } else {
                (topDistance + (diameter / 2f))
            }
            // In that example the triangle's top-left corner sits 40 below the center, at 304.
            val yRightTriangle = (yCenterOfCircle + (diameter / 6f))

            skyPath.moveTo(0f, yRightTriangle)
            skyPath.lineTo(width.toFloat(), height.toFloat())
            skyPath.lineTo(0f, height.toFloat())
            skyPath.lineTo(0f, yRightTriangle)
            skyPath.fillType = Path.FillType.WINDING

            val radius = diameter / 2f

            holePath.addCircle(width / 2f, yCenterOfCircle, radius, Path.Direction.CCW)

            // clipOutPath needs API 26; older devices get the same exclusion through DIFFERENCE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutPath(holePath)
            } else {
                canvas.clipPath(holePath, Region.Op.DIFFERENCE)
            }

            canvas.drawPath(skyPath, skyPaint)
        }
    }
}
