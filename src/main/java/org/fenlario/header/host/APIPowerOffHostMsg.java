/*
 * An action request, sent as PUT to the host actions path, that names the host by uuid. Its two
 * optional fields shape the wait before shutdown, and the reply lists PowerOffHardwareResult
 * entries.
 */
package org.fenlario.header.host;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Powers off a host; maxWaitTime and waitTaskCompleted tell the agent how long to wait for the
 * host's running tasks before it shuts down.
 */
@RestRequest(
        path = "/hosts/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIPowerOffHostEvent.class,
        isAction = true
)
public class APIPowerOffHostMsg extends APIMessage {
    /**
     * Must name a host record; the {uuid} placeholder in the path has the same name as this field.
     */
    @APIParam(resourceType = HostVO.class)
    private String uuid;
    /**
     * A boxed Long, so a value that is left out stays null, which is distinct from 0.
     */
    @APIParam(required = false)
    private Long maxWaitTime;
    /**
     * A primitive boolean, so it reads false when it is left out.
     */
    @APIParam(required = false)
    private boolean waitTaskCompleted;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Long getMaxWaitTime() {
        return maxWaitTime;
    }

    public void setMaxWaitTime(Long maxWaitTime) {
        this.maxWaitTime = maxWaitTime;
    }

    public boolean isWaitTaskCompleted() {
        return waitTaskCompleted;
    }

    public void setWaitTaskCompleted(boolean waitTaskCompleted) {
        this.waitTaskCompleted = waitTaskCompleted;
    }
}
