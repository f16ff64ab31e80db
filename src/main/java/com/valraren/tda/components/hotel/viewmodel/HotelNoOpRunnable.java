/*
 * A Task whose run does nothing, offered as five shared constants; since the constructor stores
 * nothing, STEP_0 through STEP_4 behave identically and can be swapped for one another.
 */
package com.valraren.tda.components.hotel.viewmodel;

import functions.Task;

public final class HotelNoOpRunnable implements Task {
    public static final HotelNoOpRunnable STEP_0 = new HotelNoOpRunnable(0);
    public static final HotelNoOpRunnable STEP_1 = new HotelNoOpRunnable(1);
    public static final HotelNoOpRunnable STEP_2 = new HotelNoOpRunnable(2);
    public static final HotelNoOpRunnable STEP_3 = new HotelNoOpRunnable(3);
    public static final HotelNoOpRunnable STEP_4 = new HotelNoOpRunnable(4);

    // The step argument is ignored.
    public HotelNoOpRunnable(int step) {
    }

    @Override
    public final void run() {
        // Intentionally does nothing.
    }
}
