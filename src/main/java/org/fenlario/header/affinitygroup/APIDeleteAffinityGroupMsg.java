/*
 * Request to delete the affinity group at /affinity-groups/{uuid}. The same uuid also answers
 * getAffinityGroupUuid for AffinityGroupMessage.
 */
package org.fenlario.header.affinitygroup;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/affinity-groups/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteAffinityGroupEvent.class
)
public class APIDeleteAffinityGroupMsg extends APIDeleteMessage implements AffinityGroupMessage {
    /**
     * Unlike in the add and remove requests, this uuid is flagged successIfResourceNotExisting.
     */
    @APIParam(resourceType = AffinityGroupVO.class, successIfResourceNotExisting = true)
    private String uuid;

    @Override
    public String getAffinityGroupUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
