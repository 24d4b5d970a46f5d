/*
 * Describes the PUT request that pins one IO thread of a volume to host CPUs, optionally naming a
 * VM. It is answered by APISetVolumeIoThreadPinEvent.
 */
package org.fenlario.header.volume;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vm.VmInstanceVO;
import org.springframework.http.HttpMethod;

/**
 * Pins an IO thread of the volume to host CPUs (pin like "0-3,6"); an empty pin removes the saved
 * pin.
 */
@Action(category = "volume")
@RestRequest(
        path = "/volumes/{uuid}/iothread-pin",
        parameterName = "params",
        method = HttpMethod.PUT,
        responseClass = APISetVolumeIoThreadPinEvent.class
)
public class APISetVolumeIoThreadPinMsg extends APIMessage implements VolumeMessage {
    /**
     * Must name a VolumeVO the account may use; that volume is the operation target.
     */
    @APIParam(resourceType = VolumeVO.class, checkAccount = true, operationTarget = true)
    private String uuid;
    /**
     * Optional; when given, it must name a VmInstanceVO, but no account check is declared for it.
     */
    @APIParam(resourceType = VmInstanceVO.class, required = false)
    private String vmUuid;
    /**
     * Optional primitive int, so an omitted id reads 0 and cannot be told apart from an explicit
     * 0.
     */
    @APIParam(required = false)
    private int ioThreadId;
    /**
     * CPU list in range notation: "0-3,6" selects CPUs 0, 1, 2, 3 and 6. It stays null when the
     * request omits it.
     */
    @APIParam(required = false)
    private String pin;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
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

    @Override
    public String getVolumeUuid() {
        return uuid;
    }
}
