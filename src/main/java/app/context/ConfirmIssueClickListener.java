package app.context;

import android.view.View;
import android.widget.EditText;

import app.localization.AppLog;

import com.sydalio.android.SydalioManager;

/**.
 * Submit the issue and close the overlay.
 */
public class ConfirmIssueClickListener implements View.OnClickListener{

    public final SydalioManager owner;
    public final EditText titleField;
    public final EditText descriptionField;

    /**.
     * Setup the instance to work on the objects.
     *
     * @param owner The object holding the overlay
     * @param titleField The title of the issue
     * @param descriptionField The details of the issue
     */
    public ConfirmIssueClickListener(SydalioManager owner, final EditText titleField, final EditText descriptionField){
        this.owner = owner;
        this.titleField = titleField;
        this.descriptionField = descriptionField;
    }

    /**.
     * Create the issue and close the window.
     *
     * @param view the view that was clicked
     */
    @Override
    public final void onClick(View view) {
        final String summary = titleField.getText().toString();
        final String description = descriptionField.getText().toString();

        if (!owner.database.settingsLoaded) {
            AppLog.error("Trying to request an issue tag before DB is ready");
        } else {
            final CreateJiraIssueTask reportIssue = new CreateJiraIssueTask(owner, summary, description, owner);
            if (owner.useBackgroundThread) {
                owner.postToBackground(reportIssue);
            } else {
                reportIssue.run();
            }
        }
        SydalioManager.removeSecondaryOverlay(this.owner);
    }
}
