/*
 * Reply event for the U-key status request, whose whole body maps to a list of UKeyInventory
 * entries.
 */
package org.fenlario.license;

import java.util.Collections;
import java.util.List;

import org.fenlario.header.managementnode.ManagementNodeVO;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIGetLicenseUKeyStatusEvent extends APIEvent {
    /**
     * Null until set; the no-argument constructor passes a null api id to the superclass.
     */
    private List<UKeyInventory> inventories;

    public APIGetLicenseUKeyStatusEvent(String apiId) {
        super(apiId);
    }

    public APIGetLicenseUKeyStatusEvent() {
        super(null);
    }

    public List<UKeyInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<UKeyInventory> inventories) {
        this.inventories = inventories;
    }

    public static APIGetLicenseUKeyStatusEvent __example__() {
        APIGetLicenseUKeyStatusEvent evt = new APIGetLicenseUKeyStatusEvent();
        UKeyInventory inv = new UKeyInventory();
        inv.setStatus(UKeyStatus.Ready);
        inv.setKeyId("0123456789abcdef");
        inv.setManagementNodeUuid(uuid(ManagementNodeVO.class));
        // singletonList is immutable, so the example's list can be read but not added to; it holds
        // one Ready key on a generated ManagementNodeVO uuid.
        evt.setInventories(Collections.singletonList(inv));
        return evt;
    }
}
