package org.fenlario.pciDevice;

import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks the PCI device service to reload a host's PCI devices from its agent (all of them, or those at the given addresses).
 */
public class SyncPciDeviceMsg extends NeedReplyMessage {
    private String hostUuid;
    private List<String> pciDeviceAddresses;
    private String hostIommuState;
    private boolean skipGrubConfig;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public List<String> getPciDeviceAddresses() {
        return pciDeviceAddresses;
    }

    public void setPciDeviceAddresses(List<String> pciDeviceAddresses) {
        this.pciDeviceAddresses = pciDeviceAddresses;
    }

    public String getHostIommuState() {
        return hostIommuState;
    }

    public void setHostIommuState(String hostIommuState) {
        this.hostIommuState = hostIommuState;
    }

    public boolean isSkipGrubConfig() {
        return skipGrubConfig;
    }

    public void setSkipGrubConfig(boolean skipGrubConfig) {
        this.skipGrubConfig = skipGrubConfig;
    }
}
