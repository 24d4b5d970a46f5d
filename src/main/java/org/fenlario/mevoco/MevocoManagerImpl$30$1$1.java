/*
 * Handles the reply to the commit-volume-as-image message sent by the $30$1 flow step.
 * SetThreadContextAspect runs before the body. AsyncBackupAspect wraps the body through
 * $30$1$1$AjcClosure1. The body moves the flow forward on success or fails it with the reply's
 * error.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.CommitVolumeAsImageReply;

class MevocoManagerImpl$30$1$1 extends CloudBusCallBack
{
    final MevocoManagerImpl$30$1 parent;
    public void run(final MessageReply reply)
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new MevocoManagerImpl$30$1$1$AjcClosure1(new Object[]{this, reply}));
    }
    static final void run_aroundBody0(final MevocoManagerImpl$30$1$1 ajc$this, final MessageReply reply)
    {
        if (reply.isSuccess())
        {
            // creply is stored before next() so it is already set when the flow continues. $30$2$1
            // reads a creply field to get the new image's uuid. castReply throws
            // ClassCastException if the reply is not a CommitVolumeAsImageReply.
            ajc$this.parent.owner.creply = (CommitVolumeAsImageReply)reply.castReply();
            ajc$this.trigger.next();
        }
        else
        {
            // On failure creply is left untouched and the trigger carries the reply's error.
            ajc$this.trigger.fail(reply.getError());
        }
    }
    private final FlowTrigger trigger;
    MevocoManagerImpl$30$1$1(final MevocoManagerImpl$30$1 parent_, final AsyncBackup ajc$this_, final AsyncBackup[] ajc$bindings, final FlowTrigger trigger_) {
        super(ajc$this_, ajc$bindings);
        this.parent = parent_;
        this.trigger = trigger_;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
