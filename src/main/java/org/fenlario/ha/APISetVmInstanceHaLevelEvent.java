/*
 * Success event answering APISetVmInstanceHaLevelMsg; the constructor taking an id ties the event
 * to its request.
 */
package org.fenlario.ha;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APISetVmInstanceHaLevelEvent extends APIEvent {
    public APISetVmInstanceHaLevelEvent() {
        super(null);
    }

    public APISetVmInstanceHaLevelEvent(String apiId) {
        super(apiId);
    }
}
