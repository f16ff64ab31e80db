package app.context;

import android.widget.Toast;

/**.
 * Show the user a short toast message.
 */
public class ToastRunnable implements Runnable{

    public final CreateJiraIssueTask parent;
    public final String message;

    /**.
     * Setup the instance to access objects
     *
     * @param parent The task whose owner provides the context
     * @param message The information to be displayed
     */
    public ToastRunnable(CreateJiraIssueTask parent, final String message){

        this.parent = parent;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(this.parent.owner.context.getApplicationContext(), this.message, Toast.LENGTH_SHORT).show();
    }
}
