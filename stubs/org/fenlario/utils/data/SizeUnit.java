// Stand-in for the host's SizeUnit: converts sizes between units (powers of 1024).
package org.fenlario.utils.data;

public enum SizeUnit {
    BYTE(1L),
    KILOBYTE(1L << 10),
    MEGABYTE(1L << 20),
    GIGABYTE(1L << 30),
    TERABYTE(1L << 40);

    private final long bytes;

    SizeUnit(long bytes) {
        this.bytes = bytes;
    }

    public long toByte(long size) {
        return size * bytes;
    }

    public long toKiloByte(long size) {
        return size * bytes / KILOBYTE.bytes;
    }

    public long toMegaByte(long size) {
        return size * bytes / MEGABYTE.bytes;
    }

    public double toMegaByte(double size) {
        return size * bytes / MEGABYTE.bytes;
    }

    public long toGigaByte(long size) {
        return size * bytes / GIGABYTE.bytes;
    }

    public double toGigaByte(double size) {
        return size * bytes / GIGABYTE.bytes;
    }
}
