/*
 * Both functions ignore every argument and return null, b by delegating to a.
 */
@file:JvmName("d")

package androidx.compose.runtime

fun a(policy: SnapshotMutationPolicy<*>, previous: Any?, current: Any?, applied: Any?): Any? {
    return null
}

fun b(policy: SnapshotMutationPolicy<*>, previous: Any?, current: Any?, applied: Any?): Any? {
    return a(policy, previous, current, applied)
}
