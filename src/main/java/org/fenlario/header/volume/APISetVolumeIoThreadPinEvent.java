/*
 * Answers a pin change with the volume uuid, the IO thread id and the CPU list.
 */
package org.fenlario.header.volume;

import org.fenlario.header.message.APIEvent;

public class APISetVolumeIoThreadPinEvent extends APIEvent {
    private String volumeUuid;
    /**
     * Primitive int, so the id reads 0 when never set, unlike the nullable Integer in
     * APIGetVolumeIoThreadPinReply.
     */
    private int ioThreadId;
    private String pin;

    /**
     * The no-argument form passes a null API id.
     */
    public APISetVolumeIoThreadPinEvent() {
        super(null);
    }

    public APISetVolumeIoThreadPinEvent(String apiId) {
        super(apiId);
    }

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public int getIoThreadId() {
        return ioThreadId;
    }

    public void setIoThreadId(int ioThreadId) {
        this.ioThreadId = ioThreadId;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
