package cn.drarara.hce.util.task.supwisdom;

/**
 * Suspending the Supwisdom card from the pay-code page. Nothing in the app starts a suspension, so
 * there is never a request to cancel.
 */
public class SupwisdomSuspendTask {

    public void cancelTasks() {
    }
}
