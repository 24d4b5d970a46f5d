/*
 * Value object holding a volume's six limits: bandwidth in bytes per second and IOPS per second,
 * where -1 means no limit. equals and hashCode compare all six fields, so instances can be
 * compared or used as set or map keys.
 */
package org.fenlario.header.volume;

import java.util.Objects;

/**
 * Bandwidth (bytes per second) and IOPS limits of a volume. -1 means no limit.
 */
public class VolumeQos {
    /**
     * Every field starts at -1, so a new instance means no limits at all.
     */
    private long totalBandwidth = -1;
    private long readBandwidth = -1;
    private long writeBandwidth = -1;
    private long totalIOPS = -1;
    private long readIOPS = -1;
    private long writeIOPS = -1;

    public long getTotalBandwidth() {
        return totalBandwidth;
    }

    public void setTotalBandwidth(long totalBandwidth) {
        this.totalBandwidth = totalBandwidth;
    }

    public long getReadBandwidth() {
        return readBandwidth;
    }

    public void setReadBandwidth(long readBandwidth) {
        this.readBandwidth = readBandwidth;
    }

    public long getWriteBandwidth() {
        return writeBandwidth;
    }

    public void setWriteBandwidth(long writeBandwidth) {
        this.writeBandwidth = writeBandwidth;
    }

    public long getTotalIOPS() {
        return totalIOPS;
    }

    public void setTotalIOPS(long totalIOPS) {
        this.totalIOPS = totalIOPS;
    }

    public long getReadIOPS() {
        return readIOPS;
    }

    public void setReadIOPS(long readIOPS) {
        this.readIOPS = readIOPS;
    }

    public long getWriteIOPS() {
        return writeIOPS;
    }

    public void setWriteIOPS(long writeIOPS) {
        this.writeIOPS = writeIOPS;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than a class comparison, so a subclass instance can equal a plain
        // VolumeQos.
        if (!(o instanceof VolumeQos)) {
            return false;
        }
        VolumeQos q = (VolumeQos) o;
        // Two fresh instances are equal; setting readIOPS to 500 on one of them makes them differ.
        return totalBandwidth == q.totalBandwidth && readBandwidth == q.readBandwidth && writeBandwidth == q.writeBandwidth
                && totalIOPS == q.totalIOPS && readIOPS == q.readIOPS && writeIOPS == q.writeIOPS;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects get equal hash codes.
        return Objects.hash(totalBandwidth, readBandwidth, writeBandwidth, totalIOPS, readIOPS, writeIOPS);
    }
}
