/*
 * Persists one VIP QoS row: its VIP, port, two bandwidths and timestamps, with the uuid from
 * ResourceVO. The accessors store values as given, with no range or null checks.
 */
package org.fenlario.header.vipQos;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * One QoS setting of a VIP port; port 0 stands for the whole VIP.
 */
@Entity
@Table
public class VipQosVO extends ResourceVO {
    @Column
    private String vipUuid;
    /**
     * A boxed Integer, so a row can hold null as well as 0, and the two are different stored
     * values.
     */
    @Column
    private Integer port;
    /**
     * A boxed Long, so null and -1 are distinct stored values; the same holds for
     * outboundBandwidth.
     */
    @Column
    private Long inboundBandwidth;
    @Column
    private Long outboundBandwidth;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public String getVipUuid() {
        return vipUuid;
    }

    public void setVipUuid(String vipUuid) {
        this.vipUuid = vipUuid;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public Long getInboundBandwidth() {
        return inboundBandwidth;
    }

    public void setInboundBandwidth(Long inboundBandwidth) {
        this.inboundBandwidth = inboundBandwidth;
    }

    public Long getOutboundBandwidth() {
        return outboundBandwidth;
    }

    public void setOutboundBandwidth(Long outboundBandwidth) {
        this.outboundBandwidth = outboundBandwidth;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
