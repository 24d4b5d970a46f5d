// Stand-in for the host's message flattening the volumes of a VM.

package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

public class FlattenVmInstanceMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String uuid;
    private boolean full;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    @Override
    public String getVmInstanceUuid() {
        return uuid;
    }
}
