// Stand-in for the host's one volume to delete with the policy it is deleted with.
package org.fenlario.header.volume;

public class VolumeDeletionStruct {
    private VolumeInventory inventory;
    private String deletionPolicy;
    private boolean detachBeforeDeleting;

    public VolumeInventory getInventory() {
        return inventory;
    }

    public void setInventory(VolumeInventory inventory) {
        this.inventory = inventory;
    }

    public String getDeletionPolicy() {
        return deletionPolicy;
    }

    public void setDeletionPolicy(String deletionPolicy) {
        this.deletionPolicy = deletionPolicy;
    }

    public boolean isDetachBeforeDeleting() {
        return detachBeforeDeleting;
    }

    public void setDetachBeforeDeleting(boolean detachBeforeDeleting) {
        this.detachBeforeDeleting = detachBeforeDeleting;
    }
}
