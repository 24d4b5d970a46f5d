/*
 * Workflow step that stores a cloned VM and its root volume in the database and copies the source
 * VM's NIC security-group bindings onto the clone as system tags. It works on the enclosing
 * ESXHost$17's vmvo and volvo. It replaces both with the refreshed copies returned by
 * persistAndRefresh, so later steps and this step's rollback see the stored versions. The rollback
 * removes both records.
 */
package org.fenlario.vmware;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenlario.compute.vm.VmSystemTags;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.vm.CloneVmOnHypervisorMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.network.securitygroup.VmNicSecurityGroupRefVO;
import org.fenlario.network.securitygroup.VmNicSecurityGroupRefVO_;
import org.fenlario.utils.CollectionDSL;

class ESXHost$17$1 implements Flow {
    ESXHost$17$1(ESXHost$17 parent, CloneVmOnHypervisorMsg msg, VmInstanceVO vo) {
        this.parent = parent;
        this.msg = msg;
        this.sourcevo = vo;
    }

    final ESXHost$17 parent;
    private final CloneVmOnHypervisorMsg msg;
    private final VmInstanceVO sourcevo;
    public void run(FlowTrigger trigger, Map data) {
        // The clone is linked to its root volume and both are charged to the account named in the
        // clone message before anything is persisted.
        parent.vmvo.setRootVolumeUuid(parent.volvo.getUuid());
        parent.vmvo.setAccountUuid(msg.getAccountUuid());
        parent.volvo.setAccountUuid(msg.getAccountUuid());
        // The parent's fields are reassigned to the refreshed entities so that later steps and the
        // rollback work on the stored rows.
        parent.volvo = parent.host.dbf.persistAndRefresh(parent.volvo);
        parent.vmvo = parent.host.dbf.persistAndRefresh(parent.vmvo);
        // clone VmNicSecurityGroup
        List<VmNicSecurityGroupRefVO> refVOS = Q.New(VmNicSecurityGroupRefVO.class)
                .eq(VmNicSecurityGroupRefVO_.vmInstanceUuid, sourcevo.getUuid())
                .list();
        // One tag is built for each security-group ref of the source VM. A NIC in two groups gives
        // two tags, each with that NIC's L3 network uuid and one group uuid. With no refs the list
        // stays empty.
        List<String> systemTags = new ArrayList<>();
        for (VmNicSecurityGroupRefVO refVO : refVOS) {
            VmNicVO nic = parent.host.dbf.findByUuid(refVO.getVmNicUuid(), VmNicVO.class);
            systemTags.add(
                    VmSystemTags.L3_NETWORK_SECURITY_GROUP_UUIDS_REF.instantiateTag(
                            CollectionDSL.map(
                                    CollectionDSL.e(VmSystemTags.L3_UUID_TOKEN, nic.getL3NetworkUuid()),
                                    CollectionDSL.e(VmSystemTags.L3_NETWORK_SECURITY_GROUP_UUIDS_REF, refVO.getSecurityGroupUuid())
                            )
                    )
            );
        }
        // The tags are attached to the new VM's uuid and not to the source VM, so the clone gets
        // the source's per-L3 security-group bindings.
        parent.host.tagMgr.createTags(systemTags, null, parent.vmvo.getUuid(), VmInstanceVO.class.getSimpleName());
        trigger.next();
    }

    public void rollback(FlowRollback trigger, Map data) {
        // The volume and the VM are removed, using the entities that run stored in the parent.
        parent.host.dbf.remove(parent.volvo);
        parent.host.dbf.remove(parent.vmvo);
        trigger.rollback();
    }
}
