/*
 * Bus callback that passes a MessageReply on to a wrapped Completion. run first applies
 * SetThreadContextAspect's before advice. It then hands AsyncBackupAspect's around advice a
 * closure holding this callback and the reply, and that advice reaches runBody through
 * HaManagerImpl$21$AjcClosure1. runBody calls success when the reply reports success and otherwise
 * fails the completion with the reply's error.
 */
package org.fenlario.ha;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class HaManagerImpl$21 extends CloudBusCallBack {
    
	final HaManagerImpl this$0;
	
    HaManagerImpl$21(HaManagerImpl impl, AsyncBackup arg0, AsyncBackup[] arg1, Completion completion) {
        this$0 = impl;
		val$completion = completion;
		super(arg0, arg1);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	
    private final Completion val$completion;
    
    
    public void run(final MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		// The closure array holds the callback at index 0 and the reply at index 1, matching the
		// index HaManagerImpl$21$AjcClosure1 reads the reply from.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new HaManagerImpl$21$AjcClosure1(new Object[]{ this, reply }));
    }

    /**
     * Only this body touches the wrapped completion, so exactly one of success or fail is called
     * per run of the body.
     */
    final static void runBody(HaManagerImpl$21 e, MessageReply reply) {
        if (reply.isSuccess()) {
            e.val$completion.success();
        } else {
            e.val$completion.fail(reply.getError());
        }
    }

}
