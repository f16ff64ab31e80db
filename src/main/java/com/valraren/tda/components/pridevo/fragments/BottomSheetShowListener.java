/*
 * When a dialog is shown, stretches a BottomSheetDialog's sheet to full height, opens it expanded
 * and adds a DismissOnHiddenCallback tied to that dialog.
 */
package com.valraren.tda.components.pridevo.fragments;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valraren.tda.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    public static final BottomSheetShowListener INSTANCE = new BottomSheetShowListener();

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = PriceBreakdownBottomSheet.$stable;
        // Other dialog types, and a dialog without a design_bottom_sheet view, are left untouched.
        if (dialogInterface instanceof BottomSheetDialog) {
            View findViewById = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
            if (findViewById != null) {
                ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the sheet fills its parent's
                // height.
                layoutParams.height = -1;
                findViewById.setLayoutParams(layoutParams);
                BottomSheetBehavior from = BottomSheetBehavior.from(findViewById);
                // State 3 is BottomSheetBehavior.STATE_EXPANDED, and a peek height of 0 gives the
                // collapsed state no visible height.
                from.setState(3);
                from.setPeekHeight(0);
                from.addBottomSheetCallback(new DismissOnHiddenCallback(dialogInterface));
            }
        }
    }
}
