/*
 * Internal QoS request whose fields match APISetVolumeQosMsg one for one, including the boxed Long
 * limits and mode. getVolumeUuid returns uuid, so VolumeMessage sees the same volume.
 */
package org.fenlario.header.volume;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Sets a volume's limits on the volume's own queue; sent by the volume for APISetVolumeQosMsg.
 */
public class SetVolumeQosMsg extends NeedReplyMessage implements VolumeMessage {
    /**
     * The volume uuid is named uuid here, while ResizeVolumeMsg calls it volumeUuid.
     */
    private String uuid;
    /**
     * Null means the value was not given, which is distinct from -1, the no-limit value in
     * VolumeQos.
     */
    private Long volumeBandwidth;
    private Long readBandwidth;
    private Long writeBandwidth;
    /**
     * IOPS limits in operations per second, null when not given. No validation annotations sit on
     * these fields, so this class does not check their values.
     */
    private Long totalIops;
    private Long readIops;
    private Long writeIops;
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
