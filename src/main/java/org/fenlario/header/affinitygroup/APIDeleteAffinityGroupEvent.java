/*
 * Named as the responseClass of APIDeleteAffinityGroupMsg. It carries no payload beyond what
 * APIEvent holds.
 */
package org.fenlario.header.affinitygroup;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteAffinityGroupEvent extends APIEvent {
    public APIDeleteAffinityGroupEvent() {
        super(null);
    }

    public APIDeleteAffinityGroupEvent(String apiId) {
        super(apiId);
    }
}
