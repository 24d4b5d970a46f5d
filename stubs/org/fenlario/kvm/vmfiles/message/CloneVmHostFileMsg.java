// Stand-in for the host's message that copies the host files of a VM (TPM state, NVRAM) to its clones.
package org.fenlario.kvm.vmfiles.message;

import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;

public class CloneVmHostFileMsg extends NeedReplyMessage {
    private String srcVmUuid;
    private List<String> dstVmUuidList;
    private Boolean resetTpm;

    public String getSrcVmUuid() {
        return srcVmUuid;
    }

    public void setSrcVmUuid(String srcVmUuid) {
        this.srcVmUuid = srcVmUuid;
    }

    public List<String> getDstVmUuidList() {
        return dstVmUuidList;
    }

    public void setDstVmUuidList(List<String> dstVmUuidList) {
        this.dstVmUuidList = dstVmUuidList;
    }

    public Boolean getResetTpm() {
        return resetTpm;
    }

    public void setResetTpm(Boolean resetTpm) {
        this.resetTpm = resetTpm;
    }
}
