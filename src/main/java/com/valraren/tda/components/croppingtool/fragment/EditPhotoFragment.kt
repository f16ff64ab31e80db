/*
 * Shows the photo-editing screen as a Compose dialog. The fragment lazily obtains an
 * EditPhotoViewModel through EditPhotoViewModelFactory and hands it to EditPhotoUi together with a
 * string lookup and a back action. The factory is consulted only when the fragment's
 * ViewModelStore holds no EditPhotoViewModel yet, so an existing instance keeps its state.
 */
package com.valraren.tda.components.croppingtool.fragment

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.dispatch5.DefaultDispatcherProvider
import app.image.BitmapProcessor
import com.valraren.tda.landetec.base.fragments.BaseComposeDialogFragment
import com.valraren.tda.components.croppingtool.ui.EditPhotoUi
import com.valraren.tda.components.croppingtool.viewmodel.EditPhotoViewModel
import com.valraren.tda.components.croppingtool.viewmodel.EditPhotoViewModelFactory
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import photo.events.EditPhotoEvents

class EditPhotoFragment : BaseComposeDialogFragment() {

    /**
     * The fragment itself and its arguments bundle are handed to the factory along with a crash
     * reporter and a bitmap processor.
     */
    private val viewModel by viewModels<EditPhotoViewModel> {
        val dispatcherProvider = DefaultDispatcherProvider()
        val navigatorEngine = arguments
        val hoverlyticsProvider = CrashReporterProvider.crashReporter
        val eventsStack = EditPhotoEvents
        val processor = BitmapProcessor(ContextHolder.contextProvider)

        EditPhotoViewModelFactory(
            dispatcherProvider,
            hoverlyticsProvider,
            processor,
            this,
            navigatorEngine
        )
    }

    /**
     * Going back only invokes the dismissRequest callback it is given, and each string key is
     * resolved through stringProvider at the moment it is translated.
     */
    override val uiScreen: @Composable (() -> Unit) -> Unit = { dismissRequest ->
        EditPhotoUi(
            viewModel = viewModel,
            translate = { stringKey -> stringProvider.value.getString(stringKey) },
            navigateBack = { dismissRequest() }
        )
    }

    companion object
}
