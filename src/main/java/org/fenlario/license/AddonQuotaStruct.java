/*
 * Mutable holder for four quota counters (CPU, VM, host, capacity), each starting at zero, with a
 * field-by-field comparison.
 */
package org.fenlario.license;

public class AddonQuotaStruct {
    private int cpuNum;
    private int vmNum;
    private int hostNum;
    private long capacity;

    public int getCpuNum() {
        return cpuNum;
    }

    public void setCpuNum(int cpuNum) {
        this.cpuNum = cpuNum;
    }

    public int getVmNum() {
        return vmNum;
    }

    public void setVmNum(int vmNum) {
        this.vmNum = vmNum;
    }

    public int getHostNum() {
        return hostNum;
    }

    public void setHostNum(int hostNum) {
        this.hostNum = hostNum;
    }

    public long getCapacity() {
        return capacity;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    /**
     * True only when all four counters match; the negated OR yields false at the first difference,
     * and a null argument throws NullPointerException.
     */
    public boolean equalsQuota(AddonQuotaStruct addonQuotaStruct) {
        return !(addonQuotaStruct.getHostNum() != hostNum || addonQuotaStruct.getCpuNum() != cpuNum || addonQuotaStruct.getVmNum() != vmNum || addonQuotaStruct.getCapacity() != capacity);
    }
}
