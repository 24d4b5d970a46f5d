/*
 * Carries the full host inventory and the uuids of the primary storages to retry. As a
 * NeedReplyMessage, its sender expects a reply.
 */
package org.fenlario.ha;

import java.util.List;

import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Sets up again the self-fencers that failed on the host for the given primary storages.
 */
public class RetrySetupSelfFencerOnHostMsg extends NeedReplyMessage {
    private HostInventory hostInventory;
    /**
     * Only the listed storages are retried, and the setter keeps the given list itself rather than
     * a copy.
     */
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
