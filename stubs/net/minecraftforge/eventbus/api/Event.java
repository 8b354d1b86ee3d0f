// Stand-in for Forge's Event: as in Forge, only an event that can be cancelled may be.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    /** Here every event can be cancelled unless its class says otherwise. */
    public boolean isCancelable() {
        return true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
        }
        this.canceled = canceled;
    }
}
