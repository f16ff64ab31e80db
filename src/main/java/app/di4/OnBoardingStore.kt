/*
 * Keeps a single first-run flag in the "on_boarding_prefs" file.
 */
package app.di4

import android.content.Context
import android.content.SharedPreferences

class OnBoardingStore(internal val context: Context) {
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(ON_BOARDING_PREFS, Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory value immediately, so isFirstTimeRun() sees the change at once
     * while the disk write finishes in the background.
     */
    fun setFirstTimeRun(isFirstTimeRun: Boolean) {
        val preferences = getPreferences(context)
        preferences.edit().putBoolean(IS_APP_FIRST_TIME_RUN, isFirstTimeRun).apply()
    }

    /**
     * True until the fresh-install onboarding has ended (setFirstTimeRun(false)).
     */
    fun isFirstTimeRun(): Boolean = getPreferences(context).getBoolean(IS_APP_FIRST_TIME_RUN, true)

    private companion object {
        private const val ON_BOARDING_PREFS = "on_boarding_prefs"
        private const val IS_APP_FIRST_TIME_RUN = "is_app_first_time_run"
    }
}
