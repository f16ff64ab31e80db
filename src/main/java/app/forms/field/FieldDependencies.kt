/*
 * Bundles a form field factory, held as resources, with the market configuration.
 */
package app.forms.field

import com.valraren.core.market.MarketConfig
import app.form.fields.FormFieldFactory

class FieldDependencies(
    val resources: FormFieldFactory,
    val market: MarketConfig,
)
