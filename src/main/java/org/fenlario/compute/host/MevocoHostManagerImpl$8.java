/*
 * Runs a set-service-type request for one host network interface as a chain task keyed by that
 * interface. run applies SetThreadContextAspect before-advice, then hands the task and its
 * SyncTaskChain to AsyncBackupAspect around-advice through a closure. run_aroundBody0 starts a
 * flow chain whose single step gets the task, message, reply and chain, while run_aroundBody2
 * routes the same pair through LogSafeAspect. The constructor stores the manager, message and
 * reply before the thread-context and mask-words after-advice run.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceReply;

class MevocoHostManagerImpl$8 extends ChainTask {
    private final SetServiceTypeOnHostNetworkInterfaceReply reply;
    private final SetServiceTypeOnHostNetworkInterfaceMsg msg;
    final MevocoHostManagerImpl this$0;

    /**
     * For interface UUID abc the signature is Interface-abc, so tasks built for the same interface
     * yield the same key.
     */
    public String getSyncSignature() {
        return (new StringBuilder()).append("Interface-").append(msg.getInterfaceUuid()).toString();
    }

    public void run(SyncTaskChain syncTaskChain) {
        // restore the thread context, then run the body under the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[] {
            this, syncTaskChain
        };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new MevocoHostManagerImpl$8$AjcClosure3(state));
    }

    public String getName()
    {
        return getSyncSignature();
    }

    static final void run_aroundBody0(MevocoHostManagerImpl$8 task, SyncTaskChain syncTaskChain) {
        FlowChain fchain = FlowChainBuilder.newShareFlowChain();
        // With UUID abc the flow chain is named set-service-type-on-interface-abc.
        fchain.setName(String.format("set-service-type-on-interface-%s", new Object[] {
            task.msg.getInterfaceUuid()
        }));
        // The SyncTaskChain goes into the flow step and nothing here advances it; the step is
        // added with then before start is called.
        fchain.then(new MevocoHostManagerImpl$8$1(task, task.msg, task.reply, syncTaskChain)).start();
    }

    // wraps the task body in the log-safe aspect
    static final void run_aroundBody2(MevocoHostManagerImpl$8 task, SyncTaskChain syncTaskChain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] state = new Object[] {
            task, syncTaskChain
        };
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new MevocoHostManagerImpl$8$AjcClosure1(state));
    }

    MevocoHostManagerImpl$8(MevocoHostManagerImpl manager, AsyncBackup asyncbackup, AsyncBackup aasyncbackup[], SetServiceTypeOnHostNetworkInterfaceMsg setservicetypeonhostnetworkinterfacemsg, SetServiceTypeOnHostNetworkInterfaceReply setservicetypeonhostnetworkinterfacereply)
    {
        super(asyncbackup, aasyncbackup);
        this$0 = manager;
        msg = setservicetypeonhostnetworkinterfacemsg;
        reply = setservicetypeonhostnetworkinterfacereply;
        // The finally block lets the mask-words advice run even when the thread-context advice
        // throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }
}
