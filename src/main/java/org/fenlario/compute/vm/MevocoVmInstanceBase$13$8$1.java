/*
 * Handles the reply to one image-creation request inside a WhileCompletion loop run by the
 * MevocoVmInstanceBase$13$8 step, one request per VolumeImageSpec. run goes through the
 * thread-context before advice and the AsyncBackupAspect around advice to reach run_aroundBody0. A
 * failure is recorded on the loop. A success stores the image in the spec, adds it to the step's
 * rollbackImageUuids, and tags it as created by the system. Both paths end the iteration with
 * done.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.image.ImageReply;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.image.ImageSystemTags;

class MevocoVmInstanceBase$13$8$1 extends CloudBusCallBack {
    @Override
    public void run(MessageReply reply) {
        // the reply is handled in run_aroundBody0, wrapped by the thread context and async backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVmInstanceBase$13$8$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoVmInstanceBase$13$8$1 self, MessageReply reply) {
        // The error is added to the loop rather than failing anything directly, and done is still
        // called. This lets the loop finish its other items and report every error together at the
        // end.
        if (!reply.isSuccess()) {
            self.whileCompletion.addError(reply.getError());
            self.whileCompletion.done();
            return;
        }

        // The direct cast assumes that a successful reply is an ImageReply; any other type would
        // throw ClassCastException here.
        ImageReply r = (ImageReply) reply;
        self.spec.image = r.getInventory();
        // The new image's uuid is recorded on the enclosing step right after the image is stored,
        // so that the image is tracked as soon as it exists.
        self.outer.rollbackImageUuids.add(self.spec.image.getUuid());

        // The tag is attached with ImageVO's simple name as the resource type.
        self.outer.outer.base.tagMgr.createNonInherentSystemTag(self.spec.image.getUuid(),
                ImageSystemTags.IMAGE_CREATED_BY_SYSTEM.getTagFormat(), ImageVO.class.getSimpleName());
        // done comes only after the spec, the rollback list and the tag are all updated, so the
        // loop's end handler sees complete state.
        self.whileCompletion.done();
    }

    private final WhileCompletion whileCompletion;
    private final MevocoVmInstanceBase.VolumeImageSpec spec;
    final MevocoVmInstanceBase$13$8 outer;

    MevocoVmInstanceBase$13$8$1(MevocoVmInstanceBase$13$8 outer, AsyncBackup __ab, AsyncBackup[] __tbs, WhileCompletion whileCompletion, MevocoVmInstanceBase.VolumeImageSpec spec) {
        super(__ab, __tbs);
        this.outer = outer;
        this.whileCompletion = whileCompletion;
        this.spec = spec;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
