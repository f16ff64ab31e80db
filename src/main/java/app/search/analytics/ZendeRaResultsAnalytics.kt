package app.search.analytics

/**
 * The holiday results list's analytics: FilterAnalytics tracks the results shown, no results, the
 * map button, filter changes and resets (the results view model and its factory name it so).
 */
typealias ZendeRaResultsAnalytics = FilterAnalytics
