/*
 * Request message that expects a reply and carries one host inventory, set by the sender and read
 * by the handler.
 */
package org.fenlario.ha;

import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.NeedReplyMessage;

public class GetFencerStateFromHostMsg extends NeedReplyMessage {
    private HostInventory hostInventory;

    public HostInventory getHostInventory() {
        return hostInventory;
    }

    public void setHostInventory(HostInventory hostInventory) {
        this.hostInventory = hostInventory;
    }
}
