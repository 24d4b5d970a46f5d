/*
 * Done handler for a finished flow that acknowledges a shared AsyncLatch, counting one more
 * finished flow toward it. handle runs SetThreadContextAspect before advice, then
 * AsyncBackupAspect around advice with AjcClosure1, and that closure calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class ZsesPrimaryStorageBase$3$2 extends FlowDoneHandler {
    final ZsesPrimaryStorageBase$3 parent;
    /**
     * Latch shared with the code that built this handler; it is acknowledged once for each handled
     * flow.
     */
    private final AsyncLatch latch;

    ZsesPrimaryStorageBase$3$2(ZsesPrimaryStorageBase$3 parent, AsyncBackup tk, AsyncBackup[] __tks, AsyncLatch latch) {
        super(tk, __tks);
        this.parent = parent;
        this.latch = latch;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new ZsesPrimaryStorageBase$3$2$AjcClosure1(os));
    }

    // innermost handle body, reached through the advice chain
    static final void handle_aroundBody0(ZsesPrimaryStorageBase$3$2 self, Map data) {
        // Acknowledges exactly once per call; the flow data map is not read.
        self.latch.ack();
    }
}
