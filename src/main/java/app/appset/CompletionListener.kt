/*
 * Wraps a no-argument callback as a Play services task listener that runs it on completion and on
 * failure alike, ignoring result and error.
 */
package app.appset

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

class CompletionListener<T>(
    private val callback: () -> Unit
) : OnCompleteListener<T>, OnFailureListener {

    override fun onComplete(task: Task<T>) {
        callback()
    }

    override fun onFailure(e: Exception) {
        callback()
    }
}
