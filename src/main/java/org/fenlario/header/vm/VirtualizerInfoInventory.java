package org.fenlario.header.vm;

/**
 * The hypervisor a VM runs on, or a host provides.
 */
public class VirtualizerInfoInventory {
    private String uuid;
    private String virtualizer;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVirtualizer() {
        return virtualizer;
    }

    public void setVirtualizer(String virtualizer) {
        this.virtualizer = virtualizer;
    }
}
