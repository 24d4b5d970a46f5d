/*
 * Asynchronous result of a group snapshot. The REST body is the list of the created snapshots'
 * inventories, which is null until a handler sets it.
 */
package org.fenlario.header.storage.snapshot;

import java.util.List;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APICreateVolumesSnapshotEvent extends APIEvent {
    private List<VolumeSnapshotInventory> inventories;

    public APICreateVolumesSnapshotEvent() {
        super(null);
    }

    public APICreateVolumesSnapshotEvent(String apiId) {
        super(apiId);
    }

    public List<VolumeSnapshotInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VolumeSnapshotInventory> inventories) {
        this.inventories = inventories;
    }
}
