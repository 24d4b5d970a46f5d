// Stand-in for the host's message that asks a host to migrate a VM to another host.
package org.fenlario.header.host;

import java.util.Map;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmInstanceInventory;

public class MigrateVmOnHypervisorMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private VmInstanceInventory vmInventory;
    private HostInventory destHostInventory;
    private String srcHostUuid;
    private boolean reload;
    private Map<String, String> diskMigrationMap;
    private boolean migrateFromDestination;
    private String strategy;
    private Integer downTime;
    private StorageMigrationPolicy storageMigrationPolicy;
    private long bandwidth;
    private Boolean enableMigrationTls;

    public enum StorageMigrationPolicy {
        FullCopy,
        IncCopy
    }

    /** The message goes to the host the VM leaves, unless another is named. */
    public String getHostUuid() {
        return hostUuid != null ? hostUuid : srcHostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public VmInstanceInventory getVmInventory() {
        return vmInventory;
    }

    public void setVmInventory(VmInstanceInventory vmInventory) {
        this.vmInventory = vmInventory;
    }

    public HostInventory getDestHostInventory() {
        return destHostInventory;
    }

    public void setDestHostInventory(HostInventory destHostInventory) {
        this.destHostInventory = destHostInventory;
    }

    public String getSrcHostUuid() {
        return srcHostUuid;
    }

    public void setSrcHostUuid(String srcHostUuid) {
        this.srcHostUuid = srcHostUuid;
    }

    public boolean isReload() {
        return reload;
    }

    public void setReload(boolean reload) {
        this.reload = reload;
    }

    public Map<String, String> getDiskMigrationMap() {
        return diskMigrationMap;
    }

    public void setDiskMigrationMap(Map<String, String> diskMigrationMap) {
        this.diskMigrationMap = diskMigrationMap;
    }

    public boolean isMigrateFromDestination() {
        return migrateFromDestination;
    }

    public void setMigrateFromDestination(boolean migrateFromDestination) {
        this.migrateFromDestination = migrateFromDestination;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public Integer getDownTime() {
        return downTime;
    }

    public void setDownTime(Integer downTime) {
        this.downTime = downTime;
    }

    public StorageMigrationPolicy getStorageMigrationPolicy() {
        return storageMigrationPolicy;
    }

    public void setStorageMigrationPolicy(StorageMigrationPolicy storageMigrationPolicy) {
        this.storageMigrationPolicy = storageMigrationPolicy;
    }

    public long getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(long bandwidth) {
        this.bandwidth = bandwidth;
    }

    public Boolean getEnableMigrationTls() {
        return enableMigrationTls;
    }

    public void setEnableMigrationTls(Boolean enableMigrationTls) {
        this.enableMigrationTls = enableMigrationTls;
    }
}
