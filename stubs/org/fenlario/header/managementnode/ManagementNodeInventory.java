// Stand-in for the host's ManagementNodeInventory: the API view of a management node record.
package org.fenlario.header.managementnode;

import java.io.Serializable;
import java.sql.Timestamp;

public class ManagementNodeInventory implements Serializable {
    private String uuid;
    private String hostName;
    private String state;
    private Timestamp joinDate;
    private Timestamp heartBeat;

    public static ManagementNodeInventory valueOf(ManagementNodeVO vo) {
        ManagementNodeInventory inv = new ManagementNodeInventory();
        inv.uuid = vo.getUuid();
        inv.hostName = vo.getHostName();
        inv.state = vo.getState() == null ? null : vo.getState().toString();
        inv.joinDate = vo.getJoinDate();
        inv.heartBeat = vo.getHeartBeat();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Timestamp getJoinDate() {
        return joinDate;
    }

    public Timestamp getHeartBeat() {
        return heartBeat;
    }
}
