/*
 * Parcelable base for filters, holding a name that subclasses may override.
 */
package com.valraren.tda.components.devoptions.drataza.uimodels.filters

import android.os.Parcelable

abstract class BaseDrataZaFilter(open val name: String): Parcelable
