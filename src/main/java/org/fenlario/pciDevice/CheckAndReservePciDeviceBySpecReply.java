/*
 * Reply to the reserve-by-spec request; it lists the reserved devices as strings and stays null
 * until a handler sets it.
 */
package org.fenlario.pciDevice;

import java.util.List;
import org.fenlario.header.message.MessageReply;

public class CheckAndReservePciDeviceBySpecReply extends MessageReply {
    private List<String> reservedPciDevices;

    public List<String> getReservedPciDevices() {
        return reservedPciDevices;
    }

    public void setReservedPciDevices(List<String> reservedPciDevices) {
        this.reservedPciDevices = reservedPciDevices;
    }
}
