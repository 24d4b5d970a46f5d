// Stand-in for the host's structure of a snapshot being taken: the snapshot, its parent and whether it starts a chain.

package org.fenlario.header.storage.snapshot;

public class VolumeSnapshotStruct {
    private VolumeSnapshotInventory current;
    private VolumeSnapshotInventory parent;
    private boolean fullSnapshot;
    private boolean newChain;

    public VolumeSnapshotInventory getCurrent() {
        return current;
    }

    public void setCurrent(VolumeSnapshotInventory current) {
        this.current = current;
    }

    public VolumeSnapshotInventory getParent() {
        return parent;
    }

    public void setParent(VolumeSnapshotInventory parent) {
        this.parent = parent;
    }

    public boolean isFullSnapshot() {
        return fullSnapshot;
    }

    public void setFullSnapshot(boolean fullSnapshot) {
        this.fullSnapshot = fullSnapshot;
    }

    public boolean isNewChain() {
        return newChain;
    }

    public void setNewChain(boolean newChain) {
        this.newChain = newChain;
    }
}
