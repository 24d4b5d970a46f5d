/*
 * Returns the six limits of a volume: total, read and write bandwidth, and total, read and write
 * IOPS.
 */
package org.fenlario.header.volume;

import org.fenlario.header.message.APIReply;

/**
 * Bandwidth in bytes per second, IOPS per second; -1 means no limit.
 */
public class APIGetVolumeQosReply extends APIReply {
    /**
     * Primitive longs default to 0, not -1. Code that fills this reply and leaves a field unset
     * therefore reports 0 rather than no limit.
     */
    private long volumeBandwidth;
    /**
     * Bandwidth is in bytes per second, so a 100 MiB/s read cap appears here as 104857600.
     */
    private long volumeBandwidthRead;
    private long volumeBandwidthWrite;
    /**
     * Counted in operations per second; -1 in any of these three means that kind of IO is not
     * capped.
     */
    private long iopsTotal;
    private long iopsRead;
    private long iopsWrite;

    public long getVolumeBandwidth() {
        return volumeBandwidth;
    }

    public void setVolumeBandwidth(long volumeBandwidth) {
        this.volumeBandwidth = volumeBandwidth;
    }

    public long getVolumeBandwidthRead() {
        return volumeBandwidthRead;
    }

    public void setVolumeBandwidthRead(long volumeBandwidthRead) {
        this.volumeBandwidthRead = volumeBandwidthRead;
    }

    public long getVolumeBandwidthWrite() {
        return volumeBandwidthWrite;
    }

    public void setVolumeBandwidthWrite(long volumeBandwidthWrite) {
        this.volumeBandwidthWrite = volumeBandwidthWrite;
    }

    public long getIopsTotal() {
        return iopsTotal;
    }

    public void setIopsTotal(long iopsTotal) {
        this.iopsTotal = iopsTotal;
    }

    public long getIopsRead() {
        return iopsRead;
    }

    public void setIopsRead(long iopsRead) {
        this.iopsRead = iopsRead;
    }

    public long getIopsWrite() {
        return iopsWrite;
    }

    public void setIopsWrite(long iopsWrite) {
        this.iopsWrite = iopsWrite;
    }
}
