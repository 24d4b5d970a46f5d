/*
 * Reply callback for one zone's capacity recalculation message. When a reply arrives,
 * SetThreadContextAspect runs first. AsyncBackupAspect then runs the body through the
 * $22$2$AjcClosure1 closure. The body reports the item as finished to the While loop.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class MevocoManagerImpl$22$2 extends CloudBusCallBack
{
    final MevocoManagerImpl$22 owner;
    public void run(final MessageReply reply)
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new MevocoManagerImpl$22$2$AjcClosure1(new Object[]{this, reply}));
    }
    static final void run_aroundBody0(final MevocoManagerImpl$22$2 ajc$this, final MessageReply reply)
    {
        // The reply is never inspected, so a failed recalculation still counts as done and the
        // loop keeps going to its final completion.
        ajc$this.completion.done();
    }
    private final WhileCompletion completion;
    MevocoManagerImpl$22$2(final MevocoManagerImpl$22 owner_, final AsyncBackup ajc$this_, final AsyncBackup[] ajc$bindings, final WhileCompletion completion_) {
        super(ajc$this_, ajc$bindings);
        this.owner = owner_;
        this.completion = completion_;
        // HasThreadContextAspect runs after the owner and completion fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
