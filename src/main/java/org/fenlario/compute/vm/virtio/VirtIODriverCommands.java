/*
 * Holds the agent URL path and the request and response shapes for detaching a VirtIO driver from
 * a VM.
 */
package org.fenlario.compute.vm.virtio;

import org.fenlario.kvm.KVMAgentCommands;

public class VirtIODriverCommands {
    /**
     * The backend sets this path on its async HTTP message to the host agent.
     */
    public static final String DETACH_VIRTIO_DRIVER_PATH = "/vm/virtio/detach";

    public static class DetachVirtIODriverFromVmCmd extends KVMAgentCommands.AgentCommand {
        private String vmInstanceUuid;
        /**
         * Holds the name of a VirtIODriverFormat constant as text rather than the enum.
         */
        private String driverFormat;

        public String getVmInstanceUuid() {
            return vmInstanceUuid;
        }

        public void setVmInstanceUuid(String vmInstanceUuid) {
            this.vmInstanceUuid = vmInstanceUuid;
        }

        public String getDriverFormat() {
            return driverFormat;
        }

        public void setDriverFormat(String driverFormat) {
            this.driverFormat = driverFormat;
        }
    }

    /**
     * This response adds no fields, so success or failure comes only from the base agent response.
     */
    public static class DetachVirtIODriverFromVmRsp extends KVMAgentCommands.AgentResponse {}
}
