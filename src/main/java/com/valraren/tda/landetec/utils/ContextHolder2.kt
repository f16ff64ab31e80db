/*
 * Wraps a single Context in an immutable public property.
 */
package com.valraren.tda.landetec.utils

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ContextHolder2 (val context: Context)
