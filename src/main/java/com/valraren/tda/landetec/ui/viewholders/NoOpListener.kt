/*
 * A Listener that keeps every callback's empty default.
 */
package com.valraren.tda.landetec.ui.viewholders

class NoOpListener : BaseViewHolder.Listener()
