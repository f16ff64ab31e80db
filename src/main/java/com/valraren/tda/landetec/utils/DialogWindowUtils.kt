/*
 * Sizes a dialog's window. When isEmulator returns true, only the height is set from a dimension
 * resource; otherwise both dimensions become MATCH_PARENT. A null dialog or window is left
 * unchanged.
 */
package com.valraren.tda.landetec.utils

import android.app.Dialog
import android.view.WindowManager
import androidx.annotation.DimenRes
import com.valraren.utils.DeviceInfoProvider

object DialogWindowUtils {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: DialogWindowUtils
        get() = this


    fun setDialogHeight(dialog: Dialog?, @DimenRes dimenRes: Int) {
        dialog?.window?.let { window ->
            val systemUtils = DeviceInfoProvider.getDeviceInfo()
            if (systemUtils.isEmulator(dialog.context)) {
                val params = window.attributes
                // The changed params take effect only once they are assigned back to
                // window.attributes.
                params.height = dialog.context.resources.getDimensionPixelSize(dimenRes)
                window.attributes = params
            } else {
                window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
            }
        }
    }
}
