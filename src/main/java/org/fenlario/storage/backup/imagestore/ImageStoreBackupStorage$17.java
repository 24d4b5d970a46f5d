/*
 * Takes the asynchronous JSON reply of a garbage-collector request and turns it into a freed-byte
 * count for a ReturnValueCompletion. Both success and fail first run the thread-context before
 * advice and then hand a closure to AsyncBackupAspect around advice. The success closure reaches
 * doSuccess, which checks the response, adjusts the storage's capacity and completes. The storage
 * and completion fields are set once in the constructor and read by the static bodies.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;

class ImageStoreBackupStorage$17 extends org.fenlario.header.rest.JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.RunGarbageCollectorResponse> {

    /**
     * Storage whose capacity is raised when the collector reports freed bytes.
     */
    final ImageStoreBackupStorage storage;

    /**
     * Receives either the freed count or an error, once per response.
     */
    private final org.fenlario.header.core.ReturnValueCompletion completion;

/**
 * AOP Advice Methos
 */
    
@Override
    public void fail(org.fenlario.header.errorcode.ErrorCode err) {
        // Thread context is set before the around advice, which is given this callback and the
        // error.
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new ImageStoreBackupStorage$17$AjcClosure1(new Object[]{ this, err}));
    }

    
    @Override
    public void success(org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.RunGarbageCollectorResponse ret) {
        // Same order as fail: thread context first, then the around advice wrapping doSuccess.
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new ImageStoreBackupStorage$17$AjcClosure3(new Object[]{ this, ret}));
    }

    
    @Override
    public Class<ImageStoreBackupStorageCommands.RunGarbageCollectorResponse> getReturnClass() {
        return ImageStoreBackupStorageCommands.RunGarbageCollectorResponse.class;
    }

    
    static final void doFail(ImageStoreBackupStorage$17 this$17, org.fenlario.header.errorcode.ErrorCode err) {
        this$17.completion.fail(err);
    }

    
    /**
     * A failed response fails the completion with the response's error text and returns before any
     * capacity change.
     */
    static final void doSuccess(ImageStoreBackupStorage$17 this$17, ImageStoreBackupStorageCommands.RunGarbageCollectorResponse ret) {if (!ret.isSuccess()) {
            this$17.completion.fail(Platform.experr("operation error, because: %1$s",ret.getError()));
            return;
        }

        // Only a positive freed amount raises available capacity, and total stays the same.
        // Example: total 1000, available 400, freed 150 gives updateCapacity(1000, 550).
        if (ret.getFreed() > 0) {
            this$17.storage.updateCapacity(this$17.storage.self.getTotalCapacity(), this$17.storage.self.getAvailableCapacity() + ret.getFreed());
        }

        // Also reached when freed is zero or negative, so the completion always gets the
        // response's freed value.
        this$17.completion.success(ret.getFreed());
    }

    
    ImageStoreBackupStorage$17(ImageStoreBackupStorage storage,  org.fenlario.header.core.AsyncBackup aspectParam_0,  org.fenlario.header.core.AsyncBackup[] aspectParam_1, org.fenlario.header.core.ReturnValueCompletion completion)  {
        super(aspectParam_0,aspectParam_1);
        this.storage = storage;
        this.completion = completion;
// Runs the thread-context after advice only once both fields are assigned.
org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

        }
