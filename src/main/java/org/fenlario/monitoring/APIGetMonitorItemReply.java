/*
 * Reply carrying the monitor items that matched the requested resource type; the REST response is
 * built from the inventories field.
 */
package org.fenlario.monitoring;

import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.monitoring.items.MonitorItem;

@RestResponse(allTo = "inventories")
public class APIGetMonitorItemReply extends APIReply {
    private List<MonitorItem> inventories;

    public void setInventories(List<MonitorItem> inventories) {
        this.inventories = inventories;
    }
}
