/*
 * Wraps a PriceFormatter so it can be handed around as one value.
 */
package app.branerix

import app.holidays.config.PriceFormatter

class JalbeLiaHolder(
    val configuration: PriceFormatter,
)
