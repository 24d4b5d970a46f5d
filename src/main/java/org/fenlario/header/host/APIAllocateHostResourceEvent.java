/*
 * The reply event to a CPU allocation request. It names the host by uuid and name and lists the
 * pinning in vCPUPin.
 */
package org.fenlario.header.host;

import java.util.List;
import java.util.Map;
import org.fenlario.header.message.APIEvent;

public class APIAllocateHostResourceEvent extends APIEvent {
    private String uuid;
    private String name;
    /**
     * Each map is one pinning entry with string keys and values. The accessors keep the lower-case
     * v of the field name, so they are spelled getvCPUPin and setvCPUPin.
     */
    private List<Map<String, String>> vCPUPin;

    public APIAllocateHostResourceEvent() {
    }

    /**
     * Passes the id of the API call to APIEvent.
     */
    public APIAllocateHostResourceEvent(String apiId) {
        super(apiId);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Map<String, String>> getvCPUPin() {
        return vCPUPin;
    }

    public void setvCPUPin(List<Map<String, String>> vCPUPin) {
        this.vCPUPin = vCPUPin;
    }
}
