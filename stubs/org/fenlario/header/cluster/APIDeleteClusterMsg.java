// Stand-in for the host's API message that deletes a cluster.
package org.fenlario.header.cluster;

import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/clusters/{uuid}", method = HttpMethod.DELETE, responseClass = APIDeleteClusterEvent.class)
public class APIDeleteClusterMsg extends APIDeleteMessage {
    @APIParam(resourceType = ClusterVO.class, successIfResourceNotExisting = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getClusterUuid() {
        return uuid;
    }
}
