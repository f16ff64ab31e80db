package app.codec;

/**
 * Adds no members; it behaves exactly as Decoder.
 */
public final class DefaultDecoder extends Decoder {
}
