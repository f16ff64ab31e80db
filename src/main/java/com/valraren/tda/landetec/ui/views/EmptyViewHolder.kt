/*
 * Class with no members, constructor parameters or declared supertype.
 */
package com.valraren.tda.landetec.ui.views

class EmptyViewHolder
