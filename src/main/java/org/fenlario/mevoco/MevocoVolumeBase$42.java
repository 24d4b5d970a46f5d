/*
 * Runs the deletion of a volume's QoS setting as a chain task on the queue of the owning
 * MevocoVolumeBase. run first sets the thread context and then enters the advice wrappers. The
 * innermost body, run_aroundBody0, calls deleteVolumeQos with the request and a completion that
 * holds the reply event and the chain. This task never advances the chain itself; that is left to
 * the completion.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.volume.APIDeleteVolumeQosEvent;
import org.fenlario.header.volume.APIDeleteVolumeQosMsg;

class MevocoVolumeBase$42 extends ChainTask {
    /**
     * Owning volume base; getSyncSignature and run_aroundBody0 both read from it.
     */
    final MevocoVolumeBase this$0;
    private final APIDeleteVolumeQosEvent val$evt;
    private final APIDeleteVolumeQosMsg val$msg;

    MevocoVolumeBase$42(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, APIDeleteVolumeQosMsg msg, APIDeleteVolumeQosEvent evt) {
        super(backup, backups);
        this.this$0 = base;
        this.val$msg = msg;
        this.val$evt = evt;
        // woven constructor advice: thread context first, then mask words
        try {
            // The finally block makes the PassMaskWordsAspect advice run even when the
            // thread-context advice throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        // The task is queued under the base's syncThreadId, so its ordering is tied to that base
        // rather than to the message.
        return this.this$0.syncThreadId;
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // the body runs through the async-backup advice, then the log-safe advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new MevocoVolumeBase$42$AjcClosure3(new Object[]{this, chain}));
    }

    public String getName() {
        // The name is built from the message uuid: a uuid of abc gives delete-volume-abc-qos.
        return String.format("delete-volume-%s-qos", new Object[]{this.val$msg.getUuid()});
    }

    static final void run_aroundBody0(MevocoVolumeBase$42 ajc$this, SyncTaskChain chain) {
        // The completion gets an empty AsyncBackup array, plus the event and the chain. Because
        // the chain is not advanced here, that completion must release it.
        ajc$this.this$0.deleteVolumeQos(ajc$this.val$msg, new MevocoVolumeBase$42$1(ajc$this, ajc$this.val$msg, new AsyncBackup[0], ajc$this.val$evt, chain));
    }

    static final void run_aroundBody2(MevocoVolumeBase$42 ajc$this, SyncTaskChain chain) {
        // Wraps the call in LogSafeAspect's around advice. AjcClosure1 carries this task and the
        // chain as its state.
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(ajc$this,
                new MevocoVolumeBase$42$AjcClosure1(new Object[]{ajc$this, chain}));
    }
}
