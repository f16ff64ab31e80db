/*
 * Creates the ExternalIntents that the highlights fragment uses for sharing, through
 * IntentsFactory.
 */
package com.valraren.tda.components.highlights.fragments

import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.landetec.utils.IntentsFactory

val ShareUtilsFactory: () -> ExternalIntents = {
    IntentsFactory.createExternalIntents()
}
