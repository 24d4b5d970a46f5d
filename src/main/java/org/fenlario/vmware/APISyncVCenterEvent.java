/*
 * API event returned after syncing a vCenter. It carries only the resources the sync skipped,
 * which RestResponse maps into the REST body, and the example reports one skipped VM.
 */
package org.fenlario.vmware;

import java.util.Collections;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.header.vm.VmInstanceInventory;

@RestResponse(allTo = "skippedResources")
public class APISyncVCenterEvent extends APIEvent {
    private SkippedResources skippedResources;

    public SkippedResources getSkippedResources() {
        return skippedResources;
    }

    public void setSkippedResources(SkippedResources skippedResources) {
        this.skippedResources = skippedResources;
    }

    /**
     * Takes the id of the API request it answers, while the no-argument form below leaves that id
     * null.
     */
    public APISyncVCenterEvent(String apiId) {
        super(apiId);
    }

    public APISyncVCenterEvent() {
        super(null);
    }

    public static APISyncVCenterEvent __example__() {
        APISyncVCenterEvent event = new APISyncVCenterEvent();
        SkippedResources res = new SkippedResources();
        VmInstanceInventory skipSyncVm = new VmInstanceInventory();
        skipSyncVm.setUuid("example");
        skipSyncVm.setName("exampleVm");
        res.setVmInstances(Collections.singleton(skipSyncVm));
        event.setSkippedResources(res);
        return event;
    }

    /**
     * Returns the same example typed as APIEvent.
     */
    public static APIEvent __example___2() {
        return __example__();
    }
}
