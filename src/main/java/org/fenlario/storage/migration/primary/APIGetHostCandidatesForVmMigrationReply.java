/*
 * Carries the candidate hosts back to the caller of APIGetHostCandidatesForVmMigrationMsg as host
 * inventories; the list stays null until a handler sets it.
 */
package org.fenlario.storage.migration.primary;

import java.util.List;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.APIReply;

/**
 * Lists the hosts a VM can move to.
 */
public class APIGetHostCandidatesForVmMigrationReply extends APIReply {
    private List<HostInventory> inventories;

    public List<HostInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<HostInventory> inventories) {
        this.inventories = inventories;
    }
}
