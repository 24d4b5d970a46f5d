/*
 * Holds dcName, dvsName and dvsUuid values, set only by the constructor and exposed through
 * getters; no method here changes them afterwards.
 */
package org.fenlario.vmware;

public class DVSwitchInfo {
    private String dcName;
    private String dvsName;
    private String dvsUuid;

    public DVSwitchInfo(String dcName, String dvsName, String dvsUuid) {
        this.dcName = dcName;
        this.dvsName = dvsName;
        this.dvsUuid = dvsUuid;
    }

    public String getDcName() {
        return dcName;
    }

    public String getDvsName() {
        return dvsName;
    }

    public String getDvsUuid() {
        return dvsUuid;
    }
}
