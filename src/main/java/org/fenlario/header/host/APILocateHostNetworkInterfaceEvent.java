/*
 * The reply to a locate request; it adds no fields to APIEvent.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.APIEvent;

public class APILocateHostNetworkInterfaceEvent extends APIEvent {
    public APILocateHostNetworkInterfaceEvent() {
    }

    public APILocateHostNetworkInterfaceEvent(String apiId) {
        super(apiId);
    }
}
