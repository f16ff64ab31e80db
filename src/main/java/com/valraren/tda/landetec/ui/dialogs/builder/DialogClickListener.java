/*
 * Adapts a Kotlin Function2 to a dialog click listener by passing it the dialog and the clicked
 * index boxed as an Integer.
 */
package com.valraren.tda.landetec.ui.dialogs.builder;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int listenerType;
    public final Function2 function;

    public DialogClickListener(Function2 function2, int listenerType) {
        this.listenerType = listenerType;
        this.function = function2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every listenerType branch makes the same call, so listenerType does not change the
        // result; which is passed on as given, including the negative button constants of
        // DialogInterface.
        switch (this.listenerType) {
            case 0:
                this.function.invoke(dialog, Integer.valueOf(which));
                break;
            case 1:
                this.function.invoke(dialog, Integer.valueOf(which));
                break;
            case 2:
                this.function.invoke(dialog, Integer.valueOf(which));
                break;
            case 3:
                this.function.invoke(dialog, Integer.valueOf(which));
                break;
            default:
                this.function.invoke(dialog, Integer.valueOf(which));
                break;
        }
    }
}
