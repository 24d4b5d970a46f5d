// Stand-in for the host's KVM agent command and response base classes (the ones the project's code names).
package org.fenlario.kvm;

import java.util.Map;

public class KVMAgentCommands {
    public static class AgentCommand {
        private Map<String, Object> kvmHostAddons;

        public Map<String, Object> getKvmHostAddons() {
            return kvmHostAddons;
        }

        public void setKvmHostAddons(Map<String, Object> kvmHostAddons) {
            this.kvmHostAddons = kvmHostAddons;
        }
    }

    /** Starts the agent's watch of a host's hardware (memory modules). */
    public static class HardwareMonitorCmd extends AgentCommand {
    }

    public static class AgentResponse {
        private boolean success = true;
        private String error;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.success = false;
            this.error = error;
        }
    }

    /**
     * The command that starts a VM on its host.
     */
    public static class StartVmCmd extends AgentCommand {
        private String vmInstanceUuid;
        private String vmName;
        private long memory;
        private int cpuNum;
        private Map<String, Object> addons = new java.util.HashMap<>();

        public String getVmInstanceUuid() {
            return vmInstanceUuid;
        }

        public void setVmInstanceUuid(String vmInstanceUuid) {
            this.vmInstanceUuid = vmInstanceUuid;
        }

        public String getVmName() {
            return vmName;
        }

        public void setVmName(String vmName) {
            this.vmName = vmName;
        }

        public long getMemory() {
            return memory;
        }

        public void setMemory(long memory) {
            this.memory = memory;
        }

        public int getCpuNum() {
            return cpuNum;
        }

        public void setCpuNum(int cpuNum) {
            this.cpuNum = cpuNum;
        }

        public Map<String, Object> getAddons() {
            return addons;
        }

        public void setAddons(Map<String, Object> addons) {
            this.addons = addons;
        }
    }

    /**
     * The command that commits (merges) a volume snapshot chain on its host.
     */
    public static class BlockCommitCmd extends AgentCommand {
    }

    /**
     * What the agent of a host posts back when a device is plugged into or unplugged from the host.
     */
    public static class ReportHostDeviceEventCmd {
        public String hostUuid;
    }
}
