// Stand-in for the host's KVM backend of a local primary storage: sends the local storage agent's
// commands to the KVM host that holds the storage.
package org.fenlario.storage.primary.local;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

public class LocalStorageKvmBackend extends LocalStorageHypervisorBackend {
    public static final String DELETE_BITS_PATH = "/localstorage/delete";

    public static class AgentCommand {
        public String uuid;
        public String storagePath;
    }

    public static class AgentResponse {
        private boolean success = true;
        private String error;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }

    public static class DeleteBitsCmd extends AgentCommand {
        private String path;
        private String hostUuid;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getHostUuid() {
            return hostUuid;
        }

        public void setHostUuid(String hostUuid) {
            this.hostUuid = hostUuid;
        }
    }

    public static class ResizeVolumeCmd extends AgentCommand {
        private String installPath;
        private long size;
        private boolean force;
        private String encryptLuksSecretMaterialFilePath;

        public String getInstallPath() {
            return installPath;
        }

        public void setInstallPath(String installPath) {
            this.installPath = installPath;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public boolean isForce() {
            return force;
        }

        public void setForce(boolean force) {
            this.force = force;
        }

        public String getEncryptLuksSecretMaterialFilePath() {
            return encryptLuksSecretMaterialFilePath;
        }

        public void setEncryptLuksSecretMaterialFilePath(String encryptLuksSecretMaterialFilePath) {
            this.encryptLuksSecretMaterialFilePath = encryptLuksSecretMaterialFilePath;
        }
    }

    public static class ResizeVolumeRsp extends AgentResponse {
        public long size;

        public long getSize() {
            return size;
        }
    }

    public static class CreateTemplateFromVolumeCmd extends AgentCommand {
        private String installPath;
        private String volumePath;
        private String encryptLuksSecretMaterialFilePath;

        public String getInstallPath() {
            return installPath;
        }

        public void setInstallPath(String installPath) {
            this.installPath = installPath;
        }

        public String getVolumePath() {
            return volumePath;
        }

        public void setVolumePath(String volumePath) {
            this.volumePath = volumePath;
        }

        public String getEncryptLuksSecretMaterialFilePath() {
            return encryptLuksSecretMaterialFilePath;
        }

        public void setEncryptLuksSecretMaterialFilePath(String encryptLuksSecretMaterialFilePath) {
            this.encryptLuksSecretMaterialFilePath = encryptLuksSecretMaterialFilePath;
        }
    }

    public static class CreateTemplateFromVolumeRsp extends AgentResponse {
    }

    public LocalStorageKvmBackend(PrimaryStorageVO self) {
        super(self);
    }

    /** The stand-in's plain KVM backend handles no message of its own. */
    @Override
    public void handleMessage(Message msg) {
        bus.dealWithUnknownMessage(msg);
    }

    /** Sends cmd to the agent on the host at path and reads the answer as rspType. */
    public <T extends AgentResponse> void httpCall(String path, String hostUuid, AgentCommand cmd, Class<T> rspType, ReturnValueCompletion<T> completion) {
        cmd.uuid = self.getUuid();
        cmd.storagePath = self.getUrl();
        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setPath(path);
        msg.setCommand(cmd);
        bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }
                T rsp = ((KVMHostAsyncHttpCallReply) reply).toResponse(rspType);
                if (!rsp.isSuccess()) {
                    completion.fail(Platform.operr("operation error, because:%s", rsp.getError()));
                    return;
                }
                completion.success(rsp);
            }
        });
    }

    public void deleteBits(String path, String hostUuid, Completion completion) {
        DeleteBitsCmd cmd = new DeleteBitsCmd();
        cmd.setPath(path);
        cmd.setHostUuid(hostUuid);
        httpCall(DELETE_BITS_PATH, hostUuid, cmd, AgentResponse.class, new ReturnValueCompletion<AgentResponse>(completion) {
            @Override
            public void success(AgentResponse rsp) {
                completion.success();
            }

            @Override
            public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /** The stand-in keeps no LUKS secrets on hosts: no secret file is prepared for any volume. */
    public String prepareVolumeSecretMaterialPath(String hostUuid, VolumeInventory volume) {
        return null;
    }
}
