/*
 * Defines the request and reply shapes for operations the management side asks a KVM host's agent
 * to run, plus the string paths those requests go to. Requests extend
 * KVMAgentCommands.AgentCommand; those about a single VM go through VmCmd, which adds the VM's
 * UUID. Replies extend KVMAgentCommands.AgentResponse and add what the operation returns. The
 * classes hold data only and share no state. A caller fills a command, posts it to a path and
 * reads the matching reply type, as MevocoKVMAttachL2NetworkBackend does with CreateBridgeCmd and
 * CheckPhysicalNetworkInterfaceCmd.
 */
package org.fenlario.compute.host;

import java.util.List;
import java.util.Map;

import org.fenlario.header.storage.snapshot.TakeSnapshotsOnKvmJobStruct;
import org.fenlario.header.storage.snapshot.TakeSnapshotsOnKvmResultStruct;
import org.fenlario.header.vm.VmAccountPerference;
import org.fenlario.kvm.KVMAgentCommands;

/**
 * Agent commands of the premium features on KVM hosts, with the agent paths they are posted to.
 * (Written by the VM part with the commands its VM handler sends; the host part adds its own.)
 */
public class MevocoKVMAgentCommands {
    /**
     * Nothing in this class ties a path to a command class, so each caller pairs them itself. One
     * command class may serve more than one path, as CreateBridgeCmd does for both bridge paths
     * below.
     */
    public static final String SYNC_VM_CLOCK_PATH = "/vm/clock/sync";
    public static final String CHANGE_VM_PASSWORD_PATH = "/vm/changepasswd";
    public static final String SET_EMULATOR_PINNING_PATH = "/vm/emulatorpinning";
    public static final String GET_VM_VNUMA_TOPOLOGY_PATH = "/vm/vnuma/topology";
    public static final String GET_VM_XML_PATH = "/vm/xml";
    public static final String BLOCK_STREAM_VOLUME_PATH = "/vm/volume/blockstream";
    public static final String RESIZE_VOLUME_PATH = "/vm/volume/resize";
    public static final String IDENTIFY_HOST_PATH = "/host/identify";
    public static final String GET_INTERFACE_VLAN_IDS_PATH = "/host/interface/vlanids";
    public static final String LOCATE_HOST_NETWORK_INTERFACE_PATH = "/host/networkinterface/locate";
    public static final String GET_HOST_PHYSICAL_MEMORY_FACTS_PATH = "/host/physicalmemory/facts";
    public static final String CHANGE_HOST_PASSWORD_PATH = "/host/changepassword";
    public static final String GET_HOST_NETWORK_FACTS_PATH = "/host/network/facts";
    public static final String UPDATE_HOST_CLOCK_SYNC_VM_PATH = "/host/vm/clocksync/update";
    public static final String TAKE_VOLUMES_SNAPSHOT_PATH = "/vm/volumes/takesnapshot";
    public static final String START_HOST_PHYSICAL_MEMORY_MONITOR_PATH = "/host/physical/memory/monitor/start";
    public static final String INIT_QGA_ZWATCH_MONITOR_PATH = "/host/zwatch/qga/init";
    public static final String SET_HOST_PHYSICAL_NIC_MONITOR_PATH = "/host/physical/nic/monitor";
    public static final String SET_BRIDGE_ROUTER_PORT_PATH = "/host/bridge/routerport";
    public static final String GET_HOST_PHYSICAL_CPU_FACTS_PATH = "/host/physicalcpu/facts";
    public static final String CHECK_MOUNT_DOMAIN_PATH = "/host/mount/domain/check";
    public static final String DELETE_VOLUME_BANDWIDTH_PATH = "/delete/volume/bandwidth";
    public static final String CHECK_VM_VOLUMES_PATH = "/vm/volumes/check";
    public static final String SYNC_VM_PORTS_PATH = "/vm/ports/sync";
    public static final String SYNC_VM_SPECIFICATION_PATH = "/vm/specification/sync";
    public static final String SET_VM_HOSTNAME_PATH = "/vm/hostname/set";
    public static final String SET_VM_DNS_PATH = "/vm/dns/set";
    public static final String APPLY_MEMORY_BALLOON_PATH = "/vm/memory/balloon";
    public static final String CHECK_INTERFACE_VLAN_PATH = "/host/checkvlan/networkinterface";
    public static final String SET_SERVICE_TYPE_PATH = "/host/setservicetype/networkinterface";
    public static final String GET_INTERFACE_NAME_BY_IP_PATH = "/host/networkinterface/getbyip";
    public static final String ENABLE_HUGE_PAGE_PATH = "/host/hugepage/enable";
    public static final String DISABLE_HUGE_PAGE_PATH = "/host/hugepage/disable";
    public static final String ENABLE_ZERO_COPY_PATH = "/host/zerocopy/enable";
    public static final String DISABLE_ZERO_COPY_PATH = "/host/zerocopy/disable";
    public static final String UPDATE_OVS_CPU_PINNING_PATH = "/host/ovs/cpupinning/update";
    /**
     * MevocoKVMAttachL2NetworkBackend.realize picks this path when its computed VLAN id is 0 and
     * CREATE_VLAN_BRIDGE_PATH otherwise, sending a CreateBridgeCmd to either one.
     */
    public static final String CREATE_BRIDGE_PATH = "/network/l2novlan/createbridge";
    public static final String CREATE_VLAN_BRIDGE_PATH = "/network/l2vlan/createbridge";
    /**
     * MevocoKVMAttachL2NetworkBackend.check posts a CheckPhysicalNetworkInterfaceCmd here that
     * names a single interface.
     */
    public static final String CHECK_PHYSICAL_INTERFACE_PATH = "/network/checkphysicalnetworkinterface";

    /**
     * Base for commands about a single VM. Every subclass inherits vmUuid and its accessors, so a
     * caller sets the target VM through setVmUuid whatever the operation.
     */
    public static class VmCmd extends KVMAgentCommands.AgentCommand {
        private String vmUuid;

        public String getVmUuid() {
            return vmUuid;
        }

        public void setVmUuid(String vmUuid) {
            this.vmUuid = vmUuid;
        }
    }

    /**
     * Adds no fields, so the inherited vmUuid is the whole request.
     */
    public static class SyncVmClockCmd extends VmCmd {
    }

    /**
     * Adds no fields to AgentResponse, so the caller gets back only what the base reply holds.
     */
    public static class SyncVmClockRsp extends KVMAgentCommands.AgentResponse {
    }

    /**
     * account and password are plain strings, and accountPerference is passed along as given.
     * timeout is a primitive long, so it is 0 until set; this class fixes no unit for it.
     */
    public static class ChangeVmPasswordCmd extends VmCmd {
        private String account;
        private String password;
        private VmAccountPerference accountPerference;
        private long timeout;

        public VmAccountPerference getAccountPerference() {
            return accountPerference;
        }

        public void setAccountPerference(VmAccountPerference accountPerference) {
            this.accountPerference = accountPerference;
        }

        public long getTimeout() {
            return timeout;
        }

        public void setTimeout(long timeout) {
            this.timeout = timeout;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    /**
     * The pinning travels as one string in whatever form the caller built it; nothing here parses
     * or checks it.
     */
    public static class SetEmulatorPinningCmd extends VmCmd {
        private String emulatorPinning;

        public String getEmulatorPinning() {
            return emulatorPinning;
        }

        public void setEmulatorPinning(String emulatorPinning) {
            this.emulatorPinning = emulatorPinning;
        }
    }

    /**
     * The inherited vmUuid is the whole request; the answer comes back as GetVmvNUMATopologyRsp.
     */
    public static class GetVmvNUMATopologyCmd extends VmCmd {
    }

    public static class GetVmvNUMATopologyRsp extends KVMAgentCommands.AgentResponse {
        /**
         * Each map is one entry of the topology, with keys and value types left open by
         * Map<String, Object>. The field has no default, so it is null until set.
         */
        private List<Map<String, Object>> topology;

        public List<Map<String, Object>> getTopology() {
            return topology;
        }

        public void setTopology(List<Map<String, Object>> topology) {
            this.topology = topology;
        }
    }

    public static class GetVmXmlCmd extends VmCmd {
    }

    /**
     * The XML is held as one string, and this class neither parses nor checks it.
     */
    public static class GetVmXmlRsp extends KVMAgentCommands.AgentResponse {
        private String xml;

        public String getXml() {
            return xml;
        }

        public void setXml(String xml) {
            this.xml = xml;
        }
    }
    /**
     * The same VmAccountPerference type comes back here under the name vmAccountPerference, while
     * the command calls it accountPerference, so the two classes share no accessor name.
     */
    public static class ChangeVmPasswordResponse extends KVMAgentCommands.AgentResponse {
        private VmAccountPerference vmAccountPerference;

        public VmAccountPerference getVmAccountPerference() {
            return vmAccountPerference;
        }

        public void setVmAccountPerference(VmAccountPerference vmAccountPerference) {
            this.vmAccountPerference = vmAccountPerference;
        }
    }

    /**
     * Carries six limits for one volume, picked by installPath. totalBandwidth sits behind
     * accessors while the other five are public fields, so callers reach them in two styles. All
     * six are boxed Long, so each one can be left null on its own.
     */
    public static class VolumeQosCmd extends VmCmd {
        private String installPath;
        private Long totalBandwidth;
        public Long readBandwidth;
        public Long writeBandwidth;
        public Long totalIOPS;
        public Long readIOPS;
        public Long writeIOPS;

        public String getInstallPath() {
            return installPath;
        }

        public void setInstallPath(String installPath) {
            this.installPath = installPath;
        }

        public Long getTotalBandwidth() {
            return totalBandwidth;
        }

        public void setTotalBandwidth(Long totalBandwidth) {
            this.totalBandwidth = totalBandwidth;
        }
    }

    /** The agent reports each limit as text; the host base copies only numeric ones. */
    public static class VolumeAgentResponse extends KVMAgentCommands.AgentResponse {
        /**
         * These names differ from VolumeQosCmd's (bandWidth against totalBandwidth, iopsTotal
         * against totalIOPS), so no value carries across by matching field names. Each limit is a
         * String here against a Long in the command.
         */
        public String bandWidth;
        public String bandWidthWrite;
        public String bandWidthRead;
        public String iopsTotal;
        public String iopsRead;
        public String iopsWrite;
    }

    /**
     * internalName is the NIC's name within the VM. Both bandwidths are boxed Long, so either one
     * can be left null while the other is set.
     */
    public static class NicQosCmd extends VmCmd {
        private String internalName;
        private Long inboundBandwidth;
        private Long outboundBandwidth;

        public String getInternalName() {
            return internalName;
        }

        public void setInternalName(String internalName) {
            this.internalName = internalName;
        }

        public Long getInboundBandwidth() {
            return inboundBandwidth;
        }

        public void setInboundBandwidth(Long inboundBandwidth) {
            this.inboundBandwidth = inboundBandwidth;
        }

        public Long getOutboundBandwidth() {
            return outboundBandwidth;
        }

        public void setOutboundBandwidth(Long outboundBandwidth) {
            this.outboundBandwidth = outboundBandwidth;
        }
    }

    /**
     * Reports the two limits as Long under the names inbound and outbound, not the command's
     * inboundBandwidth and outboundBandwidth.
     */
    public static class NicAgentResponse extends KVMAgentCommands.AgentResponse {
        public Long inbound;
        public Long outbound;
    }

    /**
     * The command that grows a volume of a running VM; extensions may add to it before it is sent.
     */
    public static class ResizeVolumeCmd extends VmCmd {
        private String installPath;
        /**
         * Because size is a primitive long, a command sent without setSize carries 0; this class
         * fixes no unit.
         */
        private long size;

        public String getInstallPath() {
            return installPath;
        }

        public void setInstallPath(String installPath) {
            this.installPath = installPath;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }

    public static class ResizeVolumeResponse extends KVMAgentCommands.AgentResponse {
    }

    /**
     * Pulls the backing chain of a volume of a running VM into the volume.
     */
    public static class BlockStreamVolumeCmd extends VmCmd {
        private String installPath;

        public String getInstallPath() {
            return installPath;
        }

        public void setInstallPath(String installPath) {
            this.installPath = installPath;
        }
    }

    /**
     * Moves an interface of a host from its old address (if any) to the new one (if any).
     */
    public static class SetIpOnHostNetworkInterfaceCmd extends KVMAgentCommands.AgentCommand {
        /**
         * The new and old addresses each come as a pair of strings, an address and a netmask. This
         * class checks the format of neither.
         */
        private String interfaceName;
        private String ipAddress;
        private String netmask;
        private String oldIpAddress;
        private String oldNetmask;

        public String getInterfaceName() {
            return interfaceName;
        }

        public void setInterfaceName(String interfaceName) {
            this.interfaceName = interfaceName;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public String getNetmask() {
            return netmask;
        }

        public void setNetmask(String netmask) {
            this.netmask = netmask;
        }

        public String getOldIpAddress() {
            return oldIpAddress;
        }

        public void setOldIpAddress(String oldIpAddress) {
            this.oldIpAddress = oldIpAddress;
        }

        public String getOldNetmask() {
            return oldNetmask;
        }

        public void setOldNetmask(String oldNetmask) {
            this.oldNetmask = oldNetmask;
        }
    }

    public static class SetIpOnHostNetworkInterfaceRsp extends KVMAgentCommands.AgentResponse {
    }

    public static class UpdateHostIscsiInitiatorNameCmd extends KVMAgentCommands.AgentCommand {
        /**
         * A public field with no accessor, so the caller assigns it directly.
         */
        public String iscsiInitiatorName;
    }

    public static class UpdateHostIscsiInitiatorNameRsp extends KVMAgentCommands.AgentResponse {
    }

    /** The identify light of the host shows for interval seconds. */
    public static class IdentifyHostCmd extends KVMAgentCommands.AgentCommand {
        /**
         * Boxed, so a command can go out with interval null.
         */
        public Integer interval;
    }

    public static class GetInterfaceVlanCmd extends KVMAgentCommands.AgentCommand {
        /**
         * The reply, GetInterfaceVlanRsp, is a flat list of VLAN ids with no interface names in
         * it. So nothing in the reply itself ties an id to one of these interfaces.
         */
        private List<String> interfaceNames;

        public List<String> getInterfaceNames() {
            return interfaceNames;
        }

        public void setInterfaceNames(List<String> interfaceNames) {
            this.interfaceNames = interfaceNames;
        }
    }

    public static class GetInterfaceVlanRsp extends KVMAgentCommands.AgentResponse {
        private List<Integer> vlanIds;

        public List<Integer> getVlanIds() {
            return vlanIds;
        }

        public void setVlanIds(List<Integer> vlanIds) {
            this.vlanIds = vlanIds;
        }
    }

    /** The port light of the interface blinks for interval seconds. */
    public static class LocateHostNetworkInterfaceCmd extends KVMAgentCommands.AgentCommand {
        /**
         * The interface is given by name as a string.
         */
        public String networkInterface;
        public Integer interval;
    }

    public static class GetHostPhysicalMemoryFactsCmd extends KVMAgentCommands.AgentCommand {
    }

    /** One memory module as the agent reports it. */
    public static class HostPhysicalMemoryStruct {
        public String manufacturer;
        /**
         * size is the only numeric field. speed and clockSpeed stay strings, so any unit is inside
         * the text.
         */
        public Long size;
        public String speed;
        public String clockSpeed;
        public String locator;
        public String serialNumber;
        public String type;
    }

    public static class GetHostPhysicalMemoryFactsResponse extends KVMAgentCommands.AgentResponse {
        /**
         * One HostPhysicalMemoryStruct per module, with no default value, so null until set.
         */
        public List<HostPhysicalMemoryStruct> physicalMemoryFacts;
    }

    public static class ChangeHostPasswordCmd extends KVMAgentCommands.AgentCommand {
        /**
         * Set directly as a public field; no accessor wraps it.
         */
        public String password;
    }

    public static class GetHostNetworkFactsCmd extends KVMAgentCommands.AgentCommand {
    }

    /** A bonding as the agent reports it; slaves are the names of its interfaces. */
    public static class HostNetworkBondingTO {
        public String bondingName;
        public String bondingType;
        public String mode;
        public String xmitHashPolicy;
        public String miiStatus;
        public String mac;
        public List<String> ipAddresses;
        /**
         * miimon is a boxed Long while allSlavesActive is a primitive boolean, so an unset flag
         * reads false but an unset miimon reads null.
         */
        public Long miimon;
        public boolean allSlavesActive;
        public List<String> slaves;
        public String type;
    }

    /** A physical interface as the agent reports it. */
    public static class HostNetworkInterfaceTO {
        public String interfaceName;
        public String interfaceType;
        /**
         * speed is boxed and can be null. slaveActive and carrierActive are primitives and default
         * to false.
         */
        public Long speed;
        public boolean slaveActive;
        public boolean carrierActive;
        public List<String> ipAddresses;
        public String mac;
        public String pciDeviceAddress;
        public String virtStatus;
    }

    public static class GetHostNetworkBondingResponse extends KVMAgentCommands.AgentResponse {
        /**
         * Bondings and interfaces arrive as two separate lists in one reply.
         */
        public List<HostNetworkBondingTO> bondings;
        public List<HostNetworkInterfaceTO> nics;
    }

    /** The VMs of the host whose clock the agent keeps in sync, each with its interval in seconds. */
    public static class UpdateHostClockSyncVmCmd extends KVMAgentCommands.AgentCommand {
        /**
         * As a Map, each key appears at most once, and the boxed Integer interval can be null.
         */
        public Map<String, Integer> vmIntervalMap;
    }

    /** Snapshots of several volumes of a running VM, taken together. */
    public static class TakeSnapshotsCmd extends VmCmd {
        /**
         * One job struct per volume. Results come back in TakeSnapshotsResponse.snapshots as a
         * separate list, which this class does not pair with the jobs.
         */
        public List<TakeSnapshotsOnKvmJobStruct> snapshotJobs;
    }

    public static class TakeSnapshotsResponse extends KVMAgentCommands.AgentResponse {
        public List<TakeSnapshotsOnKvmResultStruct> snapshots;
    }

    /**
     * Adds nothing to the base command, and neither does SetHostPhysicalNicMonitorCmd below.
     */
    public static class InitQgaZWatchMonitorCmd extends KVMAgentCommands.AgentCommand {
    }

    public static class SetHostPhysicalNicMonitorCmd extends KVMAgentCommands.AgentCommand {
    }

    public static class SetHostPhysicalNicMonitorRsp extends KVMAgentCommands.AgentResponse {
    }

    public static class BridgeRouterPortCmd extends KVMAgentCommands.AgentCommand {
        public String bridgeName;
        /**
         * enable is primitive, so a command built without setting it asks for false.
         */
        public boolean enable;
    }

    public static class BridgeRouterPortResponse extends KVMAgentCommands.AgentResponse {
    }

    public static class GetHostPhysicalCpuFactsCmd extends KVMAgentCommands.AgentCommand {
    }

    public static class HostPhysicalCpuStruct {
        /**
         * Both fields are strings, so a caller that needs cpuProcessorNum as a number must parse
         * it.
         */
        public String cpuProcessorNum;
        public String cpuModelName;
    }

    public static class GetHostPhysicalCpuFactsResponse extends KVMAgentCommands.AgentResponse {
        public List<HostPhysicalCpuStruct> physicalCpuFacts;
    }

    public static class CheckMountDomainCmd extends KVMAgentCommands.AgentCommand {
        public String url;
    }

    public static class CheckMountDomainResponse extends KVMAgentCommands.AgentResponse {
        /**
         * A primitive boolean, so it reads false whenever it was never set.
         */
        public boolean active;
    }

    public static class CheckVmVolumesCmd extends VmCmd {
        /**
         * A list, so several volumes of the VM can be named in one request.
         */
        public List<String> installPaths;
    }

    /** Settings of a running VM that the agent applies: those left null are not changed. */
    public static class VmConfigCmd extends VmCmd {
        public Integer cpuNum;
        /**
         * memorySize is boxed like cpuNum, and this class fixes no unit for it.
         */
        public Long memorySize;
        public String hostname;
        public List<String> dns;
    }

    /**
     * This reply and the four after it add no fields; each is a distinct type only so every
     * operation has its own reply class.
     */
    public static class SyncVmPortsResponse extends KVMAgentCommands.AgentResponse {
    }

    public static class SyncVmSpecificationResponse extends KVMAgentCommands.AgentResponse {
    }

    public static class SetVmHostnameResponse extends KVMAgentCommands.AgentResponse {
    }

    public static class SetVmDnsResponse extends KVMAgentCommands.AgentResponse {
    }

    public static class ApplyMemoryBalloonResponse extends KVMAgentCommands.AgentResponse {
    }

    /** A VLAN of an interface or bonding of a host, by the interface's name. */
    public static class CheckInterfaceVlanCmd extends KVMAgentCommands.AgentCommand {
        /**
         * vlanId is boxed, so a check can go out with no VLAN.
         * SetServiceTypeOnHostNetworkInterfaceCmd extends this class and reuses both fields.
         */
        private String interfaceName;
        private Integer vlanId;

        public String getInterfaceName() {
            return interfaceName;
        }

        public void setInterfaceName(String interfaceName) {
            this.interfaceName = interfaceName;
        }

        public Integer getVlanId() {
            return vlanId;
        }

        public void setVlanId(Integer vlanId) {
            this.vlanId = vlanId;
        }
    }

    public static class CheckInterfaceVlanRsp extends KVMAgentCommands.AgentResponse {
    }

    /**
     * Inherits interfaceName and vlanId, so one request names the interface, its VLAN and the
     * service types. serviceType is a list, so several types can be sent at once.
     */
    public static class SetServiceTypeOnHostNetworkInterfaceCmd extends CheckInterfaceVlanCmd {
        private List<String> serviceType;

        public List<String> getServiceType() {
            return serviceType;
        }

        public void setServiceType(List<String> serviceType) {
            this.serviceType = serviceType;
        }
    }

    public static class SetServiceTypeOnHostNetworkInterfaceRsp extends KVMAgentCommands.AgentResponse {
    }

    public static class GetInterfaceNameCmd extends KVMAgentCommands.AgentCommand {
        /**
         * The reply, GetInterfaceNameRsp, returns bare names with no addresses beside them;
         * nothing here fixes which name belongs to which address.
         */
        public List<String> ipAddresses;
    }

    public static class GetInterfaceNameRsp extends KVMAgentCommands.AgentResponse {
        /**
         * There is a getter but no setter for this field.
         */
        private List<String> interfaceNames;

        public List<String> getInterfaceNames() {
            return interfaceNames;
        }
    }

    /**
     * These four replies add nothing to AgentResponse.
     */
    public static class EnableHugePageResponse extends KVMAgentCommands.AgentResponse {
    }

    public static class DisableHugePageResponse extends KVMAgentCommands.AgentResponse {
    }

    public static class EnableZeroCopyResponse extends KVMAgentCommands.AgentResponse {
    }

    public static class DisableZeroCopyResponse extends KVMAgentCommands.AgentResponse {
    }

    public static class UpdateOvsCpuPinningCmd extends KVMAgentCommands.AgentCommand {
        /**
         * The OVS pinning is sent as one preformatted string, which this class does not check.
         */
        public String pmdCpuPinning;
    }

    public static class UpdateOvsCpuPinningResponse extends KVMAgentCommands.AgentResponse {
    }

    // vDPA NICs on OVS-DPDK (the vDPA service's commands)
    public static final String SYNC_VDPA_PATH = "/network/ovsdpdk/vdpa/sync";
    public static final String GENERATE_VDPA_PATH = "/network/ovsdpdk/vdpa/generate";
    public static final String DELETE_VDPA_PATH = "/network/ovsdpdk/vdpa/delete";

    /** one vDPA NIC: its VM, name and MAC, and the physical interface (and VLAN) of its OVS bridge */
    public static class OvsDpdkBridgeTO {
        /**
         * vlanId is boxed and may be null, while the other four fields are strings.
         */
        public String vmUuid;
        public String nicInternalName;
        public String mac;
        public String physicalInterface;
        public Integer vlanId;

        @Override
        public String toString() {
            // Example: nicInternalName "vnic7.0", mac "fa:16:3e:00:00:01" and physicalInterface
            // "eth1" give "vnic7.0(fa:16:3e:00:00:01)@eth1". vmUuid and vlanId never appear in it,
            // and a null field prints as "null".
            return String.format("%s(%s)@%s", nicInternalName, mac, physicalInterface);
        }
    }

    public static class PreconfigureOvsDpdkCmd extends KVMAgentCommands.AgentCommand {
        /**
         * The class has setters but no getters. pageSize and reserveSize are long and socketMem is
         * an int; each stays 0 until set.
         */
        private long pageSize;
        private long reserveSize;
        private int socketMem;

        public void setPageSize(long pageSize) {
            this.pageSize = pageSize;
        }

        public void setReserveSize(long reserveSize) {
            this.reserveSize = reserveSize;
        }

        public void setSocketMem(int socketMem) {
            this.socketMem = socketMem;
        }
    }

    /**
     * The vDPA NICs of a host: SYNC_VDPA_PATH makes them the host's only ones; GENERATE and
     * DELETE add or remove the listed ones.
     */
    public static class SyncVdpaCmd extends KVMAgentCommands.AgentCommand {
        /**
         * Each entry is one OvsDpdkBridgeTO, and the field is null until setOvsBridgeInfo is
         * called.
         */
        private List<OvsDpdkBridgeTO> ovsBridgeInfo;

        public List<OvsDpdkBridgeTO> getOvsBridgeInfo() {
            return ovsBridgeInfo;
        }

        public void setOvsBridgeInfo(List<OvsDpdkBridgeTO> ovsBridgeInfo) {
            this.ovsBridgeInfo = ovsBridgeInfo;
        }
    }

    public static class SyncVdpaRsp extends KVMAgentCommands.AgentResponse {
    }

    public static class CreateBridgeCmd extends KVMAgentCommands.AgentCommand {
        /**
         * MevocoKVMAttachL2NetworkBackend.realize fills every field. It derives bridgeName from
         * physicalInterfaceName and the VLAN, for example "br_eth0_100" for VLAN 100 or "br_eth0"
         * with no VLAN.
         */
        public String physicalInterfaceName;
        public String bridgeName;
        public String l2NetworkUuid;
        /** null on an L2 network without VLAN */
        public Integer vlan;
    }

    public static class CheckPhysicalNetworkInterfaceCmd extends KVMAgentCommands.AgentCommand {
        /**
         * This is a list, though MevocoKVMAttachL2NetworkBackend.check sends a single-element one.
         */
        public List<String> interfaceNames;
    }
}
