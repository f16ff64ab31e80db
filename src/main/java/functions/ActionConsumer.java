package functions;

import io.reactivex.functions.Consumer;

/**
 * An Rx consumer of any value: implementations check or cast what they receive, usually
 * switching on a kind number given at construction.
 */
public interface ActionConsumer extends Consumer<Object> {
}
