// Stand-in for the host's virtual router VM inventory.
package org.fenlario.network.service.virtualrouter;

import java.util.List;

public class VirtualRouterVmInventory {
    private String uuid;
    private List<String> guestL3Networks;
    private String hostUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<String> getGuestL3Networks() {
        return guestL3Networks;
    }

    public void setGuestL3Networks(List<String> guestL3Networks) {
        this.guestL3Networks = guestL3Networks;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
