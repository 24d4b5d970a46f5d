// Stand-in for the host's message that snapshots all volumes of a VM as one group.
package org.fenlario.header.volume;

import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.snapshot.ConsistentType;
import org.fenlario.header.vm.VmInstanceInventory;

public class CreateVolumeSnapshotGroupMsg extends NeedReplyMessage implements VolumeMessage {
    private String rootVolumeUuid;
    private String name;
    private String description;
    private ConsistentType consistentType;
    private VmInstanceInventory vmInstance;
    private SessionInventory session;

    public String getRootVolumeUuid() {
        return rootVolumeUuid;
    }

    public void setRootVolumeUuid(String rootVolumeUuid) {
        this.rootVolumeUuid = rootVolumeUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ConsistentType getConsistentType() {
        return consistentType;
    }

    public void setConsistentType(ConsistentType consistentType) {
        this.consistentType = consistentType;
    }

    public VmInstanceInventory getVmInstance() {
        return vmInstance;
    }

    public void setVmInstance(VmInstanceInventory vmInstance) {
        this.vmInstance = vmInstance;
    }

    public SessionInventory getSession() {
        return session;
    }

    public void setSession(SessionInventory session) {
        this.session = session;
    }

    @Override
    public String getVolumeUuid() {
        return rootVolumeUuid;
    }
}
