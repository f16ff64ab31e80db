package com.valraren.tda.landetec.base.fragments.behaviors

/**
 * A Fragment behavior that controls the binding values of
 * a basic toolbar: the one [ToolbarBehavior], under the name some screens look it up by.
 */
typealias ToolbarBehavior3 = ToolbarBehavior
