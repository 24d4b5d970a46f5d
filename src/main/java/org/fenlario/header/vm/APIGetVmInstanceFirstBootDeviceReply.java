/*
 * Reply with one string field, exposed through fieldsTo "all".
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

/**
 * The first boot device of a VM.
 */
@RestResponse(fieldsTo = {"all"})
public class APIGetVmInstanceFirstBootDeviceReply extends APIReply {
    // Holds the device as plain text. Null when the reply is built but never filled.
    private String firstBootDevice;

    public String getFirstBootDevice() {
        return firstBootDevice;
    }

    public void setFirstBootDevice(String firstBootDevice) {
        this.firstBootDevice = firstBootDevice;
    }
}
