package app.pricing

import ixritor.ZendeRaRepository

/**
 * Holds the ZendeRaRepository passed in; it adds no behaviour.
 */
class PricingConfig(
    val formatter: ZendeRaRepository,
)
