/*
 * Carries a volume's saved IO thread pin back to the caller: the volume uuid, the thread id and
 * the CPU list.
 */
package org.fenlario.header.volume;

import org.fenlario.header.message.APIReply;

public class APIGetVolumeIoThreadPinReply extends APIReply {
    private String volumeUuid;
    /**
     * Boxed Integer, so it can be null, unlike the primitive int id in
     * APISetVolumeIoThreadPinEvent.
     */
    private Integer ioThreadId;
    private String pin;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public Integer getIoThreadId() {
        return ioThreadId;
    }

    public void setIoThreadId(Integer ioThreadId) {
        this.ioThreadId = ioThreadId;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
