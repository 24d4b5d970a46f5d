/*
 * The reply to an identify request; it adds no fields to APIEvent.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.APIEvent;

public class APIIdentifyHostEvent extends APIEvent {
    public APIIdentifyHostEvent() {
    }

    public APIIdentifyHostEvent(String apiId) {
        super(apiId);
    }
}
