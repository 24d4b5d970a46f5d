// Stand-in for the host's agent commands and responses of the NFS primary storage on KVM hosts.
package org.fenlario.storage.primary.nfs;

public class NfsPrimaryStorageKVMBackendCommands {
    public static class NfsPrimaryStorageAgentCommand {
        public String uuid;
    }

    public static class NfsPrimaryStorageAgentResponse {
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

    public static class CreateTemplateFromVolumeCmd extends NfsPrimaryStorageAgentCommand {
        public String installPath;
        public String rootVolumePath;
    }

    public static class CreateTemplateFromVolumeRsp extends NfsPrimaryStorageAgentResponse {
    }

    public static class DeleteCmd extends NfsPrimaryStorageAgentCommand {
        public String installPath;
        public boolean folder;
    }

    public static class DeleteResponse extends NfsPrimaryStorageAgentResponse {
    }
}
