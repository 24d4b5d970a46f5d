/*
 * Request to create a baremetal host configuration for a chassis, posted to /baremetal/hostcfgs
 * under the "params" key and answered by APICreateBaremetalHostCfgEvent. chassisUuid and cfgItems
 * carry no required = false, while vnc and unattended do.
 */
package org.fenlario.header.baremetal.host;

import java.util.List;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/baremetal/hostcfgs",
        parameterName = "params",
        method = HttpMethod.POST,
        responseClass = APICreateBaremetalHostCfgEvent.class
)
public class APICreateBaremetalHostCfgMsg extends APICreateMessage {
    /**
     * Unlike in the affinity group requests, no resourceType is declared, so this parameter does
     * not tie the chassis uuid to a VO class.
     */
    @APIParam
    private String chassisUuid;
    @APIParam(required = false)
    private String vnc;
    @APIParam(required = false)
    private String unattended;
    /**
     * Maps each configuration key to a list of string values, so one key can hold several entries.
     */
    @APIParam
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
