// Stand-in for the host's APIDeleteMessage: an API message deleting a resource, in Permissive mode
// (refused while something depends on it) or Enforcing mode.
package org.fenlario.header.message;

public abstract class APIDeleteMessage extends APIMessage {
    public enum DeletionMode {
        Permissive,
        Enforcing
    }

    private String deleteMode = DeletionMode.Permissive.toString();

    public String getDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(String deleteMode) {
        this.deleteMode = deleteMode;
    }

    public DeletionMode getDeletionMode() {
        return DeletionMode.valueOf(deleteMode);
    }
}
