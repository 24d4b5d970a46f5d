/*
 * Deletes, one message per image, the temporary images that CloneVmCallBack stored on the
 * CloneVmTask, and is skipped when there are none. run feeds tempImages to a While loop whose
 * per-item step is deleteImage. deleteImage runs its body under AsyncSafeAspect through
 * DeleteTempImagesFlowClosure1, and that body sends the deletion with a DeleteTempImageCallBack
 * that marks the item done. DeleteTempImageDoneCompletion then advances the trigger.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageDeletionMsg;
import org.fenlario.header.image.ImageDeletionPolicyManager;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.utils.CollectionUtils;

class DeleteTempImagesFlow extends NoRollbackFlow {
    String __name__ = "delete-temp-images";
    final CloneVmTask outer;
    /**
     * Static description of deleteImage, filled in by ajc$preClinit and combined on each call into
     * a JoinPoint for AsyncSafeAspect.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs at class load, so ajc$tjp_0 is set before any deleteImage call builds a JoinPoint
        // from it.
        ajc$preClinit();
    }

    DeleteTempImagesFlow(CloneVmTask outer) {
        super();
        this.outer = outer;
    }

    @Override
    public boolean skip(Map data) {
        // Depends on CloneVmCallBack having stored tempImages earlier in the chain; the flow is
        // skipped when CollectionUtils reports the list as empty.
        return CollectionUtils.isEmpty(outer.tempImages);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Each deletion reply calls compl.done in DeleteTempImageCallBack, and that is what lets
        // the loop reach this completion.
        new While<>(outer.tempImages).all((imageInv, compl) -> deleteImage(imageInv, compl))
                .run(new DeleteTempImageDoneCompletion(this, trigger, new AsyncBackup[0], trigger));
    }

    // Runs the deletion body inside AsyncSafeAspect
    private void deleteImage(ImageInventory imageInv, WhileCompletion compl) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, imageInv, compl);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] state = new Object[4];
        state[0] = this;
        state[1] = imageInv;
        state[2] = compl;
        state[3] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new DeleteTempImagesFlowClosure1(state),
                point);
    }

    static final void deleteImage_aroundBody0(DeleteTempImagesFlow flow, ImageInventory imageInv,
            WhileCompletion compl, JoinPoint point) {
        ImageDeletionMsg msg = new ImageDeletionMsg();
        msg.setImageUuid(imageInv.getUuid());
        msg.setDeletionPolicy(ImageDeletionPolicyManager.ImageDeletionPolicy.Direct.toString());
        msg.setForceDelete(true);
        // Routes the message to the image service responsible for this image uuid before sending.
        flow.outer.manager.bus.makeTargetServiceIdByResourceUuid(msg, "image", imageInv.getUuid());
        // compl serves both as the superclass backup and as the loop item to complete.
        flow.outer.manager.bus.send(msg, new DeleteTempImageCallBack(flow, compl, new AsyncBackup[0], compl));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MevocoManagerImpl.java", DeleteTempImagesFlow.class);
        // Records deleteImage's owner class, parameter types and names, and void return for the
        // join point.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "deleteImage", "org.fenlario.mevoco.DeleteTempImagesFlow",
                "org.fenlario.header.image.ImageInventory:org.fenlario.header.core.WhileCompletion", "imageInv:compl", "",
                "void"), 2736);
    }
}
