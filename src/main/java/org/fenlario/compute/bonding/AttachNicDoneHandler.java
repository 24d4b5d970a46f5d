/*
 * Done handler for the attach-NIC flow: when the flow reaches its end, it reports success to the
 * completion it was built with. handle calls SetThreadContextAspect, then AsyncBackupAspect's
 * around advice with an AttachNicDoneHandlerClosure1 that calls callSuccess. The flow's data map
 * travels in the closure state at index 1.
 */
package org.fenlario.compute.bonding;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AttachNicDoneHandler extends FlowDoneHandler {
    AttachNicDoneHandler(Completion completion) {
        super(completion);
        // Also stored in this class's own field, because the static callSuccess reaches the
        // completion only through the handler passed to it.
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final Completion completion;

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new AttachNicDoneHandlerClosure1(os));
    }

    static void callSuccess(AttachNicDoneHandler task, Map data) {
        task.completion.success();
    }
}
