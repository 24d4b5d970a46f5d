/*
 * Reply to the license-info request, holding one LicenseInventory and a list of
 * AdditionalLicenseInfo entries, both mapped out as fields of the response. Additional infos are
 * appended through addAdditionalLicenseInfos, possibly over several calls, while a read failure is
 * kept separately in additionalLicenseError.
 */
package org.fenlario.license;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(fieldsTo = {"inventory", "additions"})
public class APIGetLicenseInfoReply extends APIReply {
    private LicenseInventory inventory;
    // Starts as an empty list so that appending works without a setter call first. setAdditions
    // replaces the list outright, and if it is given null, the next non-null append throws
    // NullPointerException.
    private List<AdditionalLicenseInfo> additions = new ArrayList<>();

    public LicenseInventory getInventory() {
        return inventory;
    }

    public void setInventory(LicenseInventory inventory) {
        this.inventory = inventory;
    }

    // Set when an additional license could not be read; the other additions are still reported.
    private ErrorCode additionalLicenseError;

    /**
     * A null list (a factory that found nothing) adds nothing.
     */
    public void addAdditionalLicenseInfos(List<AdditionalLicenseInfo> infos) {
        // addAll keeps order and duplicates: two calls with lists of 2 and 3 entries leave 5
        // entries in the list.
        if (infos != null) {
            additions.addAll(infos);
        }
    }

    public ErrorCode getAdditionalLicenseError() {
        return additionalLicenseError;
    }

    public void setAdditionalLicenseError(ErrorCode additionalLicenseError) {
        this.additionalLicenseError = additionalLicenseError;
    }

    public List<AdditionalLicenseInfo> getAdditions() {
        return additions;
    }

    public void setAdditions(List<AdditionalLicenseInfo> additions) {
        this.additions = additions;
    }

    public static APIGetLicenseInfoReply __example__() {
        // The example fills only the inventory, leaving additions empty and additionalLicenseError
        // null.
        APIGetLicenseInfoReply reply = new APIGetLicenseInfoReply();

        LicenseInventory inventory = new LicenseInventory();
        inventory.setUser("example");
        inventory.setLicenseRequest("example request");
        inventory.setPlatformId("a95d3ee34r");
        inventory.setIssuedDate("2017-01-19T14:31:06.291+08:00");
        inventory.setHostNum(10);
        inventory.setExpired(true);
        inventory.setLicenseType("Free");
        inventory.setManagementNodeUuid(uuid());

        reply.setInventory(inventory);
        return reply;
    }
}
