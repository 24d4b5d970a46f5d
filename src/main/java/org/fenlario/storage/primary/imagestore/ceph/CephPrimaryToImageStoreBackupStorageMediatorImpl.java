/*
 * Carries images between a Ceph primary storage and an image store backup storage, so the caller
 * must set downloadParam or uploadParam before calling download or upload. Each wrapped method
 * builds an AspectJ join point from its entry in ajc$tjp and passes a closure holding its
 * arguments to AsyncSafeAspect's around advice through around(). The matching _aroundBody method
 * holds the logic. Both directions first ask the backup storage service for the image store's
 * credential over the cloud bus. A download is queued on the thread facade's chain, and
 * downloadBits feeds the returned host name into a DownloadFlowBuilder, while an upload passes the
 * credential result to the $4 callback.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.MediatorDownloadParam;
import org.fenlario.header.storage.primary.MediatorUploadParam;
import org.fenlario.header.storage.primary.imagestore.ImageStoreDownloadExtension;
import org.fenlario.header.storage.primary.imagestore.ceph.CephImageStoreDownloadContext;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialMsg;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageInventory;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageVO;

/**
 * Moves bits between a Ceph primary storage and an image store backup storage: the storage's agent
 * downloads an image from the image store's host, or commits bits of the storage into it as an
 * image. Downloads of one image run one at a time.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CephPrimaryToImageStoreBackupStorageMediatorImpl {
    public static final String DOWNLOAD_PATH = "/ceph/primarystorage/imagestore/backupstorage/download";
    /** the download-concurrency of an encrypted image's download context */
    private static final int DOWNLOAD_CONCURRENCY = 1;

    /**
     * One static join-point part per wrapped method, filled in the static block: 0
     * getDownloadCredential, 1 downloadBits, 2 download, 3 upload, 4 uploadBits, 5 access$5, 6
     * access$7.
     */
    private static final JoinPoint.StaticPart[] ajc$tjp = new JoinPoint.StaticPart[7];

    static {
        // Each signature lists parameter types and parameter names as colon-separated strings in
        // the same order, so renaming or changing a wrapped method's parameters means updating its
        // entry here.
        String self = "org.fenlario.storage.primary.imagestore.ceph.CephPrimaryToImageStoreBackupStorageMediatorImpl";
        String rvc = "org.fenlario.header.core.ReturnValueCompletion";
        Factory f = new Factory("CephPrimaryToImageStoreBackupStorageMediatorImpl.java", CephPrimaryToImageStoreBackupStorageMediatorImpl.class);
        ajc$tjp[0] = f.makeSJP("method-execution", f.makeMethodSig("2", "getDownloadCredential", self, "java.lang.String:" + rvc, "backupStorageUuid:completion", "", "void"), 0);
        ajc$tjp[1] = f.makeSJP("method-execution", f.makeMethodSig("2", "downloadBits", self, "org.fenlario.header.storage.primary.MediatorDownloadParam:org.fenlario.header.core.Completion", "param:completion", "", "void"), 0);
        ajc$tjp[2] = f.makeSJP("method-execution", f.makeMethodSig("1", "download", self, rvc, "completion", "", "void"), 0);
        ajc$tjp[3] = f.makeSJP("method-execution", f.makeMethodSig("1", "upload", self, rvc, "completion", "", "void"), 0);
        ajc$tjp[4] = f.makeSJP("method-execution", f.makeMethodSig("2", "uploadBits", self, "org.fenlario.header.storage.primary.MediatorUploadParam:" + rvc, "param:completion", "", "void"), 0);
        ajc$tjp[5] = f.makeSJP("method-execution", f.makeMethodSig("1008", "access$5", self, self + ":java.lang.String:" + rvc, "arg0:arg1:arg2", "", "void"), 0);
        ajc$tjp[6] = f.makeSJP("method-execution", f.makeMethodSig("1008", "access$7", self, self + ":org.fenlario.header.storage.primary.MediatorDownloadParam:org.fenlario.header.core.Completion", "arg0:arg1:arg2", "", "void"), 0);
    }

    /**
     * Sends the credential request to the backup storage service.
     */
    @Autowired
    CloudBus bus;
    @Autowired
    private ThreadFacade thdf;
    /**
     * Not required, so this stays null when no such bean exists. DownloadFlowBuilder passes it to
     * ImageStoreDownloadExtensions.supports as it is.
     */
    @Autowired(required = false)
    ImageStoreDownloadExtension imageStoreDownloadExtension;

    /**
     * Its uuid keys every credential request, and DownloadFlowBuilder reads it through
     * getInventory.
     */
    final ImageStoreBackupStorageInventory backupStorage;
    private final CephPrimaryStorageVO primaryStorage;
    /** what download() fetches */
    public MediatorDownloadParam downloadParam;
    /** what upload() commits */
    public MediatorUploadParam uploadParam;

    /**
     * Command for the storage's agent to fetch an image from the image store host into the given
     * primary storage path.
     */
    public static class DownloadCmd extends CephPrimaryStorageBase.AgentCommand {
        public String hostname;
        public String imageUuid;
        public String backupStorageInstallPath;
        public String primaryStorageInstallPath;
    }

    public static class DownloadRsp extends CephPrimaryStorageBase.AgentResponse {
    }

    public static class UploadCmd extends CephPrimaryStorageBase.AgentCommand {
        public String hostname;
        public String imageUuid;
        public String primaryStorageInstallPath;
    }

    public static class UploadRsp extends CephPrimaryStorageBase.AgentResponse {
        public String installPath;
    }

    public CephPrimaryToImageStoreBackupStorageMediatorImpl(ImageStoreBackupStorageInventory backupStorage, CephPrimaryStorageVO primaryStorage) {
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        this.backupStorage = backupStorage;
        this.primaryStorage = primaryStorage;
    }

    /**
     * Gives DownloadFlowBuilder the backup storage for the download context.
     */
    public ImageStoreBackupStorageInventory getInventory() {
        return backupStorage;
    }

    /**
     * Copies the image uuid, the image's install path on the backup storage selected for it, and
     * the target path on the primary storage into a new command.
     */
    DownloadCmd buildDownloadCmd(MediatorDownloadParam param, ImageStoreBackupStorageInventory bs, CephPrimaryStorageVO vo) {
        DownloadCmd cmd = new DownloadCmd();
        cmd.imageUuid = param.getImage().getInventory().getUuid();
        cmd.backupStorageInstallPath = param.getImage().getSelectedBackupStorage().getInstallPath();
        cmd.primaryStorageInstallPath = param.getInstallPath();
        return cmd;
    }

    /**
     * Copies the image uuid and the source path on the primary storage from the upload parameters.
     */
    UploadCmd buildUploadCmd(MediatorUploadParam param) {
        UploadCmd cmd = new UploadCmd();
        cmd.imageUuid = param.imageUuid;
        cmd.primaryStorageInstallPath = param.primaryStorageInstallPath;
        return cmd;
    }

    /**
     * Packs everything the download extension needs to judge an image, including the image store
     * host name. DownloadFlowBuilder uses it to choose between the encrypted and the plain flow.
     */
    CephImageStoreDownloadContext buildDownloadContext(MediatorDownloadParam param, ImageStoreBackupStorageInventory bs, CephPrimaryStorageVO vo, String hostName) {
        CephImageStoreDownloadContext ctx = new CephImageStoreDownloadContext();
        ctx.setParam(param);
        ctx.setBackupStorage(bs);
        ctx.setPrimaryStorage(vo);
        ctx.setBackupStorageHostname(hostName);
        ctx.setConcurrency(DOWNLOAD_CONCURRENCY);
        return ctx;
    }

    /**
     * Every wrapped method goes through here. The closure carries the arguments and the join
     * point, and it reaches the _aroundBody code when the advice proceeds.
     */
    private static void around(AroundClosure closure, JoinPoint point) {
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(closure, point);
    }

    private void getDownloadCredential(String backupStorageUuid, ReturnValueCompletion<String> completion) {
        // The instance is both this and target of the join point, followed by the method's
        // arguments.
        JoinPoint point = Factory.makeJP(ajc$tjp[0], this, this, backupStorageUuid, completion);
        around(new CephPrimaryToImageStoreBackupStorageMediatorImpl$AjcClosure1(new Object[]{this, backupStorageUuid, completion, point}), point);
    }

    /**
     * The image store's host that the agent fetches from or commits to.
     */
    static final void getDownloadCredential_aroundBody0(CephPrimaryToImageStoreBackupStorageMediatorImpl self, String backupStorageUuid, ReturnValueCompletion completion, JoinPoint point) {
        GetImageStoreBackupStorageDownloadCredentialMsg msg = new GetImageStoreBackupStorageDownloadCredentialMsg();
        msg.setBackupStorageUuid(backupStorageUuid);
        // Routes the message to the backup storage service instance responsible for that uuid, so
        // the storage that holds the image answers.
        self.bus.makeTargetServiceIdByResourceUuid(msg, "storage.backup", backupStorageUuid);
        // GetCredentialCallBack gets the caller's completion. On the download path, its success
        // value is the image store's host name.
        self.bus.send(msg, new GetCredentialCallBack(self, completion, new AsyncBackup[0], completion));
    }

    private void downloadBits(MediatorDownloadParam param, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp[1], this, this, param, completion);
        around(new CephPrimaryToImageStoreBackupStorageMediatorImpl$AjcClosure3(new Object[]{this, param, completion, point}), point);
    }

    /**
     * Fetches the credential for this mediator's own backup storage first, so nothing is
     * downloaded until a host name is known.
     */
    static final void downloadBits_aroundBody2(CephPrimaryToImageStoreBackupStorageMediatorImpl self, MediatorDownloadParam param, Completion completion, JoinPoint point) {
        access$5(self, self.backupStorage.getUuid(), new ReturnValueCompletion<String>(completion) {
            @Override
            public void success(String hostName) {
                // A new builder per download binds this host name to the mediator for that single
                // transfer.
                new DownloadFlowBuilder(self, hostName).download(param, self.primaryStorage, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // A credential failure ends the download at once with the same error.
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Reads downloadParam, which therefore has to be set before this call.
     */
    public void download(ReturnValueCompletion<String> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp[2], this, this, completion);
        around(new CephPrimaryToImageStoreBackupStorageMediatorImpl$AjcClosure5(new Object[]{this, completion, point}), point);
    }

    /**
     * Completes with the install path on the primary storage.
     */
    static final void download_aroundBody4(CephPrimaryToImageStoreBackupStorageMediatorImpl self, ReturnValueCompletion completion, JoinPoint point) {
        // The work is queued on the thread facade's chain, not run inline. The task receives the
        // downloadParam reference read at this moment, so assigning a new object to the field
        // afterwards does not change this download.
        self.thdf.chainSubmit(new CephPrimaryToImageStoreBackupStorageMediatorImpl$3(self, completion, new AsyncBackup[0], self.downloadParam, completion));
    }

    /**
     * Reads uploadParam, which therefore has to be set before this call.
     */
    public void upload(ReturnValueCompletion<String> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp[3], this, this, completion);
        around(new CephPrimaryToImageStoreBackupStorageMediatorImpl$AjcClosure7(new Object[]{this, completion, point}), point);
    }

    /**
     * Completes with the install path on the backup storage.
     */
    static final void upload_aroundBody6(CephPrimaryToImageStoreBackupStorageMediatorImpl self, ReturnValueCompletion completion, JoinPoint point) {
        // Unlike download, this runs uploadBits directly on the caller's thread with no chain
        // queue.
        self.uploadBits(self.uploadParam, completion);
    }

    private void uploadBits(MediatorUploadParam param, ReturnValueCompletion<String> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp[4], this, this, param, completion);
        around(new CephPrimaryToImageStoreBackupStorageMediatorImpl$AjcClosure9(new Object[]{this, param, completion, point}), point);
    }

    static final void uploadBits_aroundBody8(CephPrimaryToImageStoreBackupStorageMediatorImpl self, MediatorUploadParam param, ReturnValueCompletion completion, JoinPoint point) {
        // Uploads also fetch the credential first. The $4 callback receives the upload parameters
        // and the primary storage record for use once the credential reply arrives.
        access$5(self, self.backupStorage.getUuid(), new CephPrimaryToImageStoreBackupStorageMediatorImpl$4(self, completion, new AsyncBackup[0], param, self.primaryStorage, completion));
    }

    /**
     * Static bridge that lets other classes reach the private getDownloadCredential. The bridge is
     * wrapped as well, so a call through it passes the around advice twice: once here and once in
     * getDownloadCredential.
     */
    static void access$5(CephPrimaryToImageStoreBackupStorageMediatorImpl self, String backupStorageUuid, ReturnValueCompletion completion) {
        // A static method has no this or target, so both are null and the instance travels as the
        // first argument.
        JoinPoint point = Factory.makeJP(ajc$tjp[5], null, null, new Object[]{self, backupStorageUuid, completion});
        around(new CephPrimaryToImageStoreBackupStorageMediatorImpl$AjcClosure11(new Object[]{self, backupStorageUuid, completion, point}), point);
    }

    static final void access$5_aroundBody10(CephPrimaryToImageStoreBackupStorageMediatorImpl self, String backupStorageUuid, ReturnValueCompletion completion, JoinPoint point) {
        self.getDownloadCredential(backupStorageUuid, completion);
    }

    /**
     * Static bridge to the private downloadBits. Like access$5, it is itself wrapped, so a call
     * through it passes the around advice twice.
     */
    static void access$7(CephPrimaryToImageStoreBackupStorageMediatorImpl self, MediatorDownloadParam param, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp[6], null, null, new Object[]{self, param, completion});
        around(new CephPrimaryToImageStoreBackupStorageMediatorImpl$AjcClosure13(new Object[]{self, param, completion, point}), point);
    }

    static final void access$7_aroundBody12(CephPrimaryToImageStoreBackupStorageMediatorImpl self, MediatorDownloadParam param, Completion completion, JoinPoint point) {
        self.downloadBits(param, completion);
    }
}
