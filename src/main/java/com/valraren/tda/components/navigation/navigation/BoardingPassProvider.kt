/*
 * Each invoke of this stateless object constructs a new BoardingPassListFragment, returned as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.boardingpass.fragments.BoardingPassListFragment

internal object BoardingPassProvider : () -> Any {
    override fun invoke(): Any = BoardingPassListFragment()
}
