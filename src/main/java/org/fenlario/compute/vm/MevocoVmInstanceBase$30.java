/*
 * Sets a VM's clean-traffic flag, which is stored as a system tag. Only when the stored value
 * really changes and the VM has a host does it ask that host to update the VM's NIC. run passes
 * control through the thread-context and async-backup aspects to run_aroundBody2, which wraps
 * run_aroundBody0 in the log-safe aspect. run_aroundBody0 ends in one of two ways: it sends the
 * hypervisor message and leaves finishing to the reply callback, or it publishes the event and
 * calls chain.next itself. The task is keyed by the owner's syncThreadName.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import javax.persistence.metamodel.SingularAttribute;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vm.APISetVmCleanTrafficEvent;
import org.fenlario.header.vm.APISetVmCleanTrafficMsg;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmUpdateNicOnHypervisorMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.CollectionDSL;

class MevocoVmInstanceBase$30 extends ChainTask {
    final MevocoVmInstanceBase owner;
    /**
     * The API request whose uuid names the VM and whose isEnable gives the wanted flag value.
     */
    private final APISetVmCleanTrafficMsg msg;
    /**
     * Event published when the task ends, either here or by the hypervisor reply callback, which
     * is handed this same event.
     */
    private final APISetVmCleanTrafficEvent event;

    MevocoVmInstanceBase$30(MevocoVmInstanceBase owner, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, APISetVmCleanTrafficMsg msg, APISetVmCleanTrafficEvent event) {
        super(asyncBackup, asyncBackupArr);
        this.owner = owner;
        this.msg = msg;
        this.event = event;
        // The finally block makes the PassMaskWordsAspect after-advice run even if the
        // HasThreadContextAspect advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        return this.owner.syncThreadName;
    }

    // returns true when the clean-traffic tag had to be updated
    private boolean changeTag(APISetVmCleanTrafficMsg msg) {
        // Reads the current token of the VM's clean-traffic tag, or null when the VM has no such
        // tag.
        String tokenVal = VmSystemTags.CLEAN_TRAFFIC.getTokenByResourceUuid(msg.getUuid(), VmSystemTags.CLEAN_TRAFFIC_TOKEN);
        // Examples: no tag (null) with enable true gives true; token "true" with enable false
        // gives true; token "false" with enable false gives false. Boolean.valueOf treats any
        // token other than a case-insensitive "true" as false.
        boolean needChange = tokenVal == null || msg.isEnable() != Boolean.valueOf(tokenVal).booleanValue();
        if (needChange) {
            doUpdateTag(msg.getUuid(), msg.isEnable());
        }
        return needChange;
    }

    /**
     * Writes the tag with a single token holding "true" or "false", the same string that changeTag
     * reads back. recreate is set before create is called.
     */
    final void doUpdateTag(String uuid, boolean enable) {
        SystemTagCreator creator = VmSystemTags.CLEAN_TRAFFIC.newSystemTagCreator(uuid);
        creator.setTagByTokens(CollectionDSL.map(new Map.Entry[]{CollectionDSL.e(VmSystemTags.CLEAN_TRAFFIC_TOKEN, String.valueOf(enable))}));
        creator.recreate = true;
        creator.create();
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // The closure carries {this, chain}, so the advice can later call run_aroundBody2 with
        // this task and its chain.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new MevocoVmInstanceBase$30$AjcClosure3(new Object[]{this, chain}));
    }

    public String getName() {
        // The name uses the owner's own VM uuid, not the uuid carried by the message.
        return String.format("change-vm-clean-traffic-state-%s", this.owner.self.getUuid());
    }

    static final void run_aroundBody0(MevocoVmInstanceBase$30 my, SyncTaskChain chain) {
        // The tag is written before the host lookup, so it is updated even when the VM has no
        // host.
        boolean isChanged = my.changeTag(my.msg);
        // Selects only the hostUuid column of the VM row with the request's uuid; a null result
        // means no host is recorded.
        String hostUuid = Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, my.msg.getUuid()).select(new SingularAttribute[]{VmInstanceAO_.hostUuid}).findValue();
        // A NIC update is sent only when both hold; an unchanged tag or a missing host falls
        // through to publishing the event directly.
        if (isChanged && hostUuid != null) {
            VmUpdateNicOnHypervisorMsg cmsg = new VmUpdateNicOnHypervisorMsg();
            cmsg.setVmInstanceUuid(my.msg.getUuid());
            cmsg.setHostUuid(hostUuid);
            // Routes the host-service message by the host uuid.
            my.owner.bus.makeTargetServiceIdByResourceUuid(cmsg, "host", hostUuid);
            MevocoVmInstanceBase mevocoVmInstanceBase = my.owner;
            // The callback is given the event and the chain and becomes responsible for publishing
            // and advancing. The return that follows keeps chain.next from also running here.
            mevocoVmInstanceBase.bus.send(cmsg, new MevocoVmInstanceBase$30$1(my, chain, new AsyncBackup[]{my.event}, my.msg, my.event, chain));
            return;
        }
        // The event is published before chain.next, so it goes out before the next queued task
        // starts.
        my.owner.bus.publish(my.event);
        chain.next();
    }

    static final void run_aroundBody2(MevocoVmInstanceBase$30 my, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(my, new MevocoVmInstanceBase$30$AjcClosure1(new Object[]{my, chain}));
    }
}
