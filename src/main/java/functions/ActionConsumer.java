package functions;

import io.reactivex.functions.Consumer;

/**
 * An Rx consumer for the app's callbacks: implementations check or cast what they receive,
 * usually switching on a kind number given at construction.
 */
public interface ActionConsumer<T> extends Consumer<T> {
}
