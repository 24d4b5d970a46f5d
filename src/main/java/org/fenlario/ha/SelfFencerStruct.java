package org.fenlario.ha;

import java.util.List;

import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;

/**
 * What a self-fencer is set up or cancelled with: the host and the primary storages it watches.
 */
public class SelfFencerStruct {
    private HostInventory host;
    private List<PrimaryStorageInventory> primaryStorage;

    public HostInventory getHost() {
        return host;
    }

    public void setHost(HostInventory host) {
        this.host = host;
    }

    public List<PrimaryStorageInventory> getPrimaryStorage() {
        return primaryStorage;
    }

    public void setPrimaryStorage(List<PrimaryStorageInventory> primaryStorage) {
        this.primaryStorage = primaryStorage;
    }
}
