/*
 * Reply event for a security level change; the no-argument constructor passes a null API id.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;

public class APISetVmSecurityLevelEvent extends APIEvent {

    public APISetVmSecurityLevelEvent() {
        super(null);
    }

    public APISetVmSecurityLevelEvent(String apiId) {
        super(apiId);
    }
}
