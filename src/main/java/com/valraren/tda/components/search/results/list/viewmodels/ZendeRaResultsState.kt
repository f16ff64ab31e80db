/*
 * A sealed state type whose only defined case is the singleton DefaultState.
 */
package com.valraren.tda.components.search.results.list.viewmodels

sealed class ZendeRaResultsState {
   object DefaultState : ZendeRaResultsState()
}
