/*
 * Reply with one on or off flag.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

/**
 * The NUMA setting of a VM.
 */
@RestResponse(fieldsTo = {"all"})
public class APIGetVmNumaReply extends APIReply {
    // Primitive boolean, so an unfilled reply reads false.
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
