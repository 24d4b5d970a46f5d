/*
 * Finishes an instantiate-volume request once the new volume's install path is known, or passes
 * its error on. success and fail each set the thread context and then run async-backup around
 * advice, whose closure reaches success_aroundBody2 or fail_aroundBody6. Those run single-call
 * around advice, whose closure reaches success_aroundBody0 or fail_aroundBody4, where the work is
 * done. The request message and the outer completion are held from construction and are read only
 * in those bodies.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class ZsesKvmBackend$1 extends ReturnValueCompletion<String> {
    
    final ZsesKvmBackend backend;
    private final InstantiateVolumeOnPrimaryStorageMsg msg;
    private final ReturnValueCompletion completion;

    ZsesKvmBackend$1(ZsesKvmBackend backend, AsyncBackup async, AsyncBackup[] backups, InstantiateVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion completion) {
        super(async, backups);
        this.backend = backend;
        this.msg = msg;
        this.completion = completion;
        // Thread-context after-advice runs last in the constructor, once every field is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(String installPath) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        Object[] args = new Object[]{this, installPath};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ZsesKvmBackend$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ZsesKvmBackend$1$AjcClosure7(args));
    }

    // actual success handling, reached through the single-call advice
    static final void success_aroundBody0(ZsesKvmBackend$1 callback, String installPath) {
        InstantiateVolumeOnPrimaryStorageReply r = new InstantiateVolumeOnPrimaryStorageReply();
        VolumeInventory vol = callback.msg.getVolume();
        // The install path reported on success becomes the volume's path, and the format is always
        // set to qcow2 here, whatever the request carried.
        vol.setInstallPath(installPath);
        vol.setFormat("qcow2");
        r.setVolume(vol);
        callback.completion.success(r);
    }

    /**
     * Entry from the async-backup closure. Array slot 0 is the callback and slot 1 the install
     * path, which is the layout ZsesKvmBackend$1$AjcClosure1 reads.
     */
    static final void success_aroundBody2(ZsesKvmBackend$1 callback, String installPath) {
        Object[] args = new Object[]{callback, installPath};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(callback,
                new ZsesKvmBackend$1$AjcClosure1(args));
    }

    /**
     * Innermost failure step: the error code goes unchanged to the outer completion.
     */
    static final void fail_aroundBody4(ZsesKvmBackend$1 callback, ErrorCode errorCode) {
        callback.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(ZsesKvmBackend$1 callback, ErrorCode errorCode) {
        Object[] args = new Object[]{callback, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(callback,
                new ZsesKvmBackend$1$AjcClosure5(args));
    }
}
