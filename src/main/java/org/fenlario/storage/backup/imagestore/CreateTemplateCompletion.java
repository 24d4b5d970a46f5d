/*
 * Reports the outcome of creating a root-volume template by filling and publishing one event built
 * from the request's id. Each outcome passes through two layers of around advice. The public
 * method restores thread context and hands a closure to the async backup aspect. That closure
 * calls the single-call wrapper, whose own closure runs the body that fills the event and
 * publishes it on the manager's bus.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.APICreateRootVolumeTemplateFromRootVolumeEvent;
import org.fenlario.header.image.APICreateRootVolumeTemplateFromRootVolumeMsg;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;

class CreateTemplateCompletion extends ReturnValueCompletion<ImageInventory> {
    final ImageStoreBackupStorageManagerImpl impl;

    /**
     * Built once in the constructor and shared by both outcomes; the body that runs sets either
     * the inventory or the error before publishing.
     */
    APICreateRootVolumeTemplateFromRootVolumeEvent evt;
    private final APICreateRootVolumeTemplateFromRootVolumeMsg msg;

    CreateTemplateCompletion(ImageStoreBackupStorageManagerImpl impl, AsyncBackup parent, AsyncBackup[] backups, APICreateRootVolumeTemplateFromRootVolumeMsg msg) {
        super(parent, backups);
        this.impl = impl;
        this.msg = msg;
        // The finally block makes the thread-context advice run on this completion even if
        // building the event throws.
        try {
            evt = new APICreateRootVolumeTemplateFromRootVolumeEvent(msg.getId());
        } finally {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    }

    @Override
    public void success(ImageInventory inv) {
        // woven advice: restore thread context, then run through the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds this completion and index 1 the inventory; the closure reads the inventory
        // back from index 1, so the order matters.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = inv;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CreateTemplateSuccessAspectClosure(os));
    }

    static final void successBody(CreateTemplateCompletion that, ImageInventory inv) {
        // Tags from the API message are attached to the new image, keyed by its uuid and the
        // ImageVO type name, before the event goes out; if tagging throws, nothing is published.
        that.impl.tagMgr.createTagsFromAPICreateMessage(that.msg, inv.getUuid(), ImageVO.class.getSimpleName());

        that.evt.setInventory(inv);
        that.impl.bus.publish(that.evt);
    }

    // guards the success body so the completion is only called once
    static final void successSingleCall(CreateTemplateCompletion that, ImageInventory inv) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = that;
        os[1] = inv;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(that,
                new CreateTemplateSuccessClosure(os));
    }

    @Override
    public void fail(ErrorCode err) {
        // woven advice: restore thread context, then run through the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Same layout as on success: the closure reads the error back from index 1.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CreateTemplateFailAspectClosure(os));
    }

    static final void failBody(CreateTemplateCompletion that, ErrorCode err) {
        // Failure publishes the same event with only the error set; no tags are created and no
        // inventory is attached.
        that.evt.setError(err);
        that.impl.bus.publish(that.evt);
    }

    // guards the fail body so the completion is only called once
    static final void failSingleCall(CreateTemplateCompletion that, ErrorCode err) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = that;
        os[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(that,
                new CreateTemplateFailClosure(os));
    }
}
