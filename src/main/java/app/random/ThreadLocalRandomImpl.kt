/*
 * Backs kotlin.random.Random with ThreadLocalRandom. The suppression lets this file subclass the
 * standard library's non-public AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * Implementation of [kotlin.random.Random] based on [ThreadLocalRandom].
 */
internal class ThreadLocalRandomImpl : AbstractPlatformRandom() {

    /**
     * Yields a value from 0 up to, but not including, until. ThreadLocalRandom throws
     * IllegalArgumentException when until is zero or negative.
     */
    override fun nextInt(until: Int): Int = ThreadLocalRandom.current().nextInt(0, until)
    /**
     * The generator is fetched on every call rather than stored, so each calling thread uses its
     * own generator.
     */
    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()
}
