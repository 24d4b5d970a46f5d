// Stand-in for the host's host inventory (the API view of a HostVO).
package org.fenlario.header.host;

public class HostInventory implements java.io.Serializable {
    private String uuid;
    private String name;
    private String zoneUuid;
    private String clusterUuid;
    private String managementIp;
    private String hypervisorType;
    private String state;
    private String status;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }

    public String getManagementIp() {
        return managementIp;
    }

    public void setManagementIp(String managementIp) {
        this.managementIp = managementIp;
    }

    public String getHypervisorType() {
        return hypervisorType;
    }

    public void setHypervisorType(String hypervisorType) {
        this.hypervisorType = hypervisorType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public HostInventory() {
    }

    protected HostInventory(HostVO vo) {
        this.uuid = vo.getUuid();
        this.name = vo.getName();
        this.zoneUuid = vo.getZoneUuid();
        this.clusterUuid = vo.getClusterUuid();
        this.managementIp = vo.getManagementIp();
        this.hypervisorType = vo.getHypervisorType();
        this.state = vo.getState() == null ? null : vo.getState().toString();
        this.status = vo.getStatus() == null ? null : vo.getStatus().toString();
    }

    public static HostInventory valueOf(HostVO vo) {
        HostInventory inv = new HostInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.zoneUuid = vo.getZoneUuid();
        inv.clusterUuid = vo.getClusterUuid();
        inv.managementIp = vo.getManagementIp();
        inv.hypervisorType = vo.getHypervisorType();
        inv.state = vo.getState() == null ? null : vo.getState().toString();
        inv.status = vo.getStatus() == null ? null : vo.getStatus().toString();
        return inv;
    }
}
