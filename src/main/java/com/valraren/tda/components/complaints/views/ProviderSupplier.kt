/*
 * Each call of this lambda asks DialogBuilderFactory for a new builder.
 */
package com.valraren.tda.components.complaints.views

import app.dialogs.DialogBuilderFactory

internal val ProviderSupplier = { DialogBuilderFactory.createBuilder() }
