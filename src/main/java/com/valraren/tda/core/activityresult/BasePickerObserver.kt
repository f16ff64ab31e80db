/*
 * Registers a start-for-result launcher when the owner is created, launches a file-picking intent
 * on demand, and turns the returned intent into a PickerState. Parsing runs on the IO scheduler
 * and the outcome is posted to resultState on the main scheduler. Subclasses supply the registry
 * key and map the picked files to a success state.
 */
package com.valraren.tda.core.activityresult

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.data.auth.CrashReporter
import app.files.FileData
import app.files.FilePicker
import io.reactivex.Single
import photocapture.PickerState
import app.scheduler.SchedulerProvider

abstract class BasePickerObserver(
    internal val context: SchedulerProvider,
    internal val fileUtils: FilePicker,
    private val registry: ActivityResultRegistry,
    internal val session: CrashReporter
) : ActivityResultObserver() {

    /**
     * Stays null until onCreate registers it, so launchPicker called earlier does nothing.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * Gets one value per OK result; a cancelled or otherwise non-OK result posts nothing.
     */
    val resultState = SingleLiveEvent<PickerState>()

    protected abstract fun getResultKey(): String

    fun launchPicker(type: String, extraMimeTypes: Array<String>) {
        launcher?.launch(fileUtils.createPickIntent(type, extraMimeTypes, false))
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Each subclass needs a distinct key, since the registry routes results to callbacks by
        // this string.
        launcher = registry.register(
            getResultKey(),
            owner,
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val intent = result.data
                // A result without an intent or a data Uri is posted as a Failure instead of a
                // success.
                if (intent != null && intent.data != null) {
                    result.data?.data?.let { uri ->
                        Single.just(intent)
                            .map { fileUtils.parsePickResult(it) }
                            .subscribeOn(context.ioScheduler())
                            .observeOn(context.mainScheduler())
                            .subscribe(
                                { (files, isFileTooLarge) ->
                                    // An oversized file or an empty selection is posted as Failure.
                                    resultState.postValue(
                                        if (!isFileTooLarge && files.isNotEmpty()) buildResult(files)
                                        else PickerState.Failure
                                    )
                                },
                                { error ->
                                    session.errorLogger(error, "No file could be read from the picked data")
                                    // Each failure is recorded with the crash reporter before the
                                    // Failure is posted.
                                    resultState.postValue(PickerState.Failure)
                                }
                            )
                    }
                } else {
                    resultState.postValue(PickerState.Failure)
                }
            }
        }
    }

    /**
     * Reached only when the parsed list is non-empty and the file was not flagged as too large.
     */
    abstract fun buildResult(documents: List<FileData>): PickerState
}
