/*
 * Request message that needs a reply, carrying the chassis, the vnc and unattended switches, and
 * the per-item lists a new host config is created from.
 */
package org.fenlario.header.baremetal.host;

import java.util.List;
import java.util.Map;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Creates the host config of a chassis. cfgItems holds JSON entries under "nicCfgs" and
 * "bondings".
 */
public class CreateBaremetalHostCfgMsg extends NeedReplyMessage {
    private String chassisUuid;
    private String vnc;
    private String unattended;
    /**
     * Keyed by item name, each value a list of JSON strings, one per entry; for example key
     * nicCfgs with two strings describes two NICs, each shaped like BaremetalHostNicCfgStruct.
     */
    private Map<String, List<String>> cfgItems;

    public String getChassisUuid() {
        return chassisUuid;
    }

    public void setChassisUuid(String chassisUuid) {
        this.chassisUuid = chassisUuid;
    }

    public String getVnc() {
        return vnc;
    }

    public void setVnc(String vnc) {
        this.vnc = vnc;
    }

    public String getUnattended() {
        return unattended;
    }

    public void setUnattended(String unattended) {
        this.unattended = unattended;
    }

    public Map<String, List<String>> getCfgItems() {
        return cfgItems;
    }

    public void setCfgItems(Map<String, List<String>> cfgItems) {
        this.cfgItems = cfgItems;
    }
}
