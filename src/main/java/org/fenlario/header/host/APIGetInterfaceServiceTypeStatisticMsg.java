package org.fenlario.header.host;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Counts, for each service type, the interfaces and bondings (each VLAN apart) that carry it, on one host or on all.
 */
@RestRequest(
        path = "/hosts/nics/service-types/statistic",
        method = HttpMethod.GET,
        responseClass = APIGetInterfaceServiceTypeStatisticReply.class
)
public class APIGetInterfaceServiceTypeStatisticMsg extends APISyncCallMessage {
    @APIParam(required = false, resourceType = HostVO.class)
    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
