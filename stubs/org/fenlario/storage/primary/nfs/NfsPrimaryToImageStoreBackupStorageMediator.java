// Stand-in for the mediator that uploads bits from an NFS primary storage to an image store backup
// storage through a KVM host of the storage's clusters: it posts the upload to the host's agent and
// completes with the install path on the backup storage that the agent reports.
package org.fenlario.storage.primary.nfs;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageType;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

public class NfsPrimaryToImageStoreBackupStorageMediator implements NfsPrimaryToBackupStorageMediator {
    public static final String UPLOAD_PATH = "/nfsprimarystorage/imagestore/upload";
    /** the hosts' hypervisor type, as the host's KVM module registers it */
    private static final HypervisorType KVM = HypervisorType.getAllTypeNames().contains("KVM")
            ? HypervisorType.valueOf("KVM") : new HypervisorType("KVM");

    @Autowired
    private CloudBus bus;

    public static class UploadCmd {
        public String imageUuid;
        public String primaryStorageInstallPath;
        public String backupStorageUrl;
        public String backupStorageInstallPath;
    }

    public static class UploadRsp extends NfsPrimaryStorageKVMBackendCommands.NfsPrimaryStorageAgentResponse {
        public String backupStorageInstallPath;
    }

    @Override
    public BackupStorageType getSupportedBackupStorageType() {
        return BackupStorageType.valueOf("ImageStoreBackupStorage");
    }

    @Override
    public HypervisorType getSupportedHypervisorType() {
        return KVM;
    }

    @Override
    public void uploadBits(String imageUuid, PrimaryStorageInventory pinv, BackupStorageInventory bsinv,
                           String backupStorageInstallPath, String primaryStorageInstallPath,
                           ReturnValueCompletion<String> completion) {
        java.util.List<String> hosts = SQL.New("select h.uuid from HostVO h, PrimaryStorageClusterRefVO ref" +
                " where ref.primaryStorageUuid = :psUuid and ref.clusterUuid = h.clusterUuid and h.status = :status", String.class)
                .param("psUuid", pinv.getUuid())
                .param("status", HostStatus.Connected)
                .list();
        if (hosts.isEmpty()) {
            completion.fail(Platform.operr("no connected host found for NFS primary storage[uuid:%s]", pinv.getUuid()));
            return;
        }
        UploadCmd cmd = new UploadCmd();
        cmd.imageUuid = imageUuid;
        cmd.primaryStorageInstallPath = primaryStorageInstallPath;
        cmd.backupStorageUrl = bsinv.getUrl();
        cmd.backupStorageInstallPath = backupStorageInstallPath;
        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hosts.get(0));
        msg.setPath(UPLOAD_PATH);
        msg.setCommand(cmd);
        bus.makeTargetServiceIdByResourceUuid(msg, HostConstant.SERVICE_ID, hosts.get(0));
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }
                UploadRsp rsp = ((KVMHostAsyncHttpCallReply) reply).toResponse(UploadRsp.class);
                if (!rsp.isSuccess()) {
                    completion.fail(Platform.operr("failed to upload image[uuid:%s] to backup storage[uuid:%s], %s", imageUuid, bsinv.getUuid(), rsp.getError()));
                    return;
                }
                completion.success(rsp.backupStorageInstallPath);
            }
        });
    }
}
