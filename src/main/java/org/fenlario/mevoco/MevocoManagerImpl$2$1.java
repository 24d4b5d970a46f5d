/*
 * Deletes every image in outer.tempImages as a workflow step with no rollback, and skips itself
 * when that collection is empty. Each image gets a direct, forced ImageDeletionMsg routed by its
 * uuid. Replies are not checked, and the step always moves on to the next flow.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.image.ImageDeletionMsg;
import org.fenlario.header.image.ImageDeletionPolicyManager;
import org.fenlario.header.message.MessageReply;
import org.fenlario.utils.CollectionUtils;

class MevocoManagerImpl$2$1 extends NoRollbackFlow {
    final MevocoManagerImpl$2 outer;
    /**
     * Holds the step name "delete-temp-images", which the constructor sets.
     */
    String __name__;

    MevocoManagerImpl$2$1(MevocoManagerImpl$2 mevocoManagerImpl$2) {
        this.__name__ = "delete-temp-images";
        this.outer = mevocoManagerImpl$2;
    }

    @Override
    public boolean skip(Map data) {
        return CollectionUtils.isEmpty(outer.tempImages);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        new While<>(outer.tempImages).all((imageInv, completion) -> {
            ImageDeletionMsg msg = new ImageDeletionMsg();
            msg.setImageUuid(imageInv.getUuid());
            // The Direct policy and the force flag are set on every message, whatever the state of
            // the image.
            msg.setDeletionPolicy(ImageDeletionPolicyManager.ImageDeletionPolicy.Direct.toString());
            msg.setForceDelete(true);
            outer.this$0.bus.makeTargetServiceIdByResourceUuid(msg, "image", imageInv.getUuid());
            outer.this$0.bus.send(msg, new CloudBusCallBack(completion) {
                @Override
                public void run(MessageReply reply) {
                    // Completion is signalled on any reply, so a failed deletion does not block
                    // the other images or the workflow.
                    completion.done();
                }
            });
        }).run(new WhileDoneCompletion(trigger) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // errorCodeList is ignored, so deletion failures never fail the surrounding
                // workflow.
                trigger.next();
            }
        });
    }
}
