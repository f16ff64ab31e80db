package app.functions

/**
 * Three-argument function, as Single.zip of three sources takes it.
 */
typealias TriFunction<T1, T2, T3, R> = io.reactivex.functions.Function3<T1, T2, T3, R>
