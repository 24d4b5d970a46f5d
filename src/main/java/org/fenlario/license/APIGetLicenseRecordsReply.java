/*
 * Reply to the records request, carrying a page of LicenseHistoryInventory entries and a total,
 * with every field mapped into the response.
 */
package org.fenlario.license;

import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.license.entity.LicenseHistoryInventory;
import org.fenlario.utils.CollectionDSL;

@RestResponse(fieldsTo = "all")
public class APIGetLicenseRecordsReply extends APIReply {
    private List<LicenseHistoryInventory> inventories;
    /**
     * Boxed Long, so it stays null when the handler does not set it, which is distinct from a
     * count of zero.
     */
    private Long total;

    public List<LicenseHistoryInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<LicenseHistoryInventory> inventories) {
        this.inventories = inventories;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public static APIGetLicenseRecordsReply __example__() {
        APIGetLicenseRecordsReply reply = new APIGetLicenseRecordsReply();

        reply.setInventories(CollectionDSL.list(
                LicenseHistoryInventory.__example__()
        ));

        // One, matching the single example inventory in the list.
        reply.setTotal(1L);
        return reply;
    }
}
