/*
 * Result event of creating a mini cluster, carrying its ClusterInventory; the @RestResponse allTo
 * attribute names inventory as the field the response maps to.
 */
package org.fenlario.header.cluster;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateMiniClusterEvent extends APIEvent {
    private ClusterInventory inventory;

    /**
     * Passes null as the API id.
     */
    public APICreateMiniClusterEvent() {
        super(null);
    }

    public APICreateMiniClusterEvent(String apiId) {
        super(apiId);
    }

    public ClusterInventory getInventory() {
        return inventory;
    }

    public void setInventory(ClusterInventory inventory) {
        this.inventory = inventory;
    }
}
