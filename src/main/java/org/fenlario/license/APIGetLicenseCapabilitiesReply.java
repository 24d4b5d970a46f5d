/*
 * API reply that maps each license capability name to its status string. The whole response body
 * is mapped to this map.
 */
package org.fenlario.license;

import java.util.HashMap;
import java.util.Map;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

/**
 * Each license capability name with its status as a string.
 */
@RestResponse(allTo = "capabilities")
public class APIGetLicenseCapabilitiesReply extends APIReply {
    /**
     * Starts as an empty map, so a reply with no capabilities serializes as an empty map.
     */
    private Map<String, String> capabilities = new HashMap<>();

    public Map<String, String> getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(Map<String, String> capabilities) {
        this.capabilities = capabilities;
    }
}
