// Stand-in for the host's management node record: one row per running management node; the boot
// writes this node's row.
package org.fenlario.header.managementnode;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class ManagementNodeVO {
    @Id
    @Column
    private String uuid;
    @Column
    private String hostName;
    @Column
    private int port;
    @Column
    @Enumerated(EnumType.STRING)
    private ManagementNodeState state;
    @Column
    private Timestamp joinDate;
    @Column
    private Timestamp heartBeat;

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

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public ManagementNodeState getState() {
        return state;
    }

    public void setState(ManagementNodeState state) {
        this.state = state;
    }

    public Timestamp getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(Timestamp joinDate) {
        this.joinDate = joinDate;
    }

    public Timestamp getHeartBeat() {
        return heartBeat;
    }

    public void setHeartBeat(Timestamp heartBeat) {
        this.heartBeat = heartBeat;
    }
}
