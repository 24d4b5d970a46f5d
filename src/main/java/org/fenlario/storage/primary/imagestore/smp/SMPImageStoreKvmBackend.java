/*
 * Takes two commit messages away from the inherited KvmBackend handling and passes every other
 * local message up. A CommitVolumeAsImageOnPrimaryStorageMsg starts a share-flow chain built from
 * SMPImageStoreKvmBackend$4, whose steps reach back into this object's bus, dbf and acntMgr. A
 * CommitVolumeAsImageMsg is handed to CommitVolumeAsImageFlowChain. commitSnapshot posts a
 * CommitVolumeAsImageCmd to the agent, with its body run under the around advice of
 * AsyncSafeAspect.
 */
package org.fenlario.storage.primary.imagestore.smp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CommitVolumeAsImageReply;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.identity.AccountManager;
import org.fenlario.storage.backup.imagestore.CommitVolumeAsImageFlowChain;
import org.fenlario.storage.primary.smp.KvmBackend;

/**
 * The KVM backend of a shared mount point primary storage working with image stores: it commits
 * volumes and snapshots as images through the local image registry of a host of the storage and
 * uploads them to an image store; every other message is handled as by the KVM backend.
 */
public class SMPImageStoreKvmBackend extends KvmBackend {
    /**
     * Agent endpoint that the commit command is posted to.
     */
    public static final String COMMIT_PATH = "/sharedmountpointprimarystorage/imagestore/commit";

    /**
     * Static join point descriptions, built once in the static block and reused each time
     * commitSnapshot or access$3 makes its join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        String self = "org.fenlario.storage.primary.imagestore.smp.SMPImageStoreKvmBackend";
        String args = "org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg:java.lang.String:org.fenlario.header.core.ReturnValueCompletion";
        Factory f = new Factory("SMPImageStoreKvmBackend.java", SMPImageStoreKvmBackend.class);
        ajc$tjp_0 = f.makeSJP("method-execution", f.makeMethodSig("2", "commitSnapshot", self, args, "msg:installPath:completion", "", "void"), 0);
        ajc$tjp_1 = f.makeSJP("method-execution", f.makeMethodSig("1008", "access$3", self, self + ":" + args, "arg0:arg1:arg2:arg3", "", "void"), 0);
    }

    /**
     * Read by the take-snapshot step to give a temporary snapshot the account that owns the
     * volume.
     */
    @Autowired
    AccountManager acntMgr;

    /**
     * Names the bits on primary storage to commit and the uuid of the image they become.
     */
    public static class CommitVolumeAsImageCmd extends AgentCmd {
        public String primaryStorageInstallPath;
        public String imageUuid;
    }

    /**
     * Sizes of the committed image, as the agent reports them.
     */
    public static class CommitVolumeAsImageRsp extends AgentRsp {
        public long size;
        public long actualSize;

        public long getSize() {
            return size;
        }

        public long getActualSize() {
            return actualSize;
        }
    }

    public SMPImageStoreKvmBackend(PrimaryStorageVO self) {
        super(self);
    }

    @Override
    public void handleLocalMessage(Message msg) {
        // The two commit types are checked before the fallback, so the superclass handler never
        // receives them from here.
        if (msg instanceof CommitVolumeAsImageOnPrimaryStorageMsg) {
            handle((CommitVolumeAsImageOnPrimaryStorageMsg) msg);
        } else if (msg instanceof CommitVolumeAsImageMsg) {
            handle((CommitVolumeAsImageMsg) msg);
        } else {
            super.handleLocalMessage(msg);
        }
    }

    /**
     * Each request gets its own chain, named after the volume and image uuids, and a fresh reply
     * that the chain's done or error handler fills and sends.
     */
    private void handle(CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("smp-commit-volume-%s-as-image-%s", msg.getVolumeUuid(), msg.getImageUuid()))
                .then(new SMPImageStoreKvmBackend$4(this, msg, new CommitVolumeAsImageOnPrimaryStorageReply()))
                .start();
    }

    /**
     * Commits the volume through the image store's commit chain and answers with the image made.
     */
    private void handle(CommitVolumeAsImageMsg msg) {
        // Exactly one reply is sent: it carries the image inventory on success or the error code
        // on failure.
        CommitVolumeAsImageReply reply = new CommitVolumeAsImageReply();
        // The completion is built on the message itself.
        new CommitVolumeAsImageFlowChain(msg).run(new ReturnValueCompletion<ImageInventory>(msg) {
            @Override
            public void success(ImageInventory inv) {
                reply.setInventory(inv);
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    /**
     * Only makes the join point and hands this object, the arguments and that join point to the
     * AsyncSafeAspect around advice inside a closure.
     */
    private void commitSnapshot(CommitVolumeAsImageOnPrimaryStorageMsg msg, String installPath,
                                ReturnValueCompletion<CommitVolumeAsImageRsp> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{msg, installPath, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SMPImageStoreKvmBackend$AjcClosure1(new Object[]{this, msg, installPath, completion, point}), point);
    }

    /**
     * The bits at installPath go into the local image registry of a host of the storage.
     */
    static final void commitSnapshot_aroundBody0(SMPImageStoreKvmBackend self, CommitVolumeAsImageOnPrimaryStorageMsg msg,
                                                 String installPath, ReturnValueCompletion<CommitVolumeAsImageRsp> completion, JoinPoint point) {
        // Only the install path and the message's image uuid go into the command. The agent's
        // response reaches the completion unchanged, with no handling in this method.
        CommitVolumeAsImageCmd cmd = new CommitVolumeAsImageCmd();
        cmd.primaryStorageInstallPath = installPath;
        cmd.imageUuid = msg.getImageUuid();
        self.httpCall(COMMIT_PATH, cmd, CommitVolumeAsImageRsp.class, completion);
    }

    /**
     * Static, package-level way into the private commitSnapshot. It is run under the same around
     * advice, with the backend passed as the first argument.
     */
    static void access$3(SMPImageStoreKvmBackend self, CommitVolumeAsImageOnPrimaryStorageMsg msg, String installPath,
                         ReturnValueCompletion<CommitVolumeAsImageRsp> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, null, null, new Object[]{self, msg, installPath, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SMPImageStoreKvmBackend$AjcClosure3(new Object[]{self, msg, installPath, completion, point}), point);
    }

    static final void access$2_aroundBody2(SMPImageStoreKvmBackend self, CommitVolumeAsImageOnPrimaryStorageMsg msg, String installPath,
                                           ReturnValueCompletion<CommitVolumeAsImageRsp> completion, JoinPoint point) {
        // Goes through commitSnapshot, so that method's own advice runs again before the command
        // is posted.
        self.commitSnapshot(msg, installPath, completion);
    }
}
