/*
 * Queued task that asks a KVM host's agent to start physical memory monitoring, then answers the
 * StartHostPhysicalMemoryMonitorMsg when the agent replies. Before any work, run passes through
 * three layers. First comes a thread-context before advice, then the async-backup around advice
 * via AjcClosure3, then the log-safe around advice via AjcClosure1, which finally calls
 * run_aroundBody0. That body only sends the request; replying and advancing the chain happen in
 * MevocoHostBase$2$1.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.StartHostPhysicalMemoryMonitorMsg;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;

class MevocoHostBase$2 extends ChainTask {
    final MevocoHostBase host;
    private final StartHostPhysicalMemoryMonitorMsg msg;

    MevocoHostBase$2(MevocoHostBase base, AsyncBackup backup, AsyncBackup[] backups, StartHostPhysicalMemoryMonitorMsg msg) {
        super(backup, backups);
        this.host = base;
        this.msg = msg;
        // The finally runs the mask-words aspect call even if the thread-context call throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * Keyed on the host's id, so every task built for the same host shares one signature.
     */
    public String getSyncSignature() {
        return this.host.id;
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new MevocoHostBase$2$AjcClosure3(new Object[]{this, chain}));
    }

    public String getName() {
        return this.host.getId();
    }

    static final void run_aroundBody0(MevocoHostBase$2 task, SyncTaskChain chain) {
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setPath("/host/physical/memory/monitor/start");
        kmsg.setHostUuid(task.msg.getHostUuid());
        kmsg.setCommand(new KVMAgentCommands.HardwareMonitorCmd());
        kmsg.setNoStatusCheck(true);
        // Targets the call at the service for this host uuid; this must happen before send.
        task.host.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", task.msg.getHostUuid());
        // The new kmsg serves as the callback's AsyncBackup with no extra backups, and the chain
        // travels with the callback, so this method returns without calling chain.next.
        task.host.bus.send(kmsg, new MevocoHostBase$2$1(task, kmsg, new AsyncBackup[0], task.msg, chain));
    }

    // wraps the task body in the log-safe aspect
    static final void run_aroundBody2(MevocoHostBase$2 task, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new MevocoHostBase$2$AjcClosure1(new Object[]{task, chain}));
    }
}
