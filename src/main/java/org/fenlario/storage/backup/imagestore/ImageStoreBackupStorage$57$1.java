/*
 * Turns the agent's JSON answer to an unpack-data request into a workflow step result. Both entry
 * points restore the thread context and go through async-backup around advice. The static bodies
 * then either advance the flow trigger or fail it. A transport failure and a response whose
 * isSuccess is false both end in trigger.fail, so the flow moves on only when the agent reports
 * success.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class ImageStoreBackupStorage$57$1 extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.UnpackStorageDataRsp> {
    final ImageStoreBackupStorage$57 outer;
    /**
     * Belongs to the running unpack-data step. Each body calls exactly one of next or fail on it.
     */
    private final FlowTrigger trigger;

    ImageStoreBackupStorage$57$1(ImageStoreBackupStorage$57 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = err;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new ImageStoreBackupStorage$57$1$AjcClosure1(args));
    }

    public void success(ImageStoreBackupStorageCommands.UnpackStorageDataRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rsp;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new ImageStoreBackupStorage$57$1$AjcClosure3(args));
    }

    /**
     * Names the class the JSON response body is bound to.
     */
    public Class<ImageStoreBackupStorageCommands.UnpackStorageDataRsp> getReturnClass() {
        return ImageStoreBackupStorageCommands.UnpackStorageDataRsp.class;
    }

    static final void fail_aroundBody0(ImageStoreBackupStorage$57$1 callback, ErrorCode err) {
        // A request-level error is passed to the flow unchanged.
        callback.trigger.fail(err);
    }

    static final void success_aroundBody2(ImageStoreBackupStorage$57$1 callback, ImageStoreBackupStorageCommands.UnpackStorageDataRsp rsp) {
        if (rsp.isSuccess()) {
            callback.trigger.next();
        } else {
            // A response that arrived but reports failure becomes an operation error, with the
            // agent's text as the %s argument.
            callback.trigger.fail(Platform.operr("%s", rsp.getError()));
        }
    }
}
