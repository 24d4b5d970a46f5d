// Stand-in for the host's DeletionMessage: an internal message deleting a resource, forced or not.
package org.fenlario.header.message;

public abstract class DeletionMessage extends NeedReplyMessage {
    private boolean forceDelete;

    public boolean isForceDelete() {
        return forceDelete;
    }

    public void setForceDelete(boolean forceDelete) {
        this.forceDelete = forceDelete;
    }
}
