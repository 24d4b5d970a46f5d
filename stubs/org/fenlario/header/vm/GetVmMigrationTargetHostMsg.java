// Stand-in for the host's message that asks the VM service where a VM can migrate.
package org.fenlario.header.vm;

import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;

public class GetVmMigrationTargetHostMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    private List<String> avoidHostUuids;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public List<String> getAvoidHostUuids() {
        return avoidHostUuids;
    }

    public void setAvoidHostUuids(List<String> avoidHostUuids) {
        this.avoidHostUuids = avoidHostUuids;
    }
}
