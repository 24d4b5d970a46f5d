// Stand-in for the host's message that asks the VM service to delete one VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.DeletionMessage;

public class VmInstanceDeletionMsg extends DeletionMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    private String deletionPolicy;
    private boolean ignoreResourceReleaseFailure;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getDeletionPolicy() {
        return deletionPolicy;
    }

    public void setDeletionPolicy(String deletionPolicy) {
        this.deletionPolicy = deletionPolicy;
    }

    public boolean isIgnoreResourceReleaseFailure() {
        return ignoreResourceReleaseFailure;
    }

    public void setIgnoreResourceReleaseFailure(boolean ignoreResourceReleaseFailure) {
        this.ignoreResourceReleaseFailure = ignoreResourceReleaseFailure;
    }


}
