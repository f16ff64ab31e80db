/*
 * Click listener that dismisses the dialog it was built with, so a button can close its own
 * dialog.
 */
package com.sydalio.android;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener
{
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
    }
}
