/*
 * Shows loaded summary data in SummaryFragment: it clears the error and loading state and submits
 * the view model's items to the adapter. When pricing exists, it also adds tracking parameters to
 * the rich call-to-action target and binds the footer with prices, the CTA title and a
 * CtaClickAction. Companion state, shared by every instance, remembers the last rewrite.
 */
package com.valraren.tda.components.jalbelia.summary.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.SummaryFooterConfig

internal class DisplayDataAction(
    private val receiver: SummaryFragment,
) : () -> Unit {

    private companion object {
        // The target the pricing had before the last rebuild, and the target that rebuild produced.
        var lastSourceTarget: String? = null
        var lastBuiltTarget: String? = null
    }

    override fun invoke() {
        with(receiver) {
            hideErrorState()
            onLoading(false)
            adapter.submitList(viewModel.items)

            // Without pricing, the target rewrite and footer binding are skipped, so only the list
            // is shown.
            val pricing = viewModel.pricing ?: return@with
            val richCallToAction = pricing.richCallToAction
            if (richCallToAction != null) {
                // Rebuild the CTA target with the extra parameters
                val summaryViewModel = viewModel
                val extraParams = summaryViewModel.scheduler.buildUtmContent(true, 3)
                val currentTarget = richCallToAction.action?.target ?: ""
                // If the action still holds the last built target, the rebuild starts from the
                // remembered source so parameters are not added on top of earlier ones. For
                // example, source A built into A+p is seen as A+p on the next run and rebuilt from
                // A.
                val sourceTarget = if (currentTarget == lastBuiltTarget) {
                    lastSourceTarget ?: currentTarget
                } else {
                    currentTarget
                }
                val target = summaryViewModel.urlFormatter.addTrackingParams(
                    sourceTarget, extraParams
                )
                lastSourceTarget = sourceTarget
                lastBuiltTarget = target
                // The result is written back into the pricing model, which is why a later
                // invocation can see the built target.
                richCallToAction.action?.target = target
            }
            behaviorManager.behaviors.find {
                it::class == FooterBehavior::class
            }?.let {
                it as FooterBehavior
                it.bindConfig(
                    SummaryFooterConfig(
                        topContent = pricing.pricePerPersonFormatted,
                        bottomContent = pricing.totalPriceFormatted,
                        ctaText = stringProvider.getString(richCallToAction?.layout?.title ?: ""),
                        bookCtaListener = CtaClickAction(pricing, this),
                    ),
                )
            }
        }
    }
}
