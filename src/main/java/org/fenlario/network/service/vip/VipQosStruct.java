/*
 * Carries one VIP's QoS settings: address, VIP uuid, class id, NIC MAC, a bandwidth per direction
 * and a first-set flag per direction. equals and hashCode compare every field except nicMac, so
 * two structs differing only in MAC count as the same entry in sets or maps.
 */
package org.fenlario.network.service.vip;

public class VipQosStruct {
    private String ip;
    private int qosClassId;
    private String vipUuid;
    /**
     * Both first-set flags start false until a setter changes them.
     */
    private boolean isFirstSetInboundBandwidth = false;
    private boolean isFirstSetOutboundBandwidth = false;
    private String nicMac;
    /**
     * Both bandwidths stay -1 until a setter stores a value.
     */
    private long inboundBandwidth = -1L;
    private long outboundBandwidth = -1L;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getQosClassId() {
        return qosClassId;
    }

    public String getVipUuid() {
        return vipUuid;
    }

    public void setVipUuid(String vipUuid) {
        this.vipUuid = vipUuid;
    }

    public boolean isFirstSetInboundBandwidth() {
        return isFirstSetInboundBandwidth;
    }

    public void setFirstSetInboundBandwidth (boolean firstSetInboundBandwidth) {
        isFirstSetInboundBandwidth = firstSetInboundBandwidth;
    }

    public boolean isFirstSetOutboundBandwidth() {
        return isFirstSetOutboundBandwidth;
    }

    public void setFirstSetOutboundBandwidth (boolean firstSetOutboundBandwidth) {
        isFirstSetOutboundBandwidth = firstSetOutboundBandwidth;
    }

    public void setQosClassId(int qosClassId) {
        this.qosClassId = qosClassId;
    }

    public long getInboundBandwidth() {
        return inboundBandwidth;
    }

    public void setInboundBandwidth(long inboundBandwidth) {
        this.inboundBandwidth = inboundBandwidth;
    }

    public long getOutboundBandwidth() {
        return outboundBandwidth;
    }

    public void setOutboundBandwidth(long outboundBandwidth) {
        this.outboundBandwidth = outboundBandwidth;
    }

    public String getNicMac() {
        return nicMac;
    }

    public void setNicMac(String nicMac) {
        this.nicMac = nicMac;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses of VipQosStruct.
        if (o == null || !(o instanceof VipQosStruct)) return false;

        VipQosStruct that = (VipQosStruct) o;

        if (qosClassId != that.qosClassId) return false;
        if (isFirstSetInboundBandwidth != that.isFirstSetInboundBandwidth) return false;
        if (isFirstSetOutboundBandwidth != that.isFirstSetOutboundBandwidth) return false;
        if (inboundBandwidth != that.inboundBandwidth) return false;
        if (outboundBandwidth != that.outboundBandwidth) return false;
        // ip and vipUuid are dereferenced directly, so equals throws NullPointerException when
        // this instance has either one null.
        if (!ip.equals(that.ip)) return false;
        return vipUuid.equals(that.vipUuid);

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal structs always hash alike; a null ip or vipUuid
        // throws here too.
        int result = ip.hashCode();
        result = 31 * result + qosClassId;
        result = 31 * result + vipUuid.hashCode();
        result = 31 * result + (isFirstSetInboundBandwidth ? 1 : 0);
        result = 31 * result + (isFirstSetOutboundBandwidth ? 1 : 0);
        // Folds the 64-bit value into an int by XOR of its high and low halves; for the default
        // -1L both halves are all ones, so it adds 0.
        result = 31 * result + (int)(inboundBandwidth ^ (inboundBandwidth >>> 32));
        result = 31 * result + (int)(outboundBandwidth ^ (outboundBandwidth >>> 32));
        return result;
    }
}
