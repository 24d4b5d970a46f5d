package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Success or error of the emulator pinning change.
 */
@RestResponse
public class APISetVmEmulatorPinningEvent extends APIEvent {
    public APISetVmEmulatorPinningEvent() {
    }

    public APISetVmEmulatorPinningEvent(String apiId) {
        super(apiId);
    }
}
