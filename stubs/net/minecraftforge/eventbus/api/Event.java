// Stand-in for Forge 1.18.2's event bus (the host, absent here): written from the mod's calls.
package net.minecraftforge.eventbus.api;

/** Base of every event: a posted event can be canceled and can carry a result. */
public class Event {
    private boolean canceled;
    private Result result = Result.DEFAULT;

    public Event() {
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result value) {
        result = value;
    }

    public enum Result {
        DENY, DEFAULT, ALLOW
    }
}
