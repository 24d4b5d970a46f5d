/*
 * Answer to the VF NIC availability query. The REST body maps straight to the boolean, which is
 * false unless a handler sets it.
 */
package org.fenlario.header.sriov;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "available")
public class APIIsVfNicAvailableInL3NetworkReply extends APIReply {
    private boolean available;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
