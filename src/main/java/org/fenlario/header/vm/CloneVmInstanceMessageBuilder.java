package org.fenlario.header.vm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns a create-from-templated-VM request into the clone of the templated VM: amount VMs (one when
 * not given), all named name. The clones are made stopped; StartVmInstanceFlow starts it afterwards when the request asked for InstantStart, once
 * the extra data disks are attached.
 */
public class CloneVmInstanceMessageBuilder {
    private final APICreateVmInstanceFromTemplatedVmInstanceMsg msg;

    public CloneVmInstanceMessageBuilder(APICreateVmInstanceFromTemplatedVmInstanceMsg msg) {
        this.msg = msg;
    }

    /**
     * The data disks to add to the new VMs. The request names none, so the VMs get only the disks
     * of the templated VM.
     */
    public List<DiskAO> getNewVolumeDiskAOs() {
        return new ArrayList<>();
    }

    public CloneVmInstanceMsg buildCloneVmInstanceMsg() {
        CloneVmInstanceMsg cmsg = new CloneVmInstanceMsg();
        cmsg.setVmInstanceUuid(msg.getTemplatedVmInstanceUuid());
        cmsg.setNames(Collections.nCopies(Math.max(msg.getAmount(), 1), msg.getName()));
        cmsg.setStrategy(VmCreationStrategy.CreateStopped.toString());
        cmsg.setHostUuid(msg.getHostUuid());
        cmsg.setSession(msg.getSession());
        cmsg.setSystemTags(msg.getSystemTags());
        return cmsg;
    }
}
