package org.fenlario.header.storage.snapshot;

import java.util.Map;
import org.fenlario.header.core.Completion;

/**
 * Runs before a VM's volumes are snapshotted live. An extension may change the host message, or
 * set "needTakeSnapshotOnHypervisor" / "needBlockStreamOnHypervisor" in data to false when it
 * takes the snapshots itself.
 */
public interface BeforeTakeLiveSnapshotsOnVolumes {
    void beforeTakeLiveSnapshotsOnVolumes(CreateVolumesSnapshotOverlayInnerMsg msg, TakeVolumesSnapshotOnKvmMsg tmsg, Map data, Completion completion);
}
