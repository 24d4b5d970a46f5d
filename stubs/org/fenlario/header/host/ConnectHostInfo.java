// Stand-in for the host's facts passed to a host's connect hook.
package org.fenlario.header.host;

public class ConnectHostInfo {
    private boolean newAdded;

    public boolean isNewAdded() {
        return newAdded;
    }

    public void setNewAdded(boolean newAdded) {
        this.newAdded = newAdded;
    }
}
