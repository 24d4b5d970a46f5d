package org.fenlario.mevoco;

import org.fenlario.header.volume.VolumeQos;
import org.fenlario.utils.gson.JSONObjectUtil;

/**
 * Converts between a volume's stored QoS string (VolumeVO.volumeQos, JSON) and VolumeQos.
 */
public class VolumeQosHelper {
    /**
     * A null or empty string gives a VolumeQos without any limit.
     */
    public static VolumeQos getVolumeQos(String qos) {
        if (qos == null || qos.trim().isEmpty()) {
            return new VolumeQos();
        }
        return JSONObjectUtil.toObject(qos, VolumeQos.class);
    }

    /**
     * Arguments in the order the host reports them: total, write and read bandwidth, then total,
     * write and read IOPS. A figure the host leaves out (null) is no limit.
     */
    public static VolumeQos getVolumeQos(Long totalBandwidth, Long writeBandwidth, Long readBandwidth,
                                         Long totalIops, Long writeIops, Long readIops) {
        VolumeQos qos = new VolumeQos();
        qos.setTotalBandwidth(orNoLimit(totalBandwidth));
        qos.setWriteBandwidth(orNoLimit(writeBandwidth));
        qos.setReadBandwidth(orNoLimit(readBandwidth));
        qos.setTotalIOPS(orNoLimit(totalIops));
        qos.setWriteIOPS(orNoLimit(writeIops));
        qos.setReadIOPS(orNoLimit(readIops));
        return qos;
    }

    private static long orNoLimit(Long value) {
        return value == null ? -1 : value;
    }

    public static String getVolumeQosString(VolumeQos qos) {
        return JSONObjectUtil.toJsonString(qos);
    }

    /**
     * True when any of the six figures sets a limit (a value above zero).
     */
    public static boolean hasQosLimit(VolumeQos qos) {
        return qos != null && (qos.getTotalBandwidth() > 0 || qos.getReadBandwidth() > 0 || qos.getWriteBandwidth() > 0
                || qos.getTotalIOPS() > 0 || qos.getReadIOPS() > 0 || qos.getWriteIOPS() > 0);
    }
}
