/*
 * Reply holding the pinning as a single string.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

/**
 * The emulator pinning of a VM.
 */
@RestResponse(fieldsTo = {"all"})
public class APIGetVmEmulatorPinningReply extends APIReply {
    // Same String type that APISetVmEmulatorPinningMsg takes. Null until set.
    private String emulatorPinning;

    public String getEmulatorPinning() {
        return emulatorPinning;
    }

    public void setEmulatorPinning(String emulatorPinning) {
        this.emulatorPinning = emulatorPinning;
    }
}
