/*
 * Carries the per-volume results, one TakeSnapshotsOnKvmResultStruct each; the list stays null
 * until setSnapshotsResults is called.
 */
package org.fenlario.header.storage.snapshot;

import java.util.List;
import org.fenlario.header.message.MessageReply;

public class TakeVolumesSnapshotOnKvmReply extends MessageReply {
    private List<TakeSnapshotsOnKvmResultStruct> snapshotsResults;

    public List<TakeSnapshotsOnKvmResultStruct> getSnapshotsResults() {
        return snapshotsResults;
    }

    public void setSnapshotsResults(List<TakeSnapshotsOnKvmResultStruct> snapshotsResults) {
        this.snapshotsResults = snapshotsResults;
    }
}
