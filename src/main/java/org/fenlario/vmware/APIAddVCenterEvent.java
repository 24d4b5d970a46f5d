/*
 * API event returned after adding a vCenter. It carries the new vCenter's inventory and the
 * resources skipped during the add, and RestResponse maps both fields into the REST body. The
 * static example builders produce a sample event with one skipped VM and an enabled, connected
 * vCenter over HTTPS.
 */
package org.fenlario.vmware;

import java.util.Collections;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.header.vm.VmInstanceInventory;

@RestResponse(fieldsTo = {"inventory", "skippedResources"})
public class APIAddVCenterEvent extends APIEvent {
    private VCenterInventory inventory;
    private SkippedResources skippedResources;

    // The no-argument form passes a null API id, while the id-taking form ties the event to the
    // request it answers.
    public APIAddVCenterEvent() {
        super(null);
    }

    public APIAddVCenterEvent(String apiId) {
        super(apiId);
    }

    public SkippedResources getSkippedResources() {
        return skippedResources;
    }

    public void setSkippedResources(SkippedResources skippedResources) {
        this.skippedResources = skippedResources;
    }

    public VCenterInventory getInventory() {
        return inventory;
    }

    public void setInventory(VCenterInventory inventory) {
        this.inventory = inventory;
    }

    // State and status are stored as the strings of the VCenterState and VCenterStatus enum names,
    // not as the enum values.
    public static APIAddVCenterEvent __example__(){
        APIAddVCenterEvent event = new APIAddVCenterEvent();
        SkippedResources res = new SkippedResources();
        VmInstanceInventory skipSyncVm = new VmInstanceInventory();
        skipSyncVm.setUuid("example");
        skipSyncVm.setName("exampleVm");
        res.setVmInstances(Collections.singleton(skipSyncVm));
        VCenterInventory inv = new VCenterInventory();
        inv.setState(VCenterState.Enabled.toString());
        inv.setStatus(VCenterStatus.Connected.toString());
        inv.setName("vc1");
        inv.setHttps(true);
        inv.setUuid(uuid());
        inv.setDomainName("domain.example");
        inv.setUserName("admin@domain.example");
        event.setInventory(inv);
        event.setSkippedResources(res);
        return event;
    }

    // Returns the same example typed as APIEvent.
    public static APIEvent __example___2() {
        return __example__();
    }
}
