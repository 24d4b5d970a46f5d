/*
 * Error handler for the attach-NIC flow: given a flow error, it fails the completion it was built
 * with and passes the same ErrorCode on. handle calls SetThreadContextAspect, then
 * AsyncBackupAspect's around advice with an AttachNicErrorHandlerClosure1 whose run calls
 * callFail.
 */
package org.fenlario.compute.bonding;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AttachNicErrorHandler extends FlowErrorHandler {
    AttachNicErrorHandler(Completion completion) {
        super(completion);
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final Completion completion;

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slots follow the order handler, errCode, data, because the closure reads errCode from
        // state[1] and data from state[2]; reordering would break those casts.
        Object[] os = new Object[3];
        os[0] = this;
        os[1] = errCode;
        os[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new AttachNicErrorHandlerClosure1(os));
    }

    static void callFail(AttachNicErrorHandler task, ErrorCode errCode, Map data) {
        // The completion receives the same ErrorCode the flow reported, so the caller sees the
        // original failure.
        task.completion.fail(errCode);
    }
}
