/*
 * Describes the PUT request that sets a volume's bandwidth and IOPS limits. Each limit is a boxed
 * Long, so null marks one the request left out. SetVolumeQosMsg has the same fields with the same
 * types.
 */
package org.fenlario.header.volume;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Sets the bandwidth (bytes per second) and IOPS limits of a volume; a limit left out is none.
 */
@Action(category = "volume")
@RestRequest(
        path = "/volumes/{uuid}/qos",
        parameterName = "params",
        method = HttpMethod.PUT,
        responseClass = APISetVolumeQosEvent.class
)
public class APISetVolumeQosMsg extends APIMessage implements VolumeMessage {
    /**
     * Must name a VolumeVO the account may use; that volume is the operation target.
     */
    @APIParam(resourceType = VolumeVO.class, checkAccount = true, operationTarget = true)
    private String uuid;
    /**
     * Combined bandwidth cap in bytes per second; a 50 MiB/s cap is sent as 52428800.
     */
    @APIParam(required = false)
    private Long volumeBandwidth;
    /**
     * Separate read and write bandwidth caps. No numberRange is declared, so these annotations do
     * not reject 0 or negative values.
     */
    @APIParam(required = false)
    private Long readBandwidth;
    @APIParam(required = false)
    private Long writeBandwidth;
    /**
     * Total IOPS cap in operations per second; readIops and writeIops below cap each direction on
     * its own.
     */
    @APIParam(required = false)
    private Long totalIops;
    @APIParam(required = false)
    private Long readIops;
    @APIParam(required = false)
    private Long writeIops;
    /**
     * Optional text, left null when absent; APIDeleteVolumeQosMsg has a field of the same name.
     */
    @APIParam(required = false)
    private String mode;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Long getVolumeBandwidth() {
        return volumeBandwidth;
    }

    public void setVolumeBandwidth(Long volumeBandwidth) {
        this.volumeBandwidth = volumeBandwidth;
    }

    public Long getReadBandwidth() {
        return readBandwidth;
    }

    public void setReadBandwidth(Long readBandwidth) {
        this.readBandwidth = readBandwidth;
    }

    public Long getWriteBandwidth() {
        return writeBandwidth;
    }

    public void setWriteBandwidth(Long writeBandwidth) {
        this.writeBandwidth = writeBandwidth;
    }

    public Long getTotalIops() {
        return totalIops;
    }

    public void setTotalIops(Long totalIops) {
        this.totalIops = totalIops;
    }

    public Long getReadIops() {
        return readIops;
    }

    public void setReadIops(Long readIops) {
        this.readIops = readIops;
    }

    public Long getWriteIops() {
        return writeIops;
    }

    public void setWriteIops(Long writeIops) {
        this.writeIops = writeIops;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public String getVolumeUuid() {
        return uuid;
    }
}
