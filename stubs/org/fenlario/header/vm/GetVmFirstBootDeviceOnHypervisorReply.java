// Stand-in for the host's reply to GetVmFirstBootDeviceOnHypervisorMsg.
package org.fenlario.header.vm;

import org.fenlario.header.message.MessageReply;

public class GetVmFirstBootDeviceOnHypervisorReply extends MessageReply {
    private String firstBootDevice;

    public String getFirstBootDevice() {
        return firstBootDevice;
    }

    public void setFirstBootDevice(String firstBootDevice) {
        this.firstBootDevice = firstBootDevice;
    }
}
