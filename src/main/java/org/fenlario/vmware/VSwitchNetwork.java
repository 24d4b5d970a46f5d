package org.fenlario.vmware;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The vSwitch networks common to all hosts of one cluster: vSwitch name -> the port groups found
 * on every host of the cluster.
 */
public class VSwitchNetwork {
    private String clusterUuid;
    private List<String> hostUuids = new ArrayList<>();
    private Map<String, List<PortGroupInfo>> portGroups = new HashMap<>();

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }

    public List<String> getHostUuids() {
        return hostUuids;
    }

    public void setHostUuids(List<String> hostUuids) {
        this.hostUuids = hostUuids;
    }

    public Map<String, List<PortGroupInfo>> getPortGroups() {
        return portGroups;
    }

    public void setPortGroups(Map<String, List<PortGroupInfo>> portGroups) {
        this.portGroups = portGroups;
    }

    public Collection<String> getVSwitchNames() {
        return portGroups.keySet();
    }
}
