/*
 * Declares BaseDecoder, which adds nothing to the zxing QRCodeReader it extends.
 */
package app.codec;

public class BaseDecoder extends com.google.zxing.qrcode.QRCodeReader {
}
