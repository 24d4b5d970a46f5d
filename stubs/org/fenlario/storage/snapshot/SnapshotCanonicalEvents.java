// Stand-in for the host's canonical events of volume snapshots; the host stand-in has no event
// subscribers, so a fired event is only logged.
package org.fenlario.storage.snapshot;

import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class SnapshotCanonicalEvents {
    private static final CLogger logger = Utils.getLogger(SnapshotCanonicalEvents.class);

    /**
     * A snapshot the system took by itself (before a resize, for example).
     */
    public static class InnerVolumeSnapshotCreated {
        private final String volumeUuid;
        private final String primaryStorageUuid;
        private final VolumeSnapshotInventory snapshot;

        public InnerVolumeSnapshotCreated(String volumeUuid, String primaryStorageUuid, VolumeSnapshotInventory snapshot) {
            this.volumeUuid = volumeUuid;
            this.primaryStorageUuid = primaryStorageUuid;
            this.snapshot = snapshot;
        }

        public void fire() {
            logger.debug(String.format("snapshot[uuid:%s] of volume[uuid:%s] on primary storage[uuid:%s] created by the system",
                    snapshot.getUuid(), volumeUuid, primaryStorageUuid));
        }
    }
}
