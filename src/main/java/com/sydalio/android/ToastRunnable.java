/*
 * Runnable that shows the message as a short toast, using the application context reached through
 * the owning listener's manager.
 */
package com.sydalio.android;

import android.widget.Toast;

public class ToastRunnable implements Runnable
{

    public final ScreenTagUploadListener owner;
    public final String message;

    public ToastRunnable(ScreenTagUploadListener owner, String message)
    {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run()
    {
        Toast.makeText(owner.sydalio.context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
