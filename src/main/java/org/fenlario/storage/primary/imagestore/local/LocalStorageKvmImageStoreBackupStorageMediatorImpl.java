/*
 * Moves image bits between a local primary storage on a KVM host and an image store backup
 * storage, in either direction. Each transfer is first wrapped in AsyncSafeAspect's around advice.
 * It then sends GetImageStoreBackupStorageDownloadCredentialMsg to the backup storage service for
 * that image store. The credential callback receives every transfer argument, so the host agent
 * command can be built only after the credential reply. Download and upload share this two-step
 * order and differ in the callback class and in the command they lead to.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;

import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.timeout.ApiTimeoutManager;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.resourceconfig.ResourceConfigFacade;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialMsg;
import org.fenlario.storage.primary.local.LocalStorageBackupStorageMediator;
import org.fenlario.storage.primary.local.LocalStorageKvmBackend;

/**
 * Moves bits between a local primary storage on a KVM host and an image store backup storage:
 * asks the image store for its download credential, then has the host's agent pull or push.
 */
public class LocalStorageKvmImageStoreBackupStorageMediatorImpl implements LocalStorageBackupStorageMediator {
    /**
     * Spring-injected collaborators. The bus carries the credential request, and the other fields
     * are there for the callbacks that receive this mediator.
     */
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected PluginRegistry pluginRgty;
    @Autowired
    protected ResourceConfigFacade rcf;
    @Autowired
    protected ApiTimeoutManager timeoutMgr;

    /**
     * Static parts built once and reused for every join point created in downloadBits and
     * uploadBits.
     */
    private static JoinPoint.StaticPart downloadPart;
    private static JoinPoint.StaticPart uploadPart;

    static {
        Factory factory = new Factory("LocalStorageKvmImageStoreBackupStorageMediatorImpl.java", LocalStorageKvmImageStoreBackupStorageMediatorImpl.class);
        String self = "org.fenlario.storage.primary.imagestore.local.LocalStorageKvmImageStoreBackupStorageMediatorImpl";
        // The parameter type and name lists must match downloadBits's signature, since the aspect
        // sees only this description.
        downloadPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "downloadBits", self,
                "org.fenlario.header.storage.primary.PrimaryStorageInventory:org.fenlario.header.storage.backup.BackupStorageInventory:java.lang.String:java.lang.String:java.lang.String:boolean:org.fenlario.header.core.Completion",
                "pinv:bsinv:backupStorageInstallPath:primaryStorageInstallPath:hostUuid:isData:completion", "", "void"), 0);
        uploadPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "uploadBits", self,
                "java.lang.String:org.fenlario.header.storage.primary.PrimaryStorageInventory:org.fenlario.header.storage.backup.BackupStorageInventory:java.lang.String:java.lang.String:java.lang.String:org.fenlario.header.core.ReturnValueCompletion",
                "imageUuid:pinv:bsinv:backupStorageInstallPath:primaryStorageInstallPath:hostUuid:completion", "", "void"), 0);
    }

    /**
     * Agent command for pulling bits from the image store onto the host's local storage. isData is
     * an int, while downloadBits takes a boolean.
     */
    public static class ImageStoreDownloadBitsCmd extends LocalStorageKvmBackend.AgentCommand {
        private String hostname;
        private String username;
        private String backupStorageInstallPath;
        private String primaryStorageInstallPath;
        private int isData;
        /**
         * Left null unless a caller sets it.
         */
        public Integer concurrency;

        public String getHostname() {
            return hostname;
        }

        public void setHostname(String hostname) {
            this.hostname = hostname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getBackupStorageInstallPath() {
            return backupStorageInstallPath;
        }

        public void setBackupStorageInstallPath(String backupStorageInstallPath) {
            this.backupStorageInstallPath = backupStorageInstallPath;
        }

        public String getPrimaryStorageInstallPath() {
            return primaryStorageInstallPath;
        }

        public void setPrimaryStorageInstallPath(String primaryStorageInstallPath) {
            this.primaryStorageInstallPath = primaryStorageInstallPath;
        }

        public int getIsData() {
            return isData;
        }

        public void setIsData(int isData) {
            this.isData = isData;
        }
    }

    /**
     * Agent command for pushing local bits into the image store under imageUuid.
     */
    public static class ImageStoreUploadBitsCmd extends LocalStorageKvmBackend.AgentCommand {
        private String hostname;
        private String username;
        private String backupStorageInstallPath;
        private String primaryStorageInstallPath;
        private String imageUuid;
        private String description;
        public Integer concurrency;

        public String getHostname() {
            return hostname;
        }

        public void setHostname(String hostname) {
            this.hostname = hostname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getBackupStorageInstallPath() {
            return backupStorageInstallPath;
        }

        public void setBackupStorageInstallPath(String backupStorageInstallPath) {
            this.backupStorageInstallPath = backupStorageInstallPath;
        }

        public String getPrimaryStorageInstallPath() {
            return primaryStorageInstallPath;
        }

        public void setPrimaryStorageInstallPath(String primaryStorageInstallPath) {
            this.primaryStorageInstallPath = primaryStorageInstallPath;
        }

        public String getImageUuid() {
            return imageUuid;
        }

        public void setImageUuid(String imageUuid) {
            this.imageUuid = imageUuid;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Reply to an upload. backupStorageInstallPath is where the bits were stored in the image
     * store.
     */
    public static class ImageStoreUploadBitsRsp extends LocalStorageKvmBackend.AgentResponse {
        public String backupStorageInstallPath;
    }

    /**
     * Uses the backend's IMAGE_STORE_TYPE constant, so this mediator's type and the backend's
     * backup storage selection always agree.
     */
    @Override
    public String getSupportedBackupStorageType() {
        return LocalStorageImageStoreKvmBackend.IMAGE_STORE_TYPE;
    }

    @Override
    public String getSupportedHypervisorType() {
        return "KVM";
    }

    @Override
    public void downloadBits(PrimaryStorageInventory pinv, BackupStorageInventory bsinv, String backupStorageInstallPath, String primaryStorageInstallPath, String hostUuid, boolean isData, Completion completion) {
        // The args array holds Objects, so isData is boxed through Conversions.booleanObject. The
        // same boxed form is passed in the closure's state array.
        Object[] args = new Object[]{pinv, bsinv, backupStorageInstallPath, primaryStorageInstallPath, hostUuid, Conversions.booleanObject(isData), completion};
        JoinPoint point = Factory.makeJP(downloadPart, this, this, args);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new DownloadBitsClosure(new Object[]{this, pinv, bsinv, backupStorageInstallPath, primaryStorageInstallPath, hostUuid, Conversions.booleanObject(isData), completion, point}), point);
    }

    /**
     * Resolves the credential first and sends no agent command here. The callback gets
     * backupStorageInstallPath before primaryStorageInstallPath. These strings are positional, so
     * swapping them would still compile.
     */
    static final void downloadBits_aroundBody0(LocalStorageKvmImageStoreBackupStorageMediatorImpl mediator, PrimaryStorageInventory pinv, BackupStorageInventory bsinv, String backupStorageInstallPath, String primaryStorageInstallPath, String hostUuid, boolean isData, Completion completion, JoinPoint point) {
        GetImageStoreBackupStorageDownloadCredentialMsg gmsg = new GetImageStoreBackupStorageDownloadCredentialMsg();
        gmsg.setBackupStorageUuid(bsinv.getUuid());
        mediator.bus.makeTargetServiceIdByResourceUuid(gmsg, "storage.backup", bsinv.getUuid());
        mediator.bus.send(gmsg, new DownloadCredentialCallBack(mediator, completion, new AsyncBackup[0], completion,
                backupStorageInstallPath, primaryStorageInstallPath, pinv, isData, bsinv, hostUuid));
    }

    @Override
    public void uploadBits(String imageUuid, PrimaryStorageInventory pinv, BackupStorageInventory bsinv, String backupStorageInstallPath, String primaryStorageInstallPath, String hostUuid, ReturnValueCompletion<String> completion) {
        // Arguments are passed in parameter order so the join point matches uploadPart's
        // signature.
        Object[] args = new Object[]{imageUuid, pinv, bsinv, backupStorageInstallPath, primaryStorageInstallPath, hostUuid, completion};
        JoinPoint point = Factory.makeJP(uploadPart, this, this, args);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new LocalStorageKvmImageStoreBackupStorageMediatorImpl$AjcClosure3(new Object[]{this, imageUuid, pinv, bsinv, backupStorageInstallPath, primaryStorageInstallPath, hostUuid, completion, point}), point);
    }

    /**
     * Same credential request as a download. Here the callback gets primaryStorageInstallPath
     * before backupStorageInstallPath, the reverse of the download callback, plus imageUuid for
     * naming the uploaded image.
     */
    static final void uploadBits_aroundBody2(LocalStorageKvmImageStoreBackupStorageMediatorImpl mediator, String imageUuid, PrimaryStorageInventory pinv, BackupStorageInventory bsinv, String backupStorageInstallPath, String primaryStorageInstallPath, String hostUuid, ReturnValueCompletion completion, JoinPoint point) {
        GetImageStoreBackupStorageDownloadCredentialMsg gmsg = new GetImageStoreBackupStorageDownloadCredentialMsg();
        gmsg.setBackupStorageUuid(bsinv.getUuid());
        mediator.bus.makeTargetServiceIdByResourceUuid(gmsg, "storage.backup", bsinv.getUuid());
        mediator.bus.send(gmsg, new UploadCredentialCallBack(mediator, completion, new AsyncBackup[0], completion,
                primaryStorageInstallPath, backupStorageInstallPath, imageUuid, pinv, bsinv, hostUuid));
    }
}
