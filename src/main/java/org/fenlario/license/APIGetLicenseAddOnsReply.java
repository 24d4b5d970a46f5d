/*
 * Reply listing LicenseAddOnInventory entries, with the whole body mapped to an addons field.
 */
package org.fenlario.license;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "addons")
public class APIGetLicenseAddOnsReply extends APIReply {
    /**
     * Null until setAddons is called; the example sets an empty list instead of leaving it null.
     */
    private List<LicenseAddOnInventory> addons;

    public List<LicenseAddOnInventory> getAddons() {
        return addons;
    }

    public void setAddons(List<LicenseAddOnInventory> addons) {
        this.addons = addons;
    }

    public static APIGetLicenseAddOnsReply __example__() {
        APIGetLicenseAddOnsReply reply = new APIGetLicenseAddOnsReply();
        reply.setAddons(new ArrayList<>());
        return reply;
    }
}
