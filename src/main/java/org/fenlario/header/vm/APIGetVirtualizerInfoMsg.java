/*
 * Sync-call request under category "vmInstance" with action name "read". It sends a list of uuids
 * and gets back APIGetVirtualizerInfoReply.
 */
package org.fenlario.header.vm;

import java.util.List;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Reports the hypervisor of each VM or host named.
 */
@Action(category = "vmInstance", names = {"read"})
@RestRequest(
        path = "/vm-instances/virtualizer-info",
        method = HttpMethod.GET,
        responseClass = APIGetVirtualizerInfoReply.class
)
public class APIGetVirtualizerInfoMsg extends APISyncCallMessage {
    // nonempty=true keeps an empty list out. No resourceType is declared, so the entries are not
    // tied to a single resource class here.
    @APIParam(nonempty = true)
    private List<String> uuids;

    public List<String> getUuids() {
        return uuids;
    }

    public void setUuids(List<String> uuids) {
        this.uuids = uuids;
    }
}
