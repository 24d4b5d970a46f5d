/*
 * The done handler that closes PushBitsFlow. handle first applies the thread-context before
 * advice. It then hands a PushBitsDoneClosure to AsyncBackupAspect's around advice, and proceeding
 * reaches handleBody, which reports success on the completion given at construction. The flow's
 * data map travels along but is never read.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class PushBitsDoneHandler extends FlowDoneHandler {
	final PushBitsFlow shareFlow;

    private final Completion completion;

    PushBitsDoneHandler(PushBitsFlow outer, AsyncBackup asyncBackup, AsyncBackup[] backups, Completion completion) {
        super(asyncBackup, backups);
        this.shareFlow = outer;
        this.completion = completion;
        // The thread-context after advice runs last, once both fields are assigned, so it sees a
        // fully built handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    final static void handleBody(PushBitsDoneHandler self, Map data) {
        // Success is the only effect; the map argument is ignored.
        self.completion.success();
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The layout must match what PushBitsDoneClosure reads: the handler at index 0 and the
        // data map at index 1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new PushBitsDoneClosure(args));
    }
}
