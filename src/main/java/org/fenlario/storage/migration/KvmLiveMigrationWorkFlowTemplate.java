/*
 * Runs a KVM live migration as one SimpleFlowChain. execute names the chain after the VM and the
 * destination host, then appends the subclass's flows in the order createFlows returns them. The
 * chain's success and failure go straight to the caller's completion. ParamIn is a mutable holder
 * that the caller fills before execute. Every flow gets that same instance, so values set or
 * collections filled by one flow are visible to the flows after it.
 */
package org.fenlario.storage.migration;

import java.util.List;
import java.util.Map;

import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.migration.primary.PrimaryStorageLiveMigrateVmMsg;

/**
 * A KVM live migration of a VM to another host as a chain of flows that a subclass gives; the
 * flows share one ParamIn.
 */
public abstract class KvmLiveMigrationWorkFlowTemplate {
    /**
     * Called once per execute, and list order is run order. The subclass gets the same ParamIn
     * that it should hand to each flow.
     */
    protected abstract List<Flow> createFlows(ParamIn paramIn);

    public void execute(ParamIn paramIn, Completion completion) {
        SimpleFlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        // The VM and destination host inventories must be set before execute, or building the name
        // throws NullPointerException.
        chain.setName(String.format("kvm-live-migrate-vm-%s-to-host-%s", paramIn.getVmInstanceInventory().getUuid(),
                paramIn.getDstHostInventory().getUuid()));
        createFlows(paramIn).forEach(chain::then);
        // The done handler takes no data and calls success. The error handler forwards the chain's
        // error code to fail unchanged.
        chain.done(completion::success).error(completion::fail).start();
    }

    /**
     * What the flows share: the request, the VM and both hosts, the volumes that move (by their
     * source records) and those that stay, the volumes created on the destination and their map to
     * the source volumes (created uuid to source uuid).
     */
    public static class ParamIn {
        private PrimaryStorageLiveMigrateVmMsg msg;
        private VmInstanceInventory vmInstanceInventory;
        private HostInventory srcHostInventory;
        private HostInventory dstHostInventory;
        /**
         * Source records of the volumes that change storage. KvmStorageLiveMigrationFlowChain puts
         * here each disk whose requested destination differs from its current storage.
         */
        private List<VolumeVO> volumesToMigrate;
        /**
         * All the VM's other disks, which stay on their storage.
         */
        private List<VolumeVO> volumesToKeep;
        /**
         * KvmStorageLiveMigrationFlowChain passes the same list object that InstantiateVolumeFlow
         * appends to, so flows that run after that step see every copy made on the destination.
         */
        private List<VolumeInventory> initializedVolumes;
        /**
         * Also the same map object the creation step fills: created volume uuid to source volume
         * uuid.
         */
        private Map<String, String> volumeMappingDict;
        /**
         * Long-job progress record. KvmStorageLiveMigrationFlowChain passes one already scoped to
         * its chain name through forChain.
         */
        private PrimaryStorageMigrateVmContext jobContext;
        /**
         * Defaults to 0 until a flow sets it.
         */
        private long totalBandwidth;
        /**
         * Defaults to false until a flow sets it.
         */
        private boolean migrateSucceeded;

        public PrimaryStorageLiveMigrateVmMsg getMsg() {
            return msg;
        }

        public void setMsg(PrimaryStorageLiveMigrateVmMsg msg) {
            this.msg = msg;
        }

        public VmInstanceInventory getVmInstanceInventory() {
            return vmInstanceInventory;
        }

        public void setVmInstanceInventory(VmInstanceInventory vmInstanceInventory) {
            this.vmInstanceInventory = vmInstanceInventory;
        }

        public HostInventory getSrcHostInventory() {
            return srcHostInventory;
        }

        public void setSrcHostInventory(HostInventory srcHostInventory) {
            this.srcHostInventory = srcHostInventory;
        }

        public HostInventory getDstHostInventory() {
            return dstHostInventory;
        }

        public void setDstHostInventory(HostInventory dstHostInventory) {
            this.dstHostInventory = dstHostInventory;
        }

        public List<VolumeVO> getVolumesToMigrate() {
            return volumesToMigrate;
        }

        public void setVolumesToMigrate(List<VolumeVO> volumesToMigrate) {
            this.volumesToMigrate = volumesToMigrate;
        }

        public List<VolumeVO> getVolumesToKeep() {
            return volumesToKeep;
        }

        public void setVolumesToKeep(List<VolumeVO> volumesToKeep) {
            this.volumesToKeep = volumesToKeep;
        }

        public List<VolumeInventory> getInitializedVolumes() {
            return initializedVolumes;
        }

        public void setInitializedVolumes(List<VolumeInventory> initializedVolumes) {
            this.initializedVolumes = initializedVolumes;
        }

        public Map<String, String> getVolumeMappingDict() {
            return volumeMappingDict;
        }

        public void setVolumeMappingDict(Map<String, String> volumeMappingDict) {
            this.volumeMappingDict = volumeMappingDict;
        }

        public PrimaryStorageMigrateVmContext getJobContext() {
            return jobContext;
        }

        public void setJobContext(PrimaryStorageMigrateVmContext jobContext) {
            this.jobContext = jobContext;
        }

        public long getTotalBandwidth() {
            return totalBandwidth;
        }

        public void setTotalBandwidth(long totalBandwidth) {
            this.totalBandwidth = totalBandwidth;
        }

        public boolean isMigrateSucceeded() {
            return migrateSucceeded;
        }

        public void setMigrateSucceeded(boolean migrateSucceeded) {
            this.migrateSucceeded = migrateSucceeded;
        }
    }
}
