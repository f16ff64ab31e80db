package app.shortlist.recent

import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.shortlist.navigation.RecentlyViewedNavigationBuilder

/**
 * Pairs the recently viewed navigation builder with a string provider.
 */
public class ShortlistNavigator(
    val navigator: RecentlyViewedNavigationBuilder,
    val stringProvider: StringProvider
) {
    class ShortlistNavigatorMarker
}
