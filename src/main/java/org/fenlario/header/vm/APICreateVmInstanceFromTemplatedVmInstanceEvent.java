/*
 * Reply to APICreateVmInstanceFromTemplatedVmInstanceMsg, reusing CloneVmInstanceResults as
 * APICloneVmInstanceEvent does.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * allTo names result; the no-argument constructor passes a null api id.
 */
@RestResponse(allTo = "result")
public class APICreateVmInstanceFromTemplatedVmInstanceEvent extends APIEvent {
    /**
     * Null until setResult is called.
     */
    private CloneVmInstanceResults result;

    public APICreateVmInstanceFromTemplatedVmInstanceEvent() {
        super(null);
    }

    public APICreateVmInstanceFromTemplatedVmInstanceEvent(String apiId) {
        super(apiId);
    }

    public CloneVmInstanceResults getResult() {
        return result;
    }

    public void setResult(CloneVmInstanceResults result) {
        this.result = result;
    }
}
