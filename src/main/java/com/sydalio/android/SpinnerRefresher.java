/*
 * Runnable that replaces the entries of the screen-tag spinner with the given list of strings. It
 * reaches the spinner through the holder's owner overlay view.
 */
package com.sydalio.android;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

import app.context.ScreenTagCallback;

public class SpinnerRefresher implements Runnable
{
    public final ScreenTagCallback holder;
    public final List items;

    public SpinnerRefresher(ScreenTagCallback holder, List items)
    {
        this.holder = holder;
        this.items = items;
    }

    @Override
    public final void run()
    {
        Spinner spinner = holder.owner.overlayView.findViewById(R.id.sydalio_spinner_screentag_select);
        // Assumes the spinner already has an ArrayAdapter. clear() then add() reuses that adapter,
        // and each item is cast to String as it is read.
        ArrayAdapter adapter = (ArrayAdapter) spinner.getAdapter();
        adapter.clear();

        for (String s : (List<String>)items)
        {
            adapter.add(s);
        }
    }
}
