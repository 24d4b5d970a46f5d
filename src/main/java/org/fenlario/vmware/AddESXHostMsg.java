/*
 * Host-add request for an ESX host that names a vCenter by UUID alongside the inherited host
 * fields.
 */
package org.fenlario.vmware;

import org.fenlario.header.host.AddHostMsg;

public class AddESXHostMsg extends AddHostMsg {
    private String vCenterUuid;

    public String getvCenterUuid() {
        return vCenterUuid;
    }

    public void setvCenterUuid(String vCenterUuid) {
        this.vCenterUuid = vCenterUuid;
    }
}
