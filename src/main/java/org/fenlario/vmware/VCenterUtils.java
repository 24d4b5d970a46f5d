/*
 * Builds the per-vCenter signature string; for example, uuid abc gives vcenter-abc.
 */
package org.fenlario.vmware;

public class VCenterUtils {
    public static String getVCenterSyncSignature(String vCenterUuid) {
        return String.format("vcenter-%s", vCenterUuid);
    }
}
