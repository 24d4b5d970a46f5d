/*
 * Reply to the SCSI LUN query, holding the matched ScsiLunInventory records; allTo names
 * inventories as the field the REST response is built from.
 */
package org.fenlario.header.storageDevice;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryScsiLunReply extends APIQueryReply {
    private List<ScsiLunInventory> inventories;

    public List<ScsiLunInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<ScsiLunInventory> inventories) {
        this.inventories = inventories;
    }
}
