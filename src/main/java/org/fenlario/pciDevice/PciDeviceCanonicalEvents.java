/*
 * Pairs an event path with its payload class for PCI device state changes. The payload carries the
 * device, VM and host uuids as separate strings, along with a full device inventory.
 */
package org.fenlario.pciDevice;

/**
 * Events that the PCI device service fires.
 */
public class PciDeviceCanonicalEvents {
    public static final String PCI_DEVICE_STATE_CHANGED_PATH = "/pcidevice/state/change";

    /**
     * A PCI device was attached to or detached from a VM.
     */
    public static class PciDeviceStateChangedData {
        private String pciDeviceUuid;
        private String vmUuid;
        private String hostUuid;
        /**
         * status and description are free strings; nothing here limits their values.
         */
        private String status;
        private String description;
        /**
         * A device snapshot kept alongside the separate uuid fields; nothing here keeps the two
         * consistent.
         */
        private PciDeviceInventory inventory;

        public String getPciDeviceUuid() {
            return pciDeviceUuid;
        }

        public void setPciDeviceUuid(String pciDeviceUuid) {
            this.pciDeviceUuid = pciDeviceUuid;
        }

        public String getVmUuid() {
            return vmUuid;
        }

        public void setVmUuid(String vmUuid) {
            this.vmUuid = vmUuid;
        }

        public String getHostUuid() {
            return hostUuid;
        }

        public void setHostUuid(String hostUuid) {
            this.hostUuid = hostUuid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public PciDeviceInventory getInventory() {
            return inventory;
        }

        public void setInventory(PciDeviceInventory inventory) {
            this.inventory = inventory;
        }
    }
}
