/*
 * Handles the reply to the host reconnect message that the HA completion's noNeed sends. run first
 * sets the thread context, then passes through the async-backup around advice, which calls onReply
 * through a closure. onReply does nothing with the reply, so the reply never changes the HA flow.
 */
package org.fenlario.ha;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class HaManagerImpl$9$1$1 extends CloudBusCallBack
{
    final HaManagerImpl$9$1 completion;

    HaManagerImpl$9$1$1(final HaManagerImpl$9$1 completion, final AsyncBackup asyncBackup, final AsyncBackup... asyncBackups) {
        super(asyncBackup, asyncBackups);
        this.completion = completion;
        // Runs after super and both field stores, so the thread-context aspect receives a fully
        // built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // The closure captures this in slot 0 and the reply in slot 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new HaManagerImpl$9$1$1$AjcClosure1(new Object[] { this, reply }));
    }
    
    // the reconnect reply is ignored
    static final void onReply(final HaManagerImpl$9$1$1 callback, final MessageReply reply) {
    }
}
