/*
 * Carries a host uuid, a VM uuid and install paths naming the volumes to check; getHostUuid
 * fulfils HostMessage.
 */
package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks a host's agent whether a VM on it holds the given volumes.
 */
public class CheckVmVolumesMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String vmInstanceUuid;
    /**
     * The volumes are named by install path, not by uuid; the setter stores the list as passed, so
     * later changes to the caller's list show here.
     */
    private List<String> installPaths;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public List<String> getInstallPaths() {
        return installPaths;
    }

    public void setInstallPaths(List<String> installPaths) {
        this.installPaths = installPaths;
    }
}
