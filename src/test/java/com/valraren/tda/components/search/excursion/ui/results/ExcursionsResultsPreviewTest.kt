/*
 * Calls the excursion results preview composable by reflection in a bare ComponentActivity and
 * lets it settle. It then gathers the Text semantics of every Compose root in the window and
 * checks that one card's title is among them.
 */
package com.valraren.tda.components.search.excursion.ui.results

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.jobs.settle
import com.valraren.tda.jobs.views
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class ExcursionsResultsPreviewTest {
    /** The results preview draws its grid: its excursion cards show. */
    @Test
    @OptIn(ExperimentalComposeUiApi::class)
    fun previewShowsTheExcursionCards() {
        // A top-level composable is compiled to a static method on its file's Kt class that takes
        // a Composer and an int of change flags. It is looked up by those parameter types, and
        // isAccessible lets it be called even if it is not public.
        val preview = Class.forName("com.valraren.tda.components.search.excursion.ui.results.ExcursionsResultsPreviewKt")
            .getDeclaredMethod("ExcursionsResultsPreview", Composer::class.java, Int::class.javaPrimitiveType).apply { isAccessible = true }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The receiver is null because the method is static, and the current composer makes the
        // preview compose inside this content.
        activity.setContent { preview.invoke(null, currentComposer, 0) }
        settle(20)
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        // measureAndLayoutForTest lays out each root first so its semantics tree is current. The
        // unmerged tree keeps each Text node's own value instead of folding children into their
        // parents.
        val texts = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() }
            .flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(texts.toString(), "Camel ride in the desert and tea drinking with Tuaregs and camping" in texts)
    }
}
