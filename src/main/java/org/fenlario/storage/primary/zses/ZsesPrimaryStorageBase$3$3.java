/*
 * Handles a failure of the share flow built in ZsesPrimaryStorageBase$3. It records a
 * ZsesPrimaryStorageBase$1HostError, holding the error code and host uuid, in the shared ret, and
 * then acknowledges the shared latch. handle runs the SetThreadContextAspect before-advice first.
 * It then wraps itself, the error code and the data map in a closure for the AsyncBackupAspect
 * around-advice. The recording happens in handle_aroundBody0 when that advice proceeds.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class ZsesPrimaryStorageBase$3$3 extends FlowErrorHandler {
    /**
     * The enclosing flow, kept so handle_aroundBody0 can reach the ZsesPrimaryStorageBase through
     * its base field.
     */
    final ZsesPrimaryStorageBase$3 shareFlow;
    private final String hostUuid;
    private final ZsesPrimaryStorageBase$1Ret ret;
    private final AsyncLatch latch;

    ZsesPrimaryStorageBase$3$3(ZsesPrimaryStorageBase$3 shareFlow, AsyncBackup one, AsyncBackup[] others, String hostUuid,
            ZsesPrimaryStorageBase$1Ret ret, AsyncLatch latch) {
        this.shareFlow = shareFlow;
        this.hostUuid = hostUuid;
        this.ret = ret;
        this.latch = latch;
        super(one, others);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the handler body runs through the async backup advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new ZsesPrimaryStorageBase$3$3$AjcClosure1(args));
    }

    static final void handle_aroundBody0(ZsesPrimaryStorageBase$3$3 handler, ErrorCode errCode, Map data) {
        ZsesPrimaryStorageBase$1HostError herr = new ZsesPrimaryStorageBase$1HostError(handler.shareFlow.base);
        herr.errorCode = errCode;
        herr.hostUuid = handler.hostUuid;

        handler.ret.addError(herr);

        // The latch is acknowledged only after addError, so anything the acknowledgement releases
        // already finds this host's error in ret.
        handler.latch.ack();
    }
}
