/*
 * Builds and shows a PIN dialog that toggles the manager's draft mode, using the caller-set
 * hostActivity and startupTimer fields. On OK the entered PIN is checked. A match flips draftMode,
 * stores it in shared preferences, cancels the startup timer and relaunches the app. A mismatch
 * keeps the dialog open and blinks a wrong-PIN message. Abort only dismisses the dialog.
 */
package com.sydalio.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.context.LocalizationHelper;

public class LoginDialogRunnable implements Runnable
{
    /**
     * Both fields must be set before run(). run() reaches the draft flag, secret, context and
     * overlay through startupTimer.manager.
     */
    public Activity hostActivity;
    public SydalioManager.StartupTimer startupTimer;

    @Override
    public final void run()
    {
        final Dialog loginDialog = new Dialog(hostActivity);
        loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginDialog.setContentView(R.layout.sydalio_login);
        ((TextView)loginDialog.findViewById(R.id.sydalio_pin_title)).setText((startupTimer.manager.draftMode ? "Disable Draft Mode" : "Enable Draft Mode"));
        Button okButton = (Button)loginDialog.findViewById(R.id.sydalio_button_ok);
        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                String inputPin = ((EditText) loginDialog.findViewById(R.id.sydalio_password)).getText().toString();
                SydalioManager manager = startupTimer.manager;
                // The PIN is the first four characters of the API secret, compared
                // case-insensitively. substring throws if the secret has fewer than four
                // characters.
                String shortPin = manager.database.apiSecret.substring(0, 4);

                if (inputPin.equalsIgnoreCase(shortPin))
                {
                    manager = startupTimer.manager;
                    boolean draftMode = manager.draftMode;
                    boolean newDraftMode = !draftMode;
                    // The flag flips, and the draft overlay is removed only when draft mode is
                    // being switched off.
                    if (draftMode != newDraftMode)
                    {
                        manager.draftMode = newDraftMode;
                        if (!newDraftMode)
                        {
                            manager.removeDraftOverlay();
                        }
                    }
                    manager = startupTimer.manager;
                    // The new flag is saved under isInDraftMode with a synchronous commit, so it
                    // is written before the process exits below.
                    SharedPreferences.Editor editor = LocalizationHelper.preferences.edit();
                    editor.putBoolean("isInDraftMode", manager.draftMode);
                    editor.commit();

                    loginDialog.dismiss();

                    startupTimer.manager.startupTimer.cancel();
                    final Activity activity = LocalizationHelper.getCurrentActivity();
                    // With no current activity the dialog is just dismissed and no relaunch
                    // happens.
                    if (activity != null)
                    {
                        // restart the app
                        Intent i = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
                        // CLEAR_TOP on the app's launch intent starts its entry activity. The
                        // current activity then finishes, and System.exit(0) ends the whole
                        // process.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(i);
                        activity.finish();
                        System.exit(0);
                    }
                }
                else
                {
                    // Wrong PIN: the dialog stays open so the user can try again.
                    EditText pin = (EditText)loginDialog.findViewById(R.id.sydalio_password);
                    pin.clearAnimation();
                    TextView pinText = (TextView)loginDialog.findViewById(R.id.sydalio_pin_text);
                    pinText.setText(startupTimer.manager.context.getString(R.string.ID_SYDALIO_WRONG_PIN));
                    // Alpha goes from 1 to 0 over 200 ms, then repeats once in reverse back to 1,
                    // so one blink lasts 400 ms.
                    Animation anim = new AlphaAnimation(1.0f, 0.0f);
                    anim.setDuration(200); //You can manage the time of the blink with this parameter
                    anim.setInterpolator(new LinearInterpolator());
                    anim.setRepeatCount(1);
                    anim.setRepeatMode(Animation.REVERSE);
                    pinText.startAnimation(anim);
                }
            }
        });

        Button abortButton = (Button)loginDialog.findViewById(R.id.sydalio_button_abort);
        abortButton.setOnClickListener(new DialogDismissListener(loginDialog));

        // The draft overlay is removed before the dialog appears, whatever the current mode.
        startupTimer.manager.removeDraftOverlay();

        loginDialog.show();
        // Asks for the soft keyboard to be shown so the PIN can be typed right away.
        loginDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
