/*
 * Deletes the images stored on a vCenter backup storage when that storage's deletion cascades down
 * to ImageVO. asyncCascade dispatches on the action code. A delete or force-delete turns the
 * affected images into ImageDeletionMsg messages sent over the bus, a cleanup hard-deletes
 * soft-deleted image rows, and a check passes at once. Each async entry method builds a join point
 * and hands a closure carrying its arguments to AsyncSafeAspect's around advice, while the
 * matching static *Body method holds the branch logic. createActionForChildResource re-issues the
 * action with ImageVO as issuer and the image structs as context, which is why imagesFromAction
 * accepts both issuer forms. The enclosing extension, held in outer, supplies dbf and bus.
 */
package org.fenlario.vmware.cascade;

import org.fenlario.core.aspect.AsyncSafeAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cascade.CascadeException;
import org.fenlario.core.cascade.CascadeExtensionPoint;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.header.core.Completion;
import org.fenlario.header.image.ImageDeletionMsg;
import org.fenlario.header.image.ImageDeletionPolicyManager;
import org.fenlario.header.image.ImageDeletionStruct;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.vmware.VCenterBackupStorageVO;

class VCenterCascadeAddOnExtensionPoint$4 implements CascadeExtensionPoint {
    /**
     * Nothing is done synchronously; all work happens in asyncCascade.
     */
    public void syncCascade(CascadeAction cascadeAction) throws CascadeException {}

    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        // Uses static part ajc$tjp_0 with the two arguments; the closure also carries this and the
        // join point.
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{action, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new VCenterCascadeAddOnExtensionPoint$4$AjcClosure1(new Object[]{this, action, completion, jp}), jp);
    }

    static final void asyncCascadeBody(VCenterCascadeAddOnExtensionPoint$4 ext, CascadeAction action, Completion completion, JoinPoint thisJoinPoint) {
        // Any code not matched below completes successfully without work, so unrelated cascade
        // actions are never blocked here.
        if (action.isActionCode(CascadeConstant.DELETION_CHECK_CODE)) {
            ext.handleDeletionCheck(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_DELETE_CODE, CascadeConstant.DELETION_FORCE_DELETE_CODE)) {
            // Delete and force-delete share one path; force only changes how failed replies are
            // handled and the message's forceDelete flag.
            ext.handleDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_CLEANUP_CODE)) {
            ext.handleDeletionCleanup(action, completion);
        } else {
            completion.success();
        }
    }


    private void handleDeletionCleanup(CascadeAction action, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{action, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new VCenterCascadeAddOnExtensionPoint$4$AjcClosure3(new Object[]{this, action, completion, jp}), jp);
    }

    static final void handleDeletionCleanupBody(VCenterCascadeAddOnExtensionPoint$4 ext, CascadeAction action, Completion completion, JoinPoint thisJoinPoint) {
        // Cleanup runs before success is reported, so completion is signalled only after the hard
        // delete call returns.
        ext.cleanupImageEO();
        completion.success();
    }


    private void cleanupImageEO() {
        // Null imageUuid values are filtered out of the subquery because in SQL a NOT IN against a
        // set containing null matches no rows, which would leave every soft-deleted image in
        // place.
        String sql = "select i.uuid from ImageEO i where i.deleted is not null and i.uuid not in" +
                " (select vm.imageUuid from VmInstanceVO vm where vm.imageUuid is not null)";
        outer.dbf.hardDeleteCollectionSelectedBySQL(sql, ImageVO.class);
    }

    private void handleDeletion(CascadeAction action, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{action, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new VCenterCascadeAddOnExtensionPoint$4$AjcClosure5(new Object[]{this, action, completion, jp}), jp);
    }

    static final void handleDeletionBody(VCenterCascadeAddOnExtensionPoint$4 ext, CascadeAction action, Completion completion, JoinPoint thisJoinPoint) {
        List<ImageDeletionStruct> structs = ext.imagesFromAction(action);
        // Null means no images to delete, for example a storage holding none, so the step succeeds
        // without sending messages.
        if (structs == null) {
            completion.success();
            return;
        }

        // One deletion message per image struct; null results are dropped.
        List<ImageDeletionMsg> msgs = CollectionUtils.transformAndRemoveNull(structs,
                struct -> ext.buildDeletionMsg(action, struct));

        ext.outer.bus.send(msgs, new CloudBusListCallBack(completion) {
            @Override
            public void run(List<MessageReply> replies) {
                // Unless force-deleting, the first failed image deletion fails this cascade step.
                if (!action.isActionCode(CascadeConstant.DELETION_FORCE_DELETE_CODE)) {
                    // With force-delete, failed replies are ignored and the step still succeeds.
                    for (MessageReply r : replies) {
                        if (!r.isSuccess()) {
                            completion.fail(r.getError());
                            return;
                        }
                    }
                }
                completion.success();
            }
        });
    }


    private ImageDeletionPolicyManager.ImageDeletionPolicy deletionPolicyFromAction(CascadeAction action){
        // DeleteReference is chosen only when the action comes straight from the vCenter backup
        // storage; once re-issued with ImageVO as issuer this returns null and the message carries
        // no policy.
        if (VCenterBackupStorageVO.class.getSimpleName().equals(action.getParentIssuer())) {
            return ImageDeletionPolicyManager.ImageDeletionPolicy.DeleteReference;
        } else {
            return null;
        }
    }

    private void handleDeletionCheck(CascadeAction action, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{action, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new VCenterCascadeAddOnExtensionPoint$4$AjcClosure7(new Object[]{this, action, completion, jp}), jp);
    }

    static final void handleDeletionCheckBody(VCenterCascadeAddOnExtensionPoint$4 ext, CascadeAction action, Completion completion, JoinPoint thisJoinPoint) {
        // The deletion check never vetoes the cascade.
        completion.success();
    }


    @Override
    public List<String> getEdgeNames() {
        // This is the same name that imagesFromAction and deletionPolicyFromAction compare against
        // getParentIssuer.
        return Collections.singletonList(VCenterBackupStorageVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return ImageVO.class.getSimpleName();
    }

    private List<ImageDeletionStruct> toImageDeletionStruct(List<ImageVO> imgvos) {
        // Only the image inventory is set on each struct; deleteAll and backup storage uuids keep
        // whatever the struct holds by default.
        return CollectionUtils.transformAndRemoveNull(imgvos, arg -> {
            ImageDeletionStruct s = new ImageDeletionStruct();
            s.setImage(ImageInventory.valueOf(arg));
            return s;
        });
    }

    private List<ImageDeletionStruct> imagesFromAction(CascadeAction action) {
        if (VCenterBackupStorageVO.class.getSimpleName().equals(action.getParentIssuer())) {
            /* parent resource is bs */
            @SuppressWarnings("unchecked")
            List<String> bsUuids = CollectionUtils.transformAndRemoveNull((Collection<BackupStorageInventory>) action.getParentIssuerContext(), BackupStorageInventory::getUuid);
            // The query runs on the calling thread, inside asyncCascade or
            // createActionForChildResource.
            List<ImageVO> imgvos = new VCenterCascadeAddOnExtensionPoint$4$2(this, bsUuids).call();

            // An empty result becomes null so both callers treat it as nothing to do:
            // handleDeletion succeeds at once and createActionForChildResource returns null.
            if (imgvos.isEmpty()) {
                return null;
            } else {
                return toImageDeletionStruct(imgvos);
            }
        } else if (ImageVO.class.getSimpleName().equals(action.getParentIssuer())) {
            /* parent resource is image */
            return (List<ImageDeletionStruct>) action.getParentIssuerContext();
        }
        // Any other issuer yields no images.
        return null;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Only deletion codes propagate to the child resource; every other code gets no child
        // action.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            /* deletion */
            List<ImageDeletionStruct> ctx = imagesFromAction(action);
            if (ctx != null) {
                // The copy is relabelled with ImageVO as issuer and the resolved structs as
                // context, so later handlers read the structs directly instead of querying again.
                return action.copy().setParentIssuer(ImageVO.class.getSimpleName()).setParentIssuerContext(ctx);
            }
        }
        return null;
    }

    private ImageDeletionMsg buildDeletionMsg(CascadeAction action, ImageDeletionStruct arg) {
        ImageDeletionMsg msg = new ImageDeletionMsg();
        msg.setImageUuid(arg.getImage().getUuid());
        // When deleteAll is false the message is limited to the struct's listed backup storages;
        // otherwise that field is left unset.
        if (!arg.getDeleteAll()) {
            msg.setBackupStorageUuids(arg.getBackupStorageUuids());
        }

        ImageDeletionPolicyManager.ImageDeletionPolicy deletionPolicy = deletionPolicyFromAction(action);
        // A null policy stays null rather than becoming a string.
        msg.setDeletionPolicy(deletionPolicy == null ? null : deletionPolicy.toString());

        // Routes the message to the image service instance chosen by the image uuid.
        outer.bus.makeTargetServiceIdByResourceUuid(msg, "image", arg.getImage().getUuid());
        // Force-delete on the action carries through to each message.
        msg.setForceDelete(action.isActionCode(CascadeConstant.DELETION_FORCE_DELETE_CODE));

        return msg;
    }

    /**
     * Enclosing extension providing dbf for queries and bus for sending messages.
     */
    final VCenterCascadeAddOnExtensionPoint outer;

    VCenterCascadeAddOnExtensionPoint$4(VCenterCascadeAddOnExtensionPoint outer) {
        this.outer = outer;
    }

    /**
     * Static join point parts, indices 0 to 3, are created once in ajc$preClinit for asyncCascade,
     * handleDeletionCleanup, handleDeletion and handleDeletionCheck respectively.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;

    static {
        ajc$preClinit();
    }

    /**
     * Each signature records the method name, declaring type, parameter types and names, and the
     * void return used to describe its join point.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("VCenterCascadeAddOnExtensionPoint$4.java", VCenterCascadeAddOnExtensionPoint$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "asyncCascade", "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$4", "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "", "void"), 0);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleDeletionCleanup", "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$4", "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "", "void"), 0);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleDeletion", "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$4", "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "", "void"), 0);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleDeletionCheck", "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$4", "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "", "void"), 0);
    }
}
