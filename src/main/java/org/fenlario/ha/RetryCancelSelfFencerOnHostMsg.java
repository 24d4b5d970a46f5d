package org.fenlario.ha;

import java.util.List;

import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Cancels again the self-fencers that failed to cancel on the host for the given primary storages.
 */
public class RetryCancelSelfFencerOnHostMsg extends NeedReplyMessage {
    private HostInventory hostInventory;
    private List<String> primaryStorageUuids;

    public HostInventory getHostInventory() {
        return hostInventory;
    }

    public void setHostInventory(HostInventory hostInventory) {
        this.hostInventory = hostInventory;
    }

    public List<String> getPrimaryStorageUuids() {
        return primaryStorageUuids;
    }

    public void setPrimaryStorageUuids(List<String> primaryStorageUuids) {
        this.primaryStorageUuids = primaryStorageUuids;
    }
}
