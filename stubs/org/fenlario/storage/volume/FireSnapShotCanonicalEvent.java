// Stand-in for the host's helper that fires the canonical events of a volume snapshot; the host
// stand-in has no event subscribers, so a fired event is only logged.
package org.fenlario.storage.volume;

import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotStatus;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class FireSnapShotCanonicalEvent {
    private static final CLogger logger = Utils.getLogger(FireSnapShotCanonicalEvent.class);

    public void fireSnapShotStatusChangedEvent(VolumeSnapshotStatus oldStatus, VolumeSnapshotInventory snapshot) {
        logger.debug(String.format("volume snapshot[uuid:%s] status changed from %s", snapshot.getUuid(), oldStatus));
    }
}
