/*
 * Gathers every kind of content block into separate lists, each defaulting to empty. Callers fill
 * the nested Builder by adding straight to its public mutable lists, then call build once to turn
 * them into a Templates.
 */
package com.valraren.tda.components.contenttemplate.models.dto

data class Templates(
    val titles: List<String> = emptyList(),
    val descriptions: List<String> = emptyList(),
    val bulletsPod: List<BulletsPod> = emptyList(),
    val cta: List<Cta> = emptyList(),
    val smallTileCarousel: List<SmallTileCarousel> = emptyList(),
    val sectionBlocks: List<SectionBlock> = emptyList(),
    val headlineBlocks: List<HeadlineBlock> = emptyList(),
    val largeCardCarousel: List<LargeCardCarousel> = emptyList()
) {

    class Builder {
        val titles: MutableList<String> = mutableListOf()
        val descriptions: MutableList<String> = mutableListOf()
        val bulletsPod: MutableList<BulletsPod> = mutableListOf()
        val cta: MutableList<Cta> = mutableListOf()
        val smallTileCarousel: MutableList<SmallTileCarousel> = mutableListOf()
        val sectionBlocks: MutableList<SectionBlock> = mutableListOf()
        val headlineBlocks: MutableList<HeadlineBlock> = mutableListOf()
        val largeCardCarousel: MutableList<LargeCardCarousel> = mutableListOf()

        /**
         * True only when all eight lists are empty, so a single title alone is enough for build to
         * return a Templates.
         */
        private fun isEmpty() = titles.isEmpty() && descriptions.isEmpty() && bulletsPod.isEmpty() &&
                cta.isEmpty() && smallTileCarousel.isEmpty() && sectionBlocks.isEmpty() &&
                headlineBlocks.isEmpty() && largeCardCarousel.isEmpty()

        // Returns null when nothing has been added to any list.
        fun build(): Templates? {
            // The builder's mutable lists are handed over as they are, so items added after build
            // also show up in the returned Templates.
            return if (isEmpty()) null else Templates(
                titles,
                descriptions,
                bulletsPod,
                cta,
                smallTileCarousel,
                sectionBlocks,
                headlineBlocks,
                largeCardCarousel
            )
        }
    }
}
