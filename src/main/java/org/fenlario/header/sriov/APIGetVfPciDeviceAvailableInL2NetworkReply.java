/*
 * Reply whose result is a map from a string key to lists of per-cluster, per-host VF counts. The
 * RestResponse annotation exposes only that map field.
 */
package org.fenlario.header.sriov;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(fieldsTo = "l2VfAvailableClusters")
public class APIGetVfPciDeviceAvailableInL2NetworkReply extends APIReply {
    /**
     * Starts as an empty HashMap, so a reply with no entries returns an empty map rather than null
     * unless the setter is given null.
     */
    private Map<String, List<ClusterHostAvailabilityVfData>> l2VfAvailableClusters = new HashMap<>();

    public Map<String, List<ClusterHostAvailabilityVfData>> getL2VfAvailableClusters() {
        return l2VfAvailableClusters;
    }

    public void setL2VfAvailableClusters(Map<String, List<ClusterHostAvailabilityVfData>> l2VfAvailableClusters) {
        this.l2VfAvailableClusters = l2VfAvailableClusters;
    }

    /**
     * The sample nests three levels: one outer key maps to a one-element list, whose entry maps
     * one key to a host map holding a single key with count 10. The singleton collections are
     * immutable, so the sample cannot be extended in place.
     */
    public static APIGetVfPciDeviceAvailableInL2NetworkReply __example__() {
        APIGetVfPciDeviceAvailableInL2NetworkReply reply = new APIGetVfPciDeviceAvailableInL2NetworkReply();
        Map<String, Integer> hostAvailableVfs = new HashMap<>();
        hostAvailableVfs.put(uuid(), 10);
        ClusterHostAvailabilityVfData clusterHostAvailableVfs = new ClusterHostAvailabilityVfData();
        clusterHostAvailableVfs.setClusterHostAvailableVfs(Collections.singletonMap(uuid(), hostAvailableVfs));
        Map<String, List<ClusterHostAvailabilityVfData>> l2VfAvailableClusters = new HashMap<>();
        l2VfAvailableClusters.put(uuid(), Collections.singletonList(clusterHostAvailableVfs));
        reply.setL2VfAvailableClusters(l2VfAvailableClusters);
        return reply;
    }
}
