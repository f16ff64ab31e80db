package com.valraren.tda.components.brarenia.viewmodels

import app.wallet.WalletAnalytics
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.DisposableViewModel
import com.valraren.core.resources.StringProvider
import com.valraren.core.validation.TextLengthValidator
import com.valraren.tda.landetec.ui.validation.TextValidationModel
import com.valraren.tda.components.brarenia.models.EditBrareNiaWalletUIState
import brarenia.wallet.WalletRepository
import app.resources.ResourceValues
import app.scheduler.SchedulerProvider

@StabilityInferred(parameters = 0)
public abstract class BaseEditBrareNiaWalletViewModel(
    public val interactor: WalletRepository,
    public val schedulerProvider: SchedulerProvider,
    public val stringProvider: StringProvider,
    public val resourceProvider: ResourceValues,
    public val analytics: WalletAnalytics
) : DisposableViewModel() {

    /**
     * Shared by subclasses and by EditWalletActionRunnable, which posts Dismiss here.
     */
    public val editState: MutableLiveData<EditBrareNiaWalletUIState> =
        MutableLiveData<EditBrareNiaWalletUIState>()

    /**
     * Subclasses decide when loading starts. EditBrareNiaWalletViewModel defers it until this
     * is first called.
     */
    public abstract fun observeEditState(): LiveData<EditBrareNiaWalletUIState>

    public abstract fun trackScreen(): Unit

    public fun createTextValidationModel(
        @StringRes errorMessageResId : Int,
        @StringRes regexResId : Int,
        maxLength : Int
    ): TextValidationModel {
        // A positive maxLength is treated as an integer resource id and resolved through
        // resourceProvider. Zero or negative values pass through unchanged. Every field built here
        // is mandatory, and its text must match the regex read from regexResId.
        return TextValidationModel(
            errorMessage = stringProvider.getString(errorMessageResId),
            validator = TextLengthValidator(
                regex = stringProvider.getString(regexResId)
            ),
            maxLength =
            if (maxLength <= 0) maxLength else resourceProvider.getIntegerResource(maxLength),
            required = true,
        )
    }
}
