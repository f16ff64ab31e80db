/*
 * Opens the issue entry form as a floating window when its view is clicked. The owner's
 * secondaryOverlay field is the shared state: a non-null value blocks a second form, the inflated
 * layout is stored there, and it is reset to null if the window cannot be added, so a later click
 * can try again. The cancel button gets a listener that closes the form, and the confirm button
 * gets one that submits the typed title and description.
 */
package app.context;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import app.localization.AppLog;

import com.sydalio.android.R;
import com.sydalio.android.SydalioManager;

/**.
 * Show the overlay for creating an issue.
 */
public class ShowIssueOverlayListener implements View.OnClickListener{

    public final SydalioManager owner;

    /**.
     * Setup the class for the click event.
     *
     * @param owner The object holding the overlay
     */
    public ShowIssueOverlayListener(SydalioManager owner){

        this.owner = owner;
    }

    /**.
     * Add the issue overlay if one isn't already active.
     *
     * @param view The view that was clicked
     */
    @Override
    public final void onClick(final View view) {
        if (owner.secondaryOverlay != null) {
            AppLog.debug("Create Issue Overlay is already active! Can't add!");
        } else {
            final int layoutType;

            // Android O and later require TYPE_APPLICATION_OVERLAY for app overlay windows, so
            // TYPE_PHONE is used only on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutType = WindowManager.LayoutParams.TYPE_PHONE;
            }

            final LayoutInflater inflater = (LayoutInflater) owner.context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the WindowManager params below, not the layout's root
            // attributes, set the window's size and position.
            owner.secondaryOverlay = (ViewGroup) inflater.inflate(R.layout.sydalio_issue_creation_overlay, null);
            final WindowManager wm = (WindowManager) owner.context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

            int maxHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Full width and as tall as its content, pinned to the top center; the translucent
            // format lets transparent areas show what lies behind.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    maxHeight,
                    layoutType,
                    WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

            // These fields go to the confirm listener, which reads their text only when confirm is
            // pressed.
            final EditText mTitle = (EditText) owner.secondaryOverlay.findViewById(R.id.sydalio_edit_text_title);
            final EditText mDescription = (EditText) owner.secondaryOverlay.findViewById(R.id.sydalio_edit_text_description);


            final Button cancel = (Button) owner.secondaryOverlay.findViewById(R.id.sydalio_button_cancel_issue);
            cancel.setOnClickListener(new CancelIssueClickListener(this.owner));

            final Button confirm = (Button) owner.secondaryOverlay.findViewById(R.id.sydalio_button_confirm_issue);
            confirm.setOnClickListener(new ConfirmIssueClickListener(this.owner, mTitle, mDescription));

            try {
                if (wm != null) {
                    wm.addView(owner.secondaryOverlay, params);
                } else {
                    // A missing window manager goes through the same cleanup as a failed addView.
                    throw new Exception();
                }
            } catch (final Exception e) {
                AppLog.debug("Error adding issue overlay : %s", e);
                // Clearing the field reopens the guard above, so the next click inflates a fresh
                // form.
                owner.secondaryOverlay = null;
            }
        }
    }
}
