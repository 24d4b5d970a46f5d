/*
 * API event returned after updating a vCenter, carrying its inventory, which RestResponse maps
 * into the REST body. The example fills name, description, domain, user name and password, and
 * marks the event successful.
 */
package org.fenlario.vmware;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIUpdateVCenterEvent extends APIEvent {
    private VCenterInventory inventory;

    /**
     * The no-argument form passes a null API id, while the id-taking form ties the event to the
     * request it answers.
     */
    public APIUpdateVCenterEvent() {
        super(null);
    }

    public APIUpdateVCenterEvent(String apiId) {
        super(apiId);
    }

    public VCenterInventory getInventory() {
        return inventory;
    }

    public void setInventory(VCenterInventory inventory) {
        this.inventory = inventory;
    }

    public static APIUpdateVCenterEvent __example__(){
        APIUpdateVCenterEvent event = new APIUpdateVCenterEvent();
        VCenterInventory inv = new VCenterInventory();
        inv.setUuid(uuid());
        inv.setName("Test-VCenter");
        inv.setDescription("Test-Description");
        inv.setDomainName("Test-DomainName");
        inv.setUserName("Test-Username");
        inv.setPassword("Test-Password");

        event.setInventory(inv);
        // The success flag is set explicitly on the example event.
        event.setSuccess(true);
        return event;
    }

    /**
     * Returns the same example typed as APIEvent.
     */
    public static APIEvent __example___2() {
        return __example__();
    }
}
