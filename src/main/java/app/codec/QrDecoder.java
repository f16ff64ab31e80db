/*
 * Declares QrDecoder, a final class adding no members to BaseDecoder.
 */
package app.codec;

public final class QrDecoder extends BaseDecoder {

}
