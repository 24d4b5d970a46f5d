/*
 * The reply to a host password change; it adds no fields to APIEvent.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.APIEvent;

public class APIChangeHostPasswordEvent extends APIEvent {
    public APIChangeHostPasswordEvent() {
    }

    public APIChangeHostPasswordEvent(String apiId) {
        super(apiId);
    }
}
