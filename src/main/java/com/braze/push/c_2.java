/*
 * Holds only a private static log tag, obtained from BrazeLogger for this class.
 */
package com.braze.push;

import com.braze.support.BrazeLogger;

public class c_2 {
    private static final String TAG = BrazeLogger.getBrazeLogTag(c_2.class);
}
