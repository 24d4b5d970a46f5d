/*
 * A synchronous GET request that names a cluster, with limit and start to page the results. Its
 * reply carries the bondings and the network interfaces in two separate lists.
 */
package org.fenlario.header.host;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

/**
 * The bondings and network interfaces that every connected host of a cluster has (by name), a page
 * of each from start.
 */
@RestRequest(
        path = "/clusters/{clusterUuid}/host-networks",
        method = HttpMethod.GET,
        responseClass = APIGetClusterHostNetworkFactsReply.class
)
public class APIGetClusterHostNetworkFactsMsg extends APISyncCallMessage {
    /**
     * Has the same name as the {clusterUuid} placeholder in the path.
     */
    @APIParam
    private String clusterUuid;
    /**
     * Defaults to 1000 entries when it is not set.
     */
    @APIParam(required = false)
    private int limit = 1000;
    /**
     * Defaults to 0, the first entry. For example, with limit 1000 and start 1000, a call asks for
     * entries 1000 through 1999.
     */
    @APIParam(required = false)
    private int start = 0;

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
