/*
 * Composes one checkbox filter item, built from a model marked selected, inside the app theme in a
 * bare ComponentActivity. It then reads the ToggleableState of every semantics node in each
 * Compose root of the window.
 */
package com.valraren.tda.components.search.filters.composeComponents

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.components.search.filters.models.CheckBoxItemModel
import com.valraren.tda.jobs.settle
import com.valraren.tda.jobs.views
import com.valraren.tda.ui.theme.ProvideTuiTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class CheckboxItemUiTest {
    /** A filter already selected in its model shows its box ticked. */
    @Test
    @OptIn(ExperimentalComposeUiApi::class)
    fun selectedFilterShowsChecked() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The model's third argument, true, is the selected flag the assertion expects to show as
        // On. The click lambda does nothing.
        activity.setContent { ProvideTuiTheme { CheckboxItemUI(CheckBoxItemModel("1", "4 stars", true)) {} } }
        settle(20)
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        val states = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() }
            .flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }.mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
        // Comparing against a list holding exactly On also means only one node is toggleable, so a
        // second checkbox or a node reporting Off would fail.
        assertEquals(listOf(ToggleableState.On), states)
    }
}
