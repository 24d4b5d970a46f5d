/*
 * Success event answering APIDeleteVmInstanceHaLevelMsg; the constructor taking an id ties the
 * event to its request.
 */
package org.fenlario.ha;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteVmInstanceHaLevelEvent extends APIEvent {
    public APIDeleteVmInstanceHaLevelEvent() {
        super(null);
    }

    public APIDeleteVmInstanceHaLevelEvent(String apiId) {
        super(apiId);
    }
}
