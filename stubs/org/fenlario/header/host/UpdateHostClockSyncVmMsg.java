// Stand-in for the host's message that gives a host the guest clock-sync interval of each of its VMs.
package org.fenlario.header.host;

import java.util.Map;
import org.fenlario.header.message.NeedReplyMessage;

public class UpdateHostClockSyncVmMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private Map<String, Integer> vmIntervalMap;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public Map<String, Integer> getVmIntervalMap() {
        return vmIntervalMap;
    }

    public void setVmIntervalMap(Map<String, Integer> vmIntervalMap) {
        this.vmIntervalMap = vmIntervalMap;
    }
}
