/*
 * Each host operation fills an agent command and passes it to call(). call() stamps the command
 * with the primary storage's uuid and URL and sends it through the cloud bus as an asynchronous
 * HTTP call to the storage agent on the given host. The reply reaches the caller's completion
 * through a callback class. Transfers in either direction first ask the backup storage for its
 * download credential. That reply goes to a callback that is given this backend, the paths and the
 * host.
 */
package org.fenlario.storage.primary.zses;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.timeout.ApiTimeoutManager;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.primary.ImageCacheInventory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialMsg;

/**
 * Moves bits between a ZSES primary storage on KVM hosts and an image store backup storage: the
 * storage agent on the host pulls from or pushes to the image store with the credential the image
 * store gives.
 */
public class ZsesPrimarytoImageStoreKVMBackend implements ZsesPrimaryToBackupStorageMediator {
    /**
     * Relative agent paths that call() sets on the message for the host.
     */
    public static final String CREATE_VOLUME_FROM_CACHE_PATH = "/zses/volume/createvolumefromcache";
    public static final String CHECK_BITS_PATH = "/zses/bits/check";

    @Autowired
    CloudBus bus;
    @Autowired
    ApiTimeoutManager timeoutMgr;

    public static class ImageStoreDownloadBitsCmd extends ZsesKvmBackend.AgentCommand {
        private String hostname;
        private String backupStorageInstallPath;
        private String primaryStorageInstallPath;

        public void setHostname(String hostname) {
            this.hostname = hostname;
        }

        public void setBackupStorageInstallPath(String backupStorageInstallPath) {
            this.backupStorageInstallPath = backupStorageInstallPath;
        }

        public void setPrimaryStorageInstallPath(String primaryStorageInstallPath) {
            this.primaryStorageInstallPath = primaryStorageInstallPath;
        }
    }

    public static class ImageStoreDownloadBitsRsp extends ZsesKvmBackend.AgentResponse {
    }

    /**
     * The upload body reuses the download body's host name and paths and adds a user name and an
     * image uuid.
     */
    public static class ImageStoreUploadBitsCmd extends ImageStoreDownloadBitsCmd {
        private String username;
        private String imageUuid;

        public void setUsername(String username) {
            this.username = username;
        }

        public void setImageUuid(String imageUuid) {
            this.imageUuid = imageUuid;
        }
    }

    /**
     * Carries the install path on the backup storage that the agent reports after an upload.
     */
    public static class ImageStoreUploadBitsRsp extends ZsesKvmBackend.AgentResponse {
        public String backupStorageInstallPath;
    }

    public static class CreateVolumeFromCacheCmd extends ZsesKvmBackend.AgentCommand {
        public String templatePathInCache;
        public String installUrl;
        public String volumeUuid;

        public String getInstallUrl() {
            return installUrl;
        }
    }

    public static class CreateVolumeFromCacheRsp extends ZsesKvmBackend.AgentResponse {
    }

    public static class CheckBitsCmd extends ZsesKvmBackend.AgentCommand {
        public String path;
    }

    public static class CheckBitsRsp extends ZsesKvmBackend.AgentResponse {
        /**
         * True when the agent found bits at the checked path; CallBack4 passes it on as the
         * Boolean result.
         */
        public boolean existing;
    }

    @Override
    public String getSupportedPrimaryStorageType() {
        return ZsesPrimaryStorageFactory.type.toString();
    }

    @Override
    public String getSupportedBackupStorageType() {
        return "ImageStoreBackupStorage";
    }

    @Override
    public List<String> getSupportedHypervisorTypes() {
        return Collections.singletonList("KVM");
    }

    /**
     * The storage uuid and URL from pinv overwrite whatever the caller set on the command, so pinv
     * must be the storage the command is meant for. The timeout is the one the timeout manager
     * gives for the command's class, with 5m passed as the default. The message is routed to the
     * service that owns the host, so that host's agent runs it.
     */
    private void call(String hostUuid, String path, ZsesKvmBackend.AgentCommand cmd, PrimaryStorageInventory pinv, org.fenlario.core.cloudbus.CloudBusCallBack callback) {
        cmd.uuid = pinv.getUuid();
        cmd.storagePath = pinv.getUrl();
        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setPath(path);
        msg.setCommand(cmd);
        msg.setCommandTimeout(timeoutMgr.getTimeout(cmd.getClass(), "5m"));
        bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
        bus.send(msg, callback);
    }

    @Override
    public void createVolumeFromImageCache(PrimaryStorageInventory psInv, ImageCacheInventory imageCache, VolumeInventory destVolume, String hostUuid, ReturnValueCompletion<String> completion) {
        // The source is the cache entry's install URL and the target is built from the destination
        // volume. With URL /zses, storage p1 and volume v1, the new volume goes to
        // /zses/dataVolumes/acct-p1/vol-v1/v1.qcow2.
        CreateVolumeFromCacheCmd cmd = new CreateVolumeFromCacheCmd();
        cmd.templatePathInCache = imageCache.getInstallUrl();
        cmd.installUrl = ZsesPrimaryStorageKvmHelper.makeVolumeInstallUrl(psInv, destVolume);
        cmd.volumeUuid = destVolume.getUuid();
        call(hostUuid, CREATE_VOLUME_FROM_CACHE_PATH, cmd, psInv, new CreateVolumeFromCacheCallBack(completion, destVolume, imageCache, cmd));
    }

    @Override
    public void checkIsBitsExisting(PrimaryStorageInventory pinv, String installPath, String hostUuid, ReturnValueCompletion<Boolean> completion) {
        // The answer comes back as a Boolean through CallBack4; a bus or agent failure fails the
        // completion instead of answering false.
        CheckBitsCmd cmd = new CheckBitsCmd();
        cmd.path = installPath;
        call(hostUuid, CHECK_BITS_PATH, cmd, pinv, new ZsesPrimarytoImageStoreKVMBackendCallBack4(completion));
    }

    private GetImageStoreBackupStorageDownloadCredentialMsg credentialMsg(BackupStorageInventory bsInv) {
        GetImageStoreBackupStorageDownloadCredentialMsg gmsg = new GetImageStoreBackupStorageDownloadCredentialMsg();
        gmsg.setBackupStorageUuid(bsInv.getUuid());
        // The message is routed by the backup storage uuid, so that backup storage's own service
        // answers with the credential.
        bus.makeTargetServiceIdByResourceUuid(gmsg, "storage.backup", bsInv.getUuid());
        return gmsg;
    }

    @Override
    public void downloadBits(PrimaryStorageInventory psInv, BackupStorageInventory bsInv, String bsInstallPath, String psInstallPath, String hostUuid, Completion completion) {
        // Only the credential request is sent here. This backend, both paths, the storage and the
        // host travel with DownloadCredentialCallBack, which handles the reply.
        bus.send(credentialMsg(bsInv), new DownloadCredentialCallBack(this, completion, bsInstallPath, psInstallPath, psInv, hostUuid));
    }

    /**
     * Its callers pass the image uuid (or null), the storages, the path on the backup storage (or
     * null), the path on the primary storage and the host, in that order.
     */
    @Override
    public void uploadBits(String imageUuid, PrimaryStorageInventory psInv, BackupStorageInventory bsInv, String bsInstallPath, String psInstallPath, String hostUuid, ReturnValueCompletion<String> completion) {
        // The callback takes the primary storage path before the backup storage path, the reverse
        // of this method's parameter order.
        bus.send(credentialMsg(bsInv), new UploadBitsCallBack(this, completion, psInstallPath, bsInstallPath, imageUuid, psInv, hostUuid));
    }
}
