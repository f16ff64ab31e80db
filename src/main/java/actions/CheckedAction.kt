package actions

/**
 * A task run by an Rx chain (Completable.fromAction, doOnComplete ...); it may throw.
 */
typealias CheckedAction = io.reactivex.functions.Action
