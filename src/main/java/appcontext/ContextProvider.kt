package appcontext

import android.app.Activity
import android.content.Context

/**
 * getContext always returns a Context; getActivity is null when no activity is available.
 */
interface ContextProvider {
    fun getContext(): Context
    fun getActivity(): Activity?

    /** The most recent context: the tracked activity when there is one, else the app context. */
    fun getLatestContext(): Context = getActivity() ?: getContext()
}
