// Stand-in for the host's API message that enables, disables or puts a host into maintenance.
package org.fenlario.header.host;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;

public class APIChangeHostStateMsg extends APIMessage {
    @APIParam(resourceType = HostVO.class)
    private String uuid;
    @APIParam(validValues = {"enable", "disable", "maintain"})
    private String stateEvent;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getStateEvent() {
        return stateEvent;
    }

    public void setStateEvent(String stateEvent) {
        this.stateEvent = stateEvent;
    }
}
