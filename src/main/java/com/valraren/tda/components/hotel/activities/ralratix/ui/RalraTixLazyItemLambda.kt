/*
 * Defers drawing the banner and header until invoked, then calls BannerAndHeader as an extension
 * on the LazyItemScope captured at construction.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditChildScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditChildUiState

@Suppress("LongParameterList")
internal class RalraTixLazyItemLambda(
    private val scope: LazyItemScope,
    private val modifier: Modifier,
    private val state: RalraTixAddEditChildUiState,
    private val screenActions: RalraTixAddEditChildScreenActions,
    private val stringProvider: (Int) -> String
) : @Composable () -> Unit{
    /**
     * The stored scope, not any scope present at the call site, receives the call, along with the
     * captured modifier, state, actions and stringProvider.
     */
    @Composable
    override fun invoke() =  scope.BannerAndHeader(modifier, state, screenActions, stringProvider)
}
