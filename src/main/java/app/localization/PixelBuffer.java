/*
 * Groups a width, a height and a pixel byte array; nothing checks that they agree.
 */
package app.localization;

public class PixelBuffer {
    public int width;
    public int height;
    public byte[] pixels;

    public PixelBuffer(int width, int height, byte[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }
}
