/*
 * Reply with six volume limits: bandwidth as a total and split into read and write, and IOPS the
 * same way.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class GetVolumeQosOnKVMHostReply extends MessageReply {
    /**
     * All six fields are boxed Longs, so each may be null where the reply does not set it, which a
     * primitive long could not express.
     */
    private Long volumeBandwidth;
    private Long volumeBandwidthWrite;
    private Long volumeBandwidthRead;
    /**
     * The IOPS group repeats the bandwidth layout, with a total field beside the read and write
     * fields.
     */
    private Long iopsTotal;
    private Long iopsRead;
    private Long iopsWrite;

    public Long getVolumeBandwidth() {
        return volumeBandwidth;
    }

    public void setVolumeBandwidth(Long volumeBandwidth) {
        this.volumeBandwidth = volumeBandwidth;
    }

    public Long getVolumeBandwidthWrite() {
        return volumeBandwidthWrite;
    }

    public void setVolumeBandwidthWrite(Long volumeBandwidthWrite) {
        this.volumeBandwidthWrite = volumeBandwidthWrite;
    }

    public Long getVolumeBandwidthRead() {
        return volumeBandwidthRead;
    }

    public void setVolumeBandwidthRead(Long volumeBandwidthRead) {
        this.volumeBandwidthRead = volumeBandwidthRead;
    }

    public Long getIopsTotal() {
        return iopsTotal;
    }

    public void setIopsTotal(Long iopsTotal) {
        this.iopsTotal = iopsTotal;
    }

    public Long getIopsRead() {
        return iopsRead;
    }

    public void setIopsRead(Long iopsRead) {
        this.iopsRead = iopsRead;
    }

    public Long getIopsWrite() {
        return iopsWrite;
    }

    public void setIopsWrite(Long iopsWrite) {
        this.iopsWrite = iopsWrite;
    }
}
