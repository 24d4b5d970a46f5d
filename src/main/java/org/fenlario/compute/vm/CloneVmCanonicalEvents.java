package org.fenlario.compute.vm;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.EventFacade;
import java.util.List;

import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupRefInventory;

/**
 * Events that cloning a VM fires.
 */
public class CloneVmCanonicalEvents {
    public static final String VM_INNER_SNAPSHOT_CREATED_PATH = "/vm/clone/inner-snapshot/created";

    /**
     * A snapshot was taken of a volume of a VM for cloning it.
     */
    public static class VmInnerSnapshotCreated {
        public String vmInstanceUuid;
        public String primaryStorageUuid;
        public VolumeSnapshotInventory volumeSnapshot;
        /**
         * The members of the snapshot group taken, when the whole VM was snapshotted at once.
         */
        public List<VolumeSnapshotGroupRefInventory> snapshotInventoryList;

        public void fire() {
            EventFacade evtf = Platform.getComponentLoader().getComponent(EventFacade.class);
            evtf.fire(VM_INNER_SNAPSHOT_CREATED_PATH, this);
        }
    }
}
