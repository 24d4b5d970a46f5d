/*
 * Replaces the Fusionstor primary storage's handling of CommitVolumeAsImageMsg and runs a new
 * FusionstorCommitVolumeAsImageFlowChain for each such message. The chain starts a share flow
 * chain around CommitImageShareFlow. Its final step, CommitImageFlowTrigger, calls access$3, which
 * reaches doLegacyCommit. That method sends CreateTemplateFromVmRootVolumeMsg to the VM service
 * and leaves the reply to CommitImageCallback. Both access$3 and doLegacyCommit pass their
 * arguments through AsyncSafeAspect's around advice via closures, like the Ceph mediator's
 * methods.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.vm.CreateTemplateFromVmRootVolumeMsg;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.identity.AccountManager;
import org.fenlario.storage.backup.imagestore.CommitVolumeAsImageFlowChain;
import org.fenlario.storage.fusionstor.primary.FusionstorPrimaryStorageBase;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * A Fusionstor primary storage that commits its volumes as images to image store backup storages;
 * every other message is handled as by the Fusionstor primary storage.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class FusionstorPrimaryStorageImageStoreBackend extends FusionstorPrimaryStorageBase {
    static final CLogger logger = Utils.getLogger(FusionstorPrimaryStorageImageStoreBackend.class);

    @Autowired
    ErrorFacade errf;
    @Autowired
    AccountManager acntMgr;

    /**
     * The record goes unchanged to the Fusionstor base, which keeps the services the commit chain
     * later reads through backend.
     */
    public FusionstorPrimaryStorageImageStoreBackend(PrimaryStorageVO self) {
        super(self);
    }

    /**
     * The Fusionstor agent's answer to an image commit.
     */
    public static class CommitImageRsp {
    }

    /**
     * Commits the volume named by the message: finds the backup storage, makes the image record,
     * then has the VM write the template there (the legacy commit), answering the message.
     */
    public static class FusionstorCommitVolumeAsImageFlowChain extends CommitVolumeAsImageFlowChain {
        /**
         * Join-point part for doLegacyCommit.
         */
        private static JoinPoint.StaticPart ajc$tjp_0;
        /**
         * Join-point part for access$3.
         */
        private static JoinPoint.StaticPart ajc$tjp_1;

        /**
         * Gives the chain's flows the backend's database facade and cloud bus.
         */
        final FusionstorPrimaryStorageImageStoreBackend backend;
        // the base class keeps these protected to its own package: the flows of this package read
        // them here
        final CommitVolumeAsImageMsg msg;
        final String accountUuid;

        static {
            Factory factory = new Factory("FusionstorPrimaryStorageImageStoreBackend.java", FusionstorCommitVolumeAsImageFlowChain.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doLegacyCommit",
                    "org.fenlario.storage.primary.imagestore.fusionstor.FusionstorPrimaryStorageImageStoreBackend$FusionstorCommitVolumeAsImageFlowChain",
                    "java.lang.String:org.fenlario.header.image.ImageVO:org.fenlario.header.core.Completion",
                    "backupStorageUuid:imageVO:completion", "", "void"), 0);
            ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1008", "access$3",
                    "org.fenlario.storage.primary.imagestore.fusionstor.FusionstorPrimaryStorageImageStoreBackend$FusionstorCommitVolumeAsImageFlowChain",
                    "org.fenlario.storage.primary.imagestore.fusionstor.FusionstorPrimaryStorageImageStoreBackend$FusionstorCommitVolumeAsImageFlowChain:java.lang.String:org.fenlario.header.image.ImageVO:org.fenlario.header.core.Completion",
                    "arg0:arg1:arg2:arg3", "", "void"), 0);
        }

        /**
         * super(msg) gives the base chain the message, and this class keeps its own reference so
         * flows in this package can read it. The account uuid is read once here.
         */
        FusionstorCommitVolumeAsImageFlowChain(FusionstorPrimaryStorageImageStoreBackend backend, CommitVolumeAsImageMsg msg) {
            super(msg);
            this.backend = backend;
            this.msg = msg;
            this.accountUuid = msg.getAccountUuid();
        }

        /**
         * The share flow receives this chain, and its steps, such as CommitImageFlowTrigger, reach
         * the message, target backup storage and image record through it.
         */
        void run() {
            FlowChainBuilder.newShareFlowChain()
                    .setName(String.format("fusionstor-commit-volume-%s-as-image", msg.getVolumeUuid()))
                    .then(new CommitImageShareFlow(this))
                    .start();
        }

        private void doLegacyCommit(String backupStorageUuid, ImageVO imageVO, Completion completion) {
            // The chain instance is both this and target of the join point.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{backupStorageUuid, imageVO, completion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new ChainClosure1(new Object[]{this, backupStorageUuid, imageVO, completion, point}), point);
        }

        /**
         * Writes the template of the volume to the backup storage through the VM service; the
         * callback records it on the backup storage.
         */
        static final void doLegacyCommit_aroundBody0(FusionstorCommitVolumeAsImageFlowChain chain, String backupStorageUuid, ImageVO imageVO, Completion completion, JoinPoint point) {
            // Loads the volume by the message's uuid. Its VM uuid then both fills the template
            // request and routes it.
            VolumeInventory vol = VolumeInventory.valueOf(chain.backend.dbf.findByUuid(chain.msg.getVolumeUuid(), VolumeVO.class));
            CreateTemplateFromVmRootVolumeMsg cmsg = new CreateTemplateFromVmRootVolumeMsg();
            cmsg.setVmInstanceUuid(vol.getVmInstanceUuid());
            cmsg.setRootVolumeInventory(vol);
            cmsg.setImageInventory(ImageInventory.valueOf(imageVO));
            cmsg.setBackupStorageUuid(backupStorageUuid);
            // Routes the request to the VM service instance that owns that VM.
            chain.backend.bus.makeTargetServiceIdByResourceUuid(cmsg, VmInstanceConstant.SERVICE_ID, vol.getVmInstanceUuid());
            // The completion goes to the callback, which ends the flow step after the backup
            // storage, image and volume have been handled.
            chain.backend.bus.send(cmsg, new CommitImageCallback(chain, completion, new AsyncBackup[0], completion, backupStorageUuid, imageVO, vol));
        }

        /**
         * Static bridge CommitImageFlowTrigger uses to reach the private doLegacyCommit, with the
         * chain as first argument. It is itself wrapped, so the call passes the around advice
         * twice.
         */
        static void access$3(FusionstorCommitVolumeAsImageFlowChain chain, String backupStorageUuid, ImageVO imageVO, Completion completion) {
            // A static method has no this or target, so both are null.
            JoinPoint point = Factory.makeJP(ajc$tjp_1, null, null, new Object[]{chain, backupStorageUuid, imageVO, completion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new ChainClosure3(new Object[]{chain, backupStorageUuid, imageVO, completion, point}), point);
        }

        static final void access$3_aroundBody2(FusionstorCommitVolumeAsImageFlowChain chain, String backupStorageUuid, ImageVO imageVO, Completion completion, JoinPoint point) {
            chain.doLegacyCommit(backupStorageUuid, imageVO, completion);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Only volume-to-image commits take the image store path. Every other message, including
        // other storage commands, goes to the Fusionstor base.
        if (msg instanceof CommitVolumeAsImageMsg) {
            handle((CommitVolumeAsImageMsg) msg);
        } else {
            super.handleMessage(msg);
        }
    }

    private void handle(CommitVolumeAsImageMsg msg) {
        // A new chain per message keeps each commit's message and account apart from other commits
        // running at the same time.
        new FusionstorCommitVolumeAsImageFlowChain(this, msg).run();
    }
}
