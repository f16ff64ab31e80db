package app.codec;

/**
 * Adds no members; it behaves exactly as BaseDecoder.
 */
public final class DefaultDecoder extends BaseDecoder {
}
