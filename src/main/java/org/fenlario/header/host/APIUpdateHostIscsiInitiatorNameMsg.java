/*
 * Request message bound by RestRequest to a PUT on /hosts/{uuid}/actions as an action, answered by
 * APIUpdateHostIscsiInitiatorNameEvent.
 */
package org.fenlario.header.host;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Sets the iSCSI initiator name of a KVM host, on the host and in its record.
 */
@RestRequest(
        path = "/hosts/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIUpdateHostIscsiInitiatorNameEvent.class,
        isAction = true
)
public class APIUpdateHostIscsiInitiatorNameMsg extends APIMessage {
    /**
     * Tied to HostVO as its resource type; its name matches the {uuid} placeholder in the path.
     */
    @APIParam(resourceType = HostVO.class)
    private String uuid;
    /**
     * Has maxLength 223 and, unlike the optional fields in this package, sets no required = false.
     */
    @APIParam(maxLength = 223)
    private String iscsiInitiatorName;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIscsiInitiatorName() {
        return iscsiInitiatorName;
    }

    public void setIscsiInitiatorName(String iscsiInitiatorName) {
        this.iscsiInitiatorName = iscsiInitiatorName;
    }
}
