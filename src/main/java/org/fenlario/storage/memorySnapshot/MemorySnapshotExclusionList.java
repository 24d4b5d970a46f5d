/*
 * Keeps two fixed lists of strings and answers membership questions against them. One list holds
 * system tag formats, each joined by "-" to a fully qualified VO class name. The other holds
 * dotted config identities. Each public method scans one list in order and compares the argument
 * by exact, case-sensitive string equality. No normalisation, pattern matching or placeholder
 * substitution is done. Besides the two static lists there is no shared state, and calls can be
 * made in any order.
 */
package org.fenlario.storage.memorySnapshot;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * All members are static, so callers use the class name and never need an instance. Both lists are
 * built once with Arrays.asList when the class is loaded. Such lists have a fixed size: add or
 * remove throws UnsupportedOperationException, while set can still replace an entry. Both fields
 * are public and not final, and the two methods read them afresh on each call. Any code that
 * reassigns or edits a list therefore changes every later answer.
 */
public class MemorySnapshotExclusionList {

    //排除特定的SystemTagVO
    public static List<String> excludedTagFormats = Arrays.asList("ceph::pool::{poolName}-org.fenlario.header.volume.VolumeVO"
            , "ceph::rootPoolName::{rootPoolName}-org.fenlario.header.volume.VolumeVO"
            , "mdevDevice::{mdevDevice}-org.fenlario.header.vm.VmInstanceVO"
            , "mdevDeviceSpec::{mdevSpecUuid}::{mdevDeviceNumber}-org.fenlario.header.vm.VmInstanceVO"
            , "networkOutboundBandwidth::{networkOutboundBandwidth}-org.fenlario.header.vm.VmInstanceVO"
            , "networkInboundBandwidth::{networkInboundBandwidth}-org.fenlario.header.vm.VmInstanceVO"
            , "volumeTotalIops::{volumeTotalIops}-org.fenlario.header.volume.VolumeVO"
            , "vmConsoleMode::{vmConsoleMode}-org.fenlario.header.vm.VmInstanceVO"
            , "guestToolsHasAttached-org.fenlario.header.vm.VmInstanceVO"
            , "volumeTotalBandwidth::{volumeTotalBandwidth}::volumeWriteBandwidth::{volumeWriteBandwidth}::volumeReadBandwidth::{volumeReadBandwidth}-org.fenlario.header.volume.VolumeVO"
            , "volumeTotalIOPS::{volumeTotalIops}::volumeWriteIOPS::{volumeWriteIops}::volumeReadIOPS::{volumeReadIops}-org.fenlario.header.volume.VolumeVO"
            , "ioThreadPin::{ioThreadPin}-org.fenlario.header.volume.VolumeVO"
            , "capability::virtio-scsi-org.fenlario.header.volume.VolumeVO"
            , "capability::scsi-org.fenlario.header.volume.VolumeVO"
            , "virtio::diskOffering::{diskOfferingUuid}::num::{number}-org.fenlario.header.vm.VmInstanceVO"
            , "kvm::volume::{wwn}-org.fenlario.header.volume.VolumeVO"
            , "vm::pci::bridge::num::{number}-org.fenlario.header.vm.VmInstanceVO"
            , "vmnic::{pci}-org.fenlario.header.vm.VmNicVO"
            , "vcenter::volume::{vcenterVolumeUuid}-org.fenlario.header.volume.VolumeVO"
            , "pciDevice::{pciDevice}-org.fenlario.header.vm.VmInstanceVO"
            , "pciDeviceSpec::{pciSpecUuid}::{pciDeviceNumber}-org.fenlario.header.vm.VmInstanceVO"
            , "autoReleaseSpecReleatedPhysicalPciDevice-org.fenlario.header.vm.VmInstanceVO"
            , "autoReleaseSpecReleatedVirtualPciDevice-org.fenlario.header.vm.VmInstanceVO"
            , "internalIp::{internalIp}-org.fenlario.header.vm.VmNicVO"
            , "internalIpv6::{internalIpv6}-org.fenlario.header.vm.VmNicVO"
            , "hostname::{hostname}-org.fenlario.header.vm.VmInstanceVO"
            , "syncPorts::{syncPorts}-org.fenlario.header.vm.VmInstanceVO"
            , "syncHostname::{syncHostname}-org.fenlario.header.vm.VmInstanceVO"
            , "syncConfig::dns-org.fenlario.header.vm.VmInstanceVO"
            , "staticIp::{l3NetworkUuid}::{staticIp}-org.fenlario.header.vm.VmInstanceVO"
            , "ipv4Gateway::{l3NetworkUuid}::{ipv4Gateway}-org.fenlario.header.vm.VmInstanceVO"
            , "ipv6Gateway::{l3NetworkUuid}::{ipv6Gateway}-org.fenlario.header.vm.VmInstanceVO"
            , "ipv4Netmask::{l3NetworkUuid}::{ipv4Netmask}-org.fenlario.header.vm.VmInstanceVO"
            , "ipv6Prefix::{l3NetworkUuid}::{ipv6Prefix}-org.fenlario.header.vm.VmInstanceVO"
            , "customMac::{l3NetworkUuid}::{customMac}-org.fenlario.header.vm.VmInstanceVO"
            , "customNicUuid::{l3NetworkUuid}::{customNicUuid}-org.fenlario.header.vm.VmInstanceVO"
            , "windows::virtioVolume-org.fenlario.header.vm.VmInstanceVO"
            , "userdata::{userdata}-org.fenlario.header.vm.VmInstanceVO"
            , "sshkey::{sshkey}-org.fenlario.header.vm.VmInstanceVO"
            , "rootPassword::{rootPassword}-org.fenlario.header.vm.VmInstanceVO"
            , "iso::{iso}::{deviceId}-org.fenlario.header.vm.VmInstanceVO"
            , "bootOrder::{bootOrder}-org.fenlario.header.vm.VmInstanceVO"
            , "cdromBootOnce::{cdromBootOnce}-org.fenlario.header.vm.VmInstanceVO"
            , "bootOrderOnce::{bootOrderOnce}-org.fenlario.header.vm.VmInstanceVO"
            , "consolePassword::{consolePassword}-org.fenlario.header.vm.VmInstanceVO"
            , "usbRedirect::{usbRedirect}-org.fenlario.header.vm.VmInstanceVO"
            , "securityElementEnable::{securityElementEnable}-org.fenlario.header.vm.VmInstanceVO"
            , "RDPEnable::{RDPEnable}-org.fenlario.header.vm.VmInstanceVO"
            , "VDIMonitorNumber::{VDIMonitorNumber}-org.fenlario.header.vm.VmInstanceVO"
            , "instanceOfferingOnlinechange::{instanceOfferingOnliechange}-org.fenlario.header.vm.VmInstanceVO"
            , "pendingCapacityChange::cpuNum::{cpuNum}::cpuSpeed::{cpuSpeed}::memory::{memory}-org.fenlario.header.vm.VmInstanceVO"
            , "qemuga-org.fenlario.header.vm.VmInstanceVO"
            , "primaryStorageUuidForDataVolume::{primaryStorageUuidForDataVolume}-org.fenlario.header.vm.VmInstanceVO"
            , "vmSystemSerialNumber::{vmSystemSerialNumber}-org.fenlario.header.vm.VmInstanceVO"
            , "releaseVmNicAfterDetachVmNic::{releaseVmNicAfterDetachVmNic}-org.fenlario.header.vm.VmInstanceVO"
            , "bootMode::{bootMode}-org.fenlario.header.vm.VmInstanceVO"
            , "bootVolume::{bootVolume}-org.fenlario.header.vm.VmInstanceVO"
            , "maxInstancePerHost::{maxInstancePerHost}-org.fenlario.header.vm.VmInstanceVO"
            , "additionalQmp-org.fenlario.header.vm.VmInstanceVO"
            , "cleanTraffic::{cleanTraffic}-org.fenlario.header.vm.VmInstanceVO"
            , "autoScalingGroupUuid::{autoScalingGroupUuid}-org.fenlario.header.vm.VmInstanceVO"
            , "cdroms::{cdrom0}::{cdrom1}::{cdrom2}-org.fenlario.header.vm.VmInstanceVO"
            , "createWithoutCdRom::{createWithoutCdRom}-org.fenlario.header.vm.VmInstanceVO"
            , "cdromUuid::{cdromUuid}-org.fenlario.header.vm.VmInstanceVO"
            , "nicMultiQueueNum::{l3Uuid}::{nicMultiQueueNum}-org.fenlario.header.vm.VmInstanceVO"
            , "vmMachineType::{vmMachineType}-org.fenlario.header.vm.VmInstanceVO"
            , "packer-org.fenlario.header.vm.VmInstanceVO"
            , "vmPriority::{vmPriority}-org.fenlario.header.vm.VmInstanceVO"
            , "soundType::{soundType}-org.fenlario.header.vm.VmInstanceVO"
            , "qxlMemory::{ram}::{vram}::{vgamem}-org.fenlario.header.vm.VmInstanceVO"
            , "vmMultipleGateway::{vmMultipleGateway}-org.fenlario.header.vm.VmInstanceVO"
            , "GuestTools::{guestToolsVersion}-org.fenlario.header.vm.VmInstanceVO"
            , "resourceBindings::{resourceUUids}-org.fenlario.header.vm.VmInstanceVO"
            , "vRingBufferSize::{rxBufferSize}::{txBufferSize}-org.fenlario.header.vm.VmInstanceVO"
            , "driver::virtio-org.fenlario.header.vm.VmInstanceVO"
            , "ipChanged::{ipChanged}-org.fenlario.header.vm.VmInstanceVO"
            , "l3::{l3Uuid}::SecurityGroupUuids::{securityGroupUuids}-org.fenlario.header.vm.VmInstanceVO"
            , "directoryUuid::{directoryUuid}-org.fenlario.header.vm.VmInstanceVO"
            , "usbDeviceUuid::{usbDeviceUuid}::attachType::{attachType}-org.fenlario.header.vm.VmInstanceVO"
            , "vmPausedAfterMigrate-org.fenlario.header.vm.VmInstanceVO"
            , "localStorage::hostUuid::{hostUuid}-org.fenlario.header.volume.VolumeVO"
            , "cpuSockets::{cpuSockets}-org.fenlario.header.vm.VmInstanceVO"
            , "cpuCores::{cpuCores}-org.fenlario.header.vm.VmInstanceVO"
            , "cpuThreads::{cpuThreads}-org.fenlario.header.vm.VmInstanceVO"
            , "inhibitFT-org.fenlario.header.vm.VmInstanceVO"
            , "useColoQemuBinary-org.fenlario.header.vm.VmInstanceVO"
            , "abandonedSecondaryVm-org.fenlario.header.vm.VmInstanceVO"
            , "volumePriceUserConfig::{volumePriceUserConfig}-org.fenlario.header.volume.VolumeVO"
            , "volumeAttributeUserConfig::{volumeAttributeUserConfig}-org.fenlario.header.volume.VolumeVO"
            , "hostUuid::{ebsVolumeAttachedHost}::ebsVolumeDevicePath::{ebsVolumeDevicePath}-org.fenlario.header.volume.VolumeVO"
            , "forcePromote::{force}-org.fenlario.header.volume.VolumeVO"
            , "checkPeer::{checkPeer}-org.fenlario.header.volume.VolumeVO"
            , "miniStorage::clusterUuid::{clusterUuid}-org.fenlario.header.volume.VolumeVO"
            , "miniStorage::cachevolume::url::{dir}-org.fenlario.header.volume.VolumeVO"
            , "vSwitchId::{vSwitchId}-org.fenlario.header.vm.VmNicVO"
            , "securityGroupId::{securityGroupId}-org.fenlario.header.vm.VmNicVO"
            , "deleteWithInstance::true-org.fenlario.header.volume.VolumeVO"
            , "ha::{ha}-org.fenlario.header.vm.VmInstanceVO"
            , "inhibitHA-org.fenlario.header.vm.VmInstanceVO"
            , "vmFencedBy::{fencer}-org.fenlario.header.vm.VmInstanceVO"
            , "volumeMaxIncrementalSnapshotNum::{volumeSnapshotMaxNum}-org.fenlario.header.volume.VolumeVO"
            , "volumeProvisioningStrategy::{volumeProvisioningStrategy}-org.fenlario.header.volume.VolumeVO"
            , "autoScalingGroupUuid::{autoScalingGroupUuid}-org.fenlario.header.volume.VolumeVO"
            , "overwriteBy::volume::{overwritedVolumeUuid}-org.fenlario.header.volume.VolumeVO"
            , "notSupportActualSize::{notSupportActualSize}-org.fenlario.header.volume.VolumeVO"
            , "packer-org.fenlario.header.volume.VolumeVO"
            , "qos::{qos}-org.fenlario.header.volume.VolumeVO"
            , "vmSchedulingRuleGroupUuid::{vmSchedulingRuleGroupUuid}-org.fenlario.header.vm.VmInstanceVO"
            , "commandsParallelismDegree::{parallelismDegree}-org.fenlario.header.vm.VmInstanceVO"
            , "role::DHCP-org.fenlario.header.vm.VmInstanceVO"
            , "role::DNS-org.fenlario.header.vm.VmInstanceVO"
            , "role::SNAT-org.fenlario.header.vm.VmInstanceVO"
            , "role::EIP-org.fenlario.header.vm.VmInstanceVO"
            , "role::PortForwarding-org.fenlario.header.vm.VmInstanceVO"
            , "role::LoadBalancer-org.fenlario.header.vm.VmInstanceVO"
            , "dedicatedRole-org.fenlario.header.vm.VmInstanceVO"
            , "vmEmulatorPinning::{vmEmulatorPinning}-org.fenlario.header.vm.VmInstanceVO"
            , "vmNumaEnable::{vmNumaEnable}-org.fenlario.header.vm.VmInstanceVO"
            , "vmCpuPinning::{vmCpuPinning}-org.fenlario.header.vm.VmInstanceVO"
            , "securityLevel::{securityLevel}-org.fenlario.header.vm.VmInstanceVO"
            , "affinityGroupUuid::{affinityGroupUuid}-org.fenlario.header.vm.VmInstanceVO"
            , "l3::{l3Uuid}::securityGroupIngressPolicy::{securityGroupIngressPolicy}::securityGroupEgressPolicy::{securityGroupEgressPolicy}-org.fenlario.header.vm.VmInstanceVO"
            , "vm::edk::{edkRpm}-org.fenlario.header.vm.VmInstanceVO"
            , "vmMetadata::registeringMnUuid::{registeringMnUuid}-org.fenlario.header.vm.VmInstanceVO"
            , "vmEncryption::{vmEncryption}-org.fenlario.header.vm.VmInstanceVO"
            , "volumeLibvirtSecretHost::{hostUuid}-org.fenlario.header.volume.VolumeVO"
            , "ZMigrateManagementNodeVm-org.fenlario.header.vm.VmInstanceVO"
            , "ZMigrateGatewayVm-org.fenlario.header.vm.VmInstanceVO"
    );

    //排除特定的GlobalConfig
    public static List<String> excludedGlobalConfigIdentities = Arrays.asList("virtualRouter.haproxy.logLevel"
            , "virtualRouter.tc.for.vipqos"
            , "vyos.auto.restart.ipsec"
            , "vyos.enable.vyos.cmd"
            , "ha.vm.ha.strategy"
            , "mevoco.aio.native"
            , "mevoco.aio.native"
            , "policyRoute.mark.conntrack"
            , "volume.physical.block.size"
            , "pciDevice.hotPlugEnabled"
            , "vm.videoType"
            , "vm.soundType"
            , "vm.spiceStreamingMode"
            , "vm.numa"
            , "vm.vm.max.vcpu"
            , "vm.bootMenuSplashTimeout"
            , "vm.kvmHiddenState"
            , "vm.vmPortOff"
            , "vm.emulateHyperV"
            , "vm.resourceBinding.strategy"
            , "vm.crash.strategy"
            , "vm.resourceBinding.Scene"
            , "vm.nicMultiQueueNum"
            , "vm.nicMultiQueueNum"
            , "vm.vendorId"
            , "vm.vm.clock.track"
            , "vm.vm.clock.sync.interval.in.seconds"
            , "vm.vm.clock.sync.after.vm.resume"
            , "vm.vm.ha.across.clusters"
            , "vm.vm.cpuid.vendor"
            , "premiumVolume.multiQueues.volume"
            , "slb.configure.firewall.with.iptables"
            , "slb.tc.for.vipqos"
            , "kvm.vm.cacheMode"
            , "kvm.vm.cacheMode"
            , "kvm.vm.cpuMode"
            , "kvm.migrate.autoConverge"
            , "kvm.redirect.vm.log.to.file"
            , "kvm.vm.cpu.hypervisor.feature"
            , "kvm.vm.hyperv.clock.feature"
            , "kvm.vm.suspend.to.ram"
            , "kvm.vm.suspend.to.disk"
            , "kvm.memory.auto.balloon"
            , "kvm.vm.cpu.quota"
            , "vpc.configure.firewall.with.iptables"
            , "vpc.tc.for.vipqos"
    );

    /**
     * Returns true only when tagFormat equals one entry of excludedTagFormats exactly. Each entry
     * is a tag format, placeholders such as {poolName} included, then "-" and the fully qualified
     * VO class name. A caller must build the same combined string. Passing a concrete tag value
     * such as "ceph::pool::mypool-org.fenlario.header.volume.VolumeVO" will not match
     * "ceph::pool::{poolName}-org.fenlario.header.volume.VolumeVO".
     */
    public static boolean systemTagIsExcluded(String tagFormat) {
        // This is a linear scan in list order, so the cost grows with the number of entries. The
        // list has well over a hundred entries, and a call that finds no match compares against
        // every one of them. A repeated entry changes nothing, because the scan stops at the first
        // equal one.
        for (String excludedTagFormat : excludedTagFormats) {
            // Objects.equals returns false rather than throwing when tagFormat is null, because
            // every entry is a non-null literal. Matching is case-sensitive and covers the whole
            // string, class suffix included. For example,
            // "volumeTotalIops::{volumeTotalIops}-org.fenlario.header.volume.VolumeVO" and the
            // entry beginning "volumeTotalIOPS::" are different keys. Likewise
            // "packer-org.fenlario.header.vm.VmInstanceVO" and
            // "packer-org.fenlario.header.volume.VolumeVO" are separate entries. Adding a format
            // for one VO class therefore excludes nothing for another class.
            if (Objects.equals(excludedTagFormat, tagFormat)) {
                // The method returns on the first match, so entries after it are not checked; the
                // answer would be the same either way.
                return true;
            }
        }

        // Execution reaches here only when no entry equalled the argument. That covers null, any
        // concrete tag value with its placeholders filled in, and any format paired with a class
        // name that is not in the list.
        return false;
    }

    /**
     * This works the same way as systemTagIsExcluded, but it checks
     * excludedGlobalConfigIdentities. It returns true only when targetIdentity equals an entry
     * exactly, for example "kvm.vm.cacheMode". It does not split or trim the argument. So
     * "kvm.vm.cachemode", "vm.cacheMode" or "kvm.vm.cacheMode " with a trailing space all return
     * false. The caller must pass the full dotted identity exactly as it is spelled in the list.
     */
    public static boolean resourceConfigIsExcluded(String targetIdentity) {
        // The scan runs over the identity list in order and stops at the first equal entry.
        // Entries that appear twice, such as "vm.nicMultiQueueNum", give the same result as a
        // single copy.
        for (String excludedGlobalConfigIdentity : excludedGlobalConfigIdentities) {
            // Comparing with Objects.equals means a null targetIdentity gives false instead of a
            // NullPointerException. No entry is null, so a null argument can never match.
            if (Objects.equals(excludedGlobalConfigIdentity, targetIdentity)) {
                // A match ends the loop at once; being listed anywhere is enough to count as
                // excluded.
                return true;
            }
        }

        // A false result here means the identity is absent from the list, including for null.
        // Adding an identity to excludedGlobalConfigIdentities is the only way shown here to make
        // this method return true for it.
        return false;
    }
}
