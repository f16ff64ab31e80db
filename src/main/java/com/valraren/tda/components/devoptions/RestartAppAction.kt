/*
 * Restarts the app: dismisses the environment picker dialog, starts LauncherActivity in a cleared
 * new task from the current context, then ends the process with status 0.
 */
package com.valraren.tda.components.devoptions

import android.content.Intent
import com.valraren.tda.activities.LauncherActivity
import kotlin.system.exitProcess

object RestartAppAction : () -> Unit {
    override fun invoke() {
        EnvironmentPickerDialog.dialog.dismiss()
        with(EnvironmentPickerDialog.contextLazy.value) {
            val mStartActivity = Intent(this, LauncherActivity::class.java)
            mStartActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(mStartActivity)
            exitProcess(0)
        }
    }
}
