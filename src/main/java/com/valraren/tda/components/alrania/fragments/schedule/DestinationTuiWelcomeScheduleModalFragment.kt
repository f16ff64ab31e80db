/*
 * Dialog fragment that shows the welcome schedule screen in Compose. The view model is created
 * lazily in this fragment's own store. Its factory gets default dispatchers, this fragment as
 * saved-state owner and the arguments bundle. The composable content reads that view model, the
 * localized schedule title and a back action that calls the dialog's dismiss request.
 */
package com.valraren.tda.components.alrania.fragments.schedule

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.dispatch5.DefaultDispatcherProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseComposeDialogFragment
import com.valraren.tda.components.alrania.viewmodels.DestinationTuiWelcomeScheduleViewModel
import com.valraren.tda.components.alrania.viewmodels.DestinationTuiWelcomeScheduleViewModelFactory
import com.valraren.tda.components.tuiwelcome.servicelevel.ui.TuiScheduleUiScreen

class DestinationTuiWelcomeScheduleModalFragment : BaseComposeDialogFragment() {

    /**
     * Resolves the owner only when invoked, so the store is read on first view model access rather
     * than at construction.
     */
    private class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
        () -> ViewModelStore {
        override fun invoke() = ownerProducer().viewModelStore
    }

    private class FragmentProvider(private val fragment: Fragment) :
        () -> Fragment {
        override fun invoke() = fragment
    }

    /**
     * Nothing is built until the composable first reads the value, which happens after arguments
     * are attached.
     */
    private val viewModelLazy = createViewModelLazy(
        DestinationTuiWelcomeScheduleViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
    ) {
        DestinationTuiWelcomeScheduleViewModelFactory(
            dispatcherProvider = DefaultDispatcherProvider(),
            savedStateRegistryOwnerArg = this,
            bundle = arguments
        )
    }

    private val composableContent = @Composable { dismissRequest: () -> Unit ->
        val viewModel = viewModelLazy.value
        // The remembered navigation action is rebuilt only when a different dismissRequest is
        // passed.
        TuiScheduleUiScreen(
            Modifier.fillMaxSize(),
            viewModel,
            stringProvider.value.getString(R.string.meettheteam_tuiwelcome_schedule),
            navigationIconClick = remember(dismissRequest) { DismissRequestAction(dismissRequest) },
        )
    }

    override fun getContent() = composableContent

    companion object
}
