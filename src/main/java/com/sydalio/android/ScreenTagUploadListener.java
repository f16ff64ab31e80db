/*
 * On click, picks a screen tag and asks the manager to capture and upload a screenshot for it.
 * Text typed in the input field takes priority over the spinner selection. The upload outcome goes
 * to the debug log and is shown as a toast through ToastRunnable on the main thread.
 */
package com.sydalio.android;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;


import app.context.LocalizationHelper;
import app.context.ResultCallback;
import app.localization.AppLog;

public class ScreenTagUploadListener implements View.OnClickListener {
    public final SydalioManager sydalio;
    public final EditText tagInput;

    public ScreenTagUploadListener(SydalioManager sydalio, EditText tagInput) {
        this.sydalio = sydalio;
        this.tagInput = tagInput;
    }

    @Override
    public final void onClick(View view) {
        Spinner screenTagSelect = sydalio.overlayView.findViewById(R.id.sydalio_spinner_screentag_select);
        // The tag stays null when the spinner has no selection and the field is empty, and that
        // null is passed on to captureScreenshot.
        String tag = screenTagSelect.getSelectedItem() != null ? (String) screenTagSelect.getSelectedItem() : null;
        String customTag = tagInput.getText().toString();
        if (!customTag.equals("")) {
            tag = customTag;
        }

        // Copied into a final local so the anonymous callback can put it in the success message.
        final String finalTag = tag;
        sydalio.captureScreenshot(tag, LocalizationHelper.isFlutterPlugin(), new ResultCallback() {
            @Override
            public final void onResult(Object result) {
                // The result is unboxed as a Boolean, so a null or non-Boolean result throws here.
                boolean success = (Boolean) result;
                String message = "Failed to upload screenshot!";
                if (success) {
                    message = "Successfully uploaded screenshot for tag: " + finalTag + "!";
                }
                AppLog.debug(message);
                // This listener is passed as the owner because ToastRunnable reaches the manager's
                // context through it.
                sydalio.postToMain(new ToastRunnable(ScreenTagUploadListener.this, message), 0L);
            }
        });

    }
}
