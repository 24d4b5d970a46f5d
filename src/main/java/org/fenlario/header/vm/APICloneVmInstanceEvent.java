/*
 * Reply to APICloneVmInstanceMsg, with RestResponse allTo naming result. Both constructors call
 * super, the no-argument one with a null api id.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * One result per name asked, failed clones carrying their error.
 */
@RestResponse(allTo = "result")
public class APICloneVmInstanceEvent extends APIEvent {
    /**
     * Null until setResult is called.
     */
    private CloneVmInstanceResults result;

    public APICloneVmInstanceEvent() {
        super(null);
    }

    public APICloneVmInstanceEvent(String apiId) {
        super(apiId);
    }

    public CloneVmInstanceResults getResult() {
        return result;
    }

    public void setResult(CloneVmInstanceResults result) {
        this.result = result;
    }
}
