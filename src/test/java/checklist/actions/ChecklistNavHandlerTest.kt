/*
 * Sends an item removal action through ChecklistNavHandler with a RouteNavigator built as a
 * dynamic proxy, and checks the navigation calls it records.
 */
package checklist.actions

import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.utils.LoggerProvider
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import routing.IabRoutingModule

/** Where the checklist's actions lead. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class ChecklistNavHandlerTest {
    /** Removing an item opens that item's edit screen, where it is deleted. */
    @Test
    fun removingAnItemOpensItsEditScreen() {
        val opened = mutableListOf<String>()
        // The proxy logs each call as its method name followed by its argument list. Opening item
        // 7 is logged as openChecklistItemUpdate[7]. A call with no arguments gets null args,
        // which orEmpty turns into [].
        val navigator = Proxy.newProxyInstance(RouteNavigator::class.java.classLoader, arrayOf(RouteNavigator::class.java)) { _, method, args ->
            opened += "${method.name}${args.orEmpty().toList()}"
            null
        } as RouteNavigator
        ChecklistNavHandler(navigator, ContextHolder.getContextProvider(), IabRoutingModule.provideIabRoute(), LoggerProvider.getLogger())
            .handleAction(ItemRemoveAction(7))
        assertEquals(listOf("openChecklistItemUpdate[7]"), opened)
    }
}
