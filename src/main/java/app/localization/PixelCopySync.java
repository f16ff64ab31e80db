/*
 * Turns PixelCopy's asynchronous request into a blocking call. copyPixels issues the request with
 * results delivered on one shared background HandlerThread, then waits on this object's monitor.
 * It resumes when onPixelCopyFinished stores the result and notifies, or after 500 ms.
 */
package app.localization;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.SurfaceView;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.N)
public class PixelCopySync implements PixelCopy.OnPixelCopyFinishedListener {
    public static Handler handler;

    static {
        HandlerThread thread = new HandlerThread("ALPixelCopySyncHelper");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public int copyResult = -1;

    public final int copyPixels(SurfaceView source, Bitmap dest) {
        synchronized (this) {
            // The request is made while holding the lock, and the callback needs that lock to
            // notify. It therefore cannot notify before wait() starts, since wait releases the
            // lock.
            PixelCopy.request(source, dest, this, handler);
            try {
                this.wait(500);
            } catch (InterruptedException e) {
                throw new AssertionError("ALPixelCopySync request didn't complete within 500ms");
            }

            // After a timeout this is the stored value, -1 if no callback has ever arrived.
            return copyResult;
        }
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        synchronized (this) {
            copyResult = result;
            notify();
        }
    }
}
