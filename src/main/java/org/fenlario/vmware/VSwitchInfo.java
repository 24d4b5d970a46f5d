package org.fenlario.vmware;

import java.util.List;

/**
 * A standard vSwitch of one ESX host with the VM port groups on it.
 */
public class VSwitchInfo {
    private String name;
    private List<PortGroupInfo> portGroups;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PortGroupInfo> getPortGroups() {
        return portGroups;
    }

    public void setPortGroups(List<PortGroupInfo> portGroups) {
        this.portGroups = portGroups;
    }
}
