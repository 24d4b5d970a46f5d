/*
 * Reply event for a connection delete request; the no-argument constructor leaves the API id null.
 */
package org.fenlario.ipsec;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteIPsecConnectionEvent extends APIEvent {
    /**
     * Leaves the API id null; the other constructor ties the event to the request id.
     */
    public APIDeleteIPsecConnectionEvent() {
        super(null);
    }

    public APIDeleteIPsecConnectionEvent(String apiId) {
        super(apiId);
    }
}
