package org.fenlario.vmware;
import com.vmware.vim25.GuestNicInfo;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualEthernetCard;
import com.vmware.vim25.VirtualEthernetCardDistributedVirtualPortBackingInfo;
import com.vmware.vim25.VirtualEthernetCardNetworkBackingInfo;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.VirtualMachine;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import javax.persistence.Tuple;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.vm.GetInterdependentL3NetworksExtensionPoint;
import org.fenlario.compute.vm.VmCapabilitiesExtensionPoint;
import org.fenlario.compute.vm.VmNicManager;
import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.header.AbstractService;
import org.fenlario.header.Component;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.vm.DetachNicExtensionPoint;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmJustBeforeDeleteFromDbExtensionPoint;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.network.IPv6Constants;

public class VCenterManagerImpl extends AbstractService implements VCenterManager, Component, ManagementNodeReadyExtensionPoint, ManagementNodeChangeListener, VmReleaseResourceExtensionPoint, GlobalApiMessageInterceptor, VmCapabilitiesExtensionPoint, GetInterdependentL3NetworksExtensionPoint, VmJustBeforeDeleteFromDbExtensionPoint, DetachNicExtensionPoint {
    private static final CLogger logger = Utils.getLogger(VCenterManagerImpl.class);

    @Autowired
    private VmNicManager nicManager;

    private VmNicVO buildNicVO(VirtualEthernetCard virtualEthernetCard, final String vmUuid, final String networkName, final int idx, final String macAddr, final VirtualMachine vm) {
        return new SQLBatchWithReturn<VmNicVO>() {
            @Override
            protected VmNicVO scripts() {
                // An existing nic with the same MAC on the same VM is returned as is, apart from
                // the hypervisor type, so repeated syncs keep its uuid and device id.
                VmNicVO nicvo = q(VmNicVO.class)
                        .eq(VmNicVO_.mac, macAddr)
                        .eq(VmNicVO_.vmInstanceUuid, vmUuid)
                        .find();
                if (nicvo != null) {
                    nicvo.setHypervisorType("ESX");
                    return nicvo;
                }

                nicvo = new VmNicVO();
                nicvo.setUuid(Platform.getUuid());
                nicvo.setVmInstanceUuid(vmUuid);
                nicvo.setMac(macAddr);
                // The internal name joins the L2 name and the index, so L2 "pg1" at index 2 gives
                // "pg1.2".
                nicvo.setDeviceId(idx);
                nicvo.setInternalName(String.format("%s.%d", networkName, idx));
                nicvo.setHypervisorType("ESX");
                nicvo.setIpVersion(IPv6Constants.IPv4);

                // Without a card, the driver comes from the image platform: paravirtualized
                // platforms get the default PV driver, others the plain default.
                if (virtualEthernetCard == null) {
                    nicvo.setDriverType(VMwareHelper.getVmImagePlatform(vm).isParaVirtualization() ? nicManager.getDefaultPVNicDriver() : nicManager.getDefaultNicDriver());
                } else {
                    VirtualEthernetCardFactory factory = new VirtualEthernetCardFactory();
                    nicvo.setDriverType(factory.getDriverTypeByVirtualEthernetCardType(virtualEthernetCard));
                }

                nicvo.setType("VNIC");
                return nicvo;
            }
        }.execute();
    }

    /**
     * The guest's primary address counts only when it is IPv4. Any value containing ':' is treated
     * as IPv6 and gives null, and then no nic is marked primary.
     */
    private static String getGuestPrimaryIpV4(VirtualMachine vm) {
        String ip = vm.getGuest().getIpAddress();
        if (ip != null && !ip.contains(":")) {
            return ip;
        }

        return null;
    }

    /**
     * Any failure while resolving the distributed port group falls back to "<vm name>-<port group
     * key>", so the nic still gets an L2 name; VM "web01" with key "dvportgroup-12" gives
     * "web01-dvportgroup-12".
     */
    private static String getDvpgName(VirtualMachine vm, String pgKey) {
        try {
            ManagedEntity nw = VMwareHelper.getDVPG(vm.getServerConnection(), pgKey);
            return nw.getName();
        } catch (Throwable e) {
            logger.warn(String.format("[vc] virtual machine %s has an invalid portgroup: %s",
                    vm.getName(), pgKey));
            return String.format("%s-%s", vm.getName(), pgKey);
        }
    }

    /**
     * Builds a map from guest MAC to one IPv4 address. IPv6 values and link-local 169.254.x.x
     * addresses are dropped, and nics left with no address are absent from the map. If the guest
     * reports a MAC twice, the first entry wins.
     */
    private static Map<String, String> getVmNicMacIpMap(VirtualMachine vm) {
        Map<String, String> res = new HashMap<>();
        GuestNicInfo[] nicInfoList = vm.getGuest().getNet();
        if (nicInfoList != null) {
            Arrays.stream(nicInfoList).forEach(info -> {
                String[] ips = info.ipAddress;
                if (ips != null) {
                    ips = Arrays.stream(ips)
                            .filter(ip -> !ip.contains(":") && !ip.startsWith("169.254"))
                            .toArray(String[]::new);
                    if (ips.length > 0) {
                        // only the first ipv4 address of a nic is kept
                        res.putIfAbsent(info.macAddress, ips[0]);
                    }
                }
            });
        }

        return res;
    }

    /**
     * Keys are L2 names in a LinkedHashMap, so device order is kept. When two cards share an L2,
     * the later card replaces the earlier one in the map.
     */
    private VmNicsResult getNicVOs(final String vmUuid, VirtualMachine vm) {
        VmNicsResult res = new VmNicsResult();
        Map<String, VmNicVO> vos = new LinkedHashMap<>(); // Map<l2 name, nic>
        res.setNics(vos);
        String primaryIpV4 = getGuestPrimaryIpV4(vm);

        Map<String, String> macIpMap = getVmNicMacIpMap(vm);

        // idx advances only for cards that produce a nic, so device ids run 0, 1, 2 with no gaps
        // left by skipped cards.
        int idx = 0;
        for (VirtualDevice dev : vm.getConfig().getHardware().getDevice()) {
            if (!(dev instanceof VirtualEthernetCard)) {
                continue;
            }

            VirtualEthernetCard vmxNet = (VirtualEthernetCard) dev;
            String mac = vmxNet.getMacAddress();
            if (StringUtils.isEmpty(mac)) {
                logger.warn(String.format("[vc] vm[%s]'s nic [id: %s] has no mac address",
                        vm.getName(), vmxNet.getExternalId()));
                continue;
            }

            String ip = macIpMap.get(mac);
            String l2Name = null;
            // Only distributed-port and standard-network backings yield an L2 name; cards with any
            // other backing are skipped below.
            if (dev.getBacking() instanceof VirtualEthernetCardDistributedVirtualPortBackingInfo) {
                VirtualEthernetCardDistributedVirtualPortBackingInfo back = (VirtualEthernetCardDistributedVirtualPortBackingInfo) dev.getBacking();
                l2Name = getDvpgName(vm, back.getPort().getPortgroupKey());
            } else if (dev.getBacking() instanceof VirtualEthernetCardNetworkBackingInfo) {
                VirtualEthernetCardNetworkBackingInfo back = (VirtualEthernetCardNetworkBackingInfo) dev.getBacking();
                l2Name = back.getDeviceName();
            }

            if (l2Name == null) {
                logger.trace(String.format("[vc] vm[%s]'s nic [id: %s] has no device name",
                        vm.getName(), vmxNet.getExternalId()));
                continue;
            }

            VmNicVO nicvo = buildNicVO(vmxNet, vmUuid, l2Name, idx++, mac, vm);
            // The primary nic is the one whose guest IP equals the guest's primary IPv4. If no nic
            // matches, primaryNicUuid stays unset.
            if (StringUtils.isNotEmpty(ip)) {
                nicvo.setIp(ip);
                if (StringUtils.equals(ip, primaryIpV4)) {
                    res.setPrimaryNicUuid(nicvo.getUuid());
                }
            }

            vos.put(l2Name, nicvo);
        }

        return res;
    }

    /**
     * Finds each nic's L3 through l3dict (cluster uuid, then L2 name) and drops nics whose L2 has
     * no L3. It catches MACs repeated within this batch and picks each VM's default L3.
     */
    private NicVmFilteredResult fixVmNicInfo(
            Map<String, Map<String, String>> l3dict,
            List<VmInstanceVO> vms,
            Map<String, VmNicsResult> vmNics) {

        Map<String, VmNicVO> macTbl = new HashMap<>();
        Map<String, VmInstanceVO> vmvos = new HashMap<>();
        Map<String, VmNicVO> nicRes = new HashMap<>();
        Map<String, VmInstanceVO> vmRes = new HashMap<>();
        for (VmInstanceVO vmvo : vms) {
            vmvos.put(vmvo.getUuid(), vmvo);
            vmRes.put(vmvo.getUuid(), vmvo);
        }

        for (Map.Entry<String, VmNicsResult> entry : vmNics.entrySet()) {
            String vmUuid = entry.getKey();
            int cnt = 0;
            VmNicsResult nics = entry.getValue();
            String primaryNicUuid = nics.getPrimaryNicUuid();
            for (Map.Entry<String, VmNicVO> vmnic : nics.getNics().entrySet()) {
                String l2name = vmnic.getKey();
                VmNicVO nicvo = vmnic.getValue();
                // Every key of vmNics must be a VM in vms; otherwise vmvos.get returns null and
                // this line throws.
                Map<String, String> pgL3Dict = l3dict.getOrDefault(vmvos.get(vmUuid).getClusterUuid(), null);
                String l3uuid = pgL3Dict != null ? pgL3Dict.get(l2name) : null;
                if (l3uuid == null) {
                    logger.warn(String.format("[vc] l2network[%s] has no corresponding L3", l2name));
                    continue;
                }

                nicvo.setL3NetworkUuid(l3uuid);

                // The first nic seen with a MAC claims it. Later nics with the same MAC go to the
                // conflict strategy.
                if (!macTbl.containsKey(nicvo.getMac())) {
                    macTbl.put(nicvo.getMac(), nicvo);
                    nicRes.put(nicvo.getUuid(), nicvo);
                } else {
                    VmInstanceVO vm1 = vmvos.get(vmUuid);
                    VmInstanceVO vm2 = vmvos.get(macTbl.get(nicvo.getMac()).getVmInstanceUuid());
                    VmNicVO nicvo2 = macTbl.get(nicvo.getMac());
                    handleMacConflicting(nicRes, vmRes, vm1, vm2, nicvo, nicvo2);
                }

                // cnt counts only nics that got an L3, so the default L3 is that of the first
                // mapped nic, replaced later by the primary nic's. computeIfPresent leaves VMs
                // already removed from vmRes untouched.
                if (cnt == 0 || (primaryNicUuid != null && primaryNicUuid.equals(nicvo.getUuid()))) {
                    vmRes.computeIfPresent(vmUuid, (key, vmvo) -> {
                        vmvo.setDefaultL3NetworkUuid(nicvo.getL3NetworkUuid());
                        return vmvo;
                    });
                }
                cnt++;
            }
        }

        NicVmFilteredResult res = new NicVmFilteredResult();
        res.setVms(new ArrayList<>(vmRes.values()));
        // Nics whose VM is no longer in vmRes are dropped. Nics with no VM uuid are kept.
        res.setVmNics(nicRes.values().stream()
                .filter(nic -> nic.getVmInstanceUuid() == null || vmRes.containsKey(nic.getVmInstanceUuid()))
                .collect(Collectors.toList()));
        return res;
    }

    /**
     * The strategy comes from global config. "ignore" keeps the new nic alongside the existing
     * one, "strict" aborts the whole operation, and any other value throws.
     */
    private void handleMacConflicting(
            Map<String, VmNicVO> nicRes,
            Map<String, VmInstanceVO> vmRes,
            VmInstanceVO nVm, VmInstanceVO eVm,
            VmNicVO nNic, VmNicVO eNic) {

        String s;
        switch ((s = VCenterGlobalConfig.VCENTER_MAC_CONFLICT_STRATEGY.value())) {
            case "ignore":
                nicRes.put(nNic.getUuid(), nNic);
                return;
            case "strict":
                macConflictStrictHandler(nicRes, vmRes, nVm, eVm, nNic, eNic);
                return;
            default:
                throw new CloudRuntimeException("Unexpected vNic mac conflicting handle strategy: "
                        + VCenterGlobalConfig.VCENTER_MAC_CONFLICT_STRATEGY.value());
        }
    }

    private void macConflictIgnoreHandler(
            Map<String, VmNicVO> nicRes,
            Map<String, VmInstanceVO> vmRes,
            VmInstanceVO nVm, VmInstanceVO eVm,
            VmNicVO nNic, VmNicVO eNic) {
        nicRes.remove(eNic.getUuid());
        vmRes.remove(nVm.getUuid());
        vmRes.remove(eVm.getUuid());
        logger.info(String.format("A vNic[uuid: %s] on the VM[uuid: %s, name: %s] and a vNic[uuid: %s] on " +
                        "the VM[uuid: %s, name: %s] have the same mac address[%s]. " +
                        "Both of them are ignored since the mac conflicting strategy is: %s",
                nNic.getUuid(), nVm.getUuid(), nVm.getName(),
                eNic.getUuid(), eVm.getUuid(), eVm.getName(),
                nNic.getMac(), "ignore"));
    }

    private void macConflictStrictHandler(
            Map<String, VmNicVO> nicRes,
            Map<String, VmInstanceVO> vmRes,
            VmInstanceVO nVm, VmInstanceVO eVm,
            VmNicVO nNic, VmNicVO eNic) {
        // Throwing here discards the whole batch, so no partial result is produced.
        ErrorCode info = Platform.operr("Duplicated mac address[%s] on VM[uuid: %s, name: %s] and VM[uuid: %s, name: %s], " +
                        "and current mac address conflicting strategy is: %s.",
                nNic.getMac(), nVm.getUuid(), nVm.getName(),
                eVm.getUuid(), eVm.getName(),
                "strict");
        throw new OperationFailureException(info);
    }

    /**
     * vmUuid is the owner of the nic that is already stored. The message falls back to the plain
     * form when the MAC or its VM is not in this batch.
     */
    private String getCollisionMsg(String vmUuid, String macAddr, Collection<VmNicVO> nics, List<VmInstanceVO> vms) {
        String msg = String.format("MAC[%s] collision with VM[uuid: %s]", macAddr, vmUuid);
        Optional<VmNicVO> nicvo = nics.stream().filter(n -> n.getMac().equals(macAddr)).findFirst();
        if (!nicvo.isPresent()) {
            return msg;
        }

        Optional<VmInstanceVO> vmvo = vms.stream()
                .filter(v -> v.getUuid().equals(nicvo.get().getVmInstanceUuid()))
                .findFirst();
        if (!vmvo.isPresent()) {
            return msg;
        }

        return String.format("VM[name: %s, mac: %s] collides with VM[uuid: %s]",
                vmvo.get().getName(), macAddr, vmUuid);
    }

    /**
     * Compares the batch against ESX nics already stored. An empty list is returned unchanged
     * without querying.
     */
    private NicVmFilteredResult checkMacCollision(List<VmNicVO> nics, List<VmInstanceVO> vms) {
        NicVmFilteredResult result = new NicVmFilteredResult();
        if (nics.isEmpty()) {
            result.setVmNics(nics);
            result.setVms(vms);
            return result;
        }

        List<String> macs = nics.stream().map(VmNicVO::getMac).collect(Collectors.toList());
        List<Tuple> tuples = Q.New(VmNicVO.class)
                .select(VmNicVO_.vmInstanceUuid, VmNicVO_.mac)
                .eq(VmNicVO_.hypervisorType, "ESX")
                .in(VmNicVO_.mac, macs)
                .listTuple();

        // No stored nic shares a MAC, so the input is returned unchanged.
        if (tuples.isEmpty()) {
            result.setVmNics(nics);
            result.setVms(vms);
            return result;
        }

        handleMacCollision(nics, vms, tuples, result);
        return result;
    }

    /**
     * "ignore" passes the input through unchanged. "strict" throws, listing every colliding stored
     * nic.
     */
    private void handleMacCollision(List<VmNicVO> nics, List<VmInstanceVO> vms, List<Tuple> tuples, NicVmFilteredResult result) {
        String s;
        switch ((s = VCenterGlobalConfig.VCENTER_MAC_CONFLICT_STRATEGY.value())) {
            case "ignore":
                result.setVms(vms);
                result.setVmNics(nics);
                return;
            case "strict":
                macCollisionStrictHandler(nics, vms, tuples, result);
                return;
            default:
                throw new CloudRuntimeException("Unexpected vNic mac conflicting handle strategy: "
                        + VCenterGlobalConfig.VCENTER_MAC_CONFLICT_STRATEGY.value());
        }
    }

    /**
     * Drops nics whose MAC is already stored and VMs whose uuid owns such a stored nic.
     */
    private void macCollisionIgnoreHandler(List<VmNicVO> nics, List<VmInstanceVO> vms, List<Tuple> tuples, NicVmFilteredResult result) {
        Set<String> existVms = new HashSet<>();
        Set<String> existMacs = new HashSet<>();
        for (Tuple t : tuples) {
            existVms.add(t.get(0, String.class));
            existMacs.add(t.get(1, String.class));
        }

        logger.info(String.format("Some VMs[uuids: %s] are ignored because they have one or more nic(s) with duplicated " +
                "mac address(es) [mac: %s] with existed nics, and the mac conflicting strategy is: %s",
                StringUtils.join(existVms, ','),
                StringUtils.join(existMacs, ','),
                "ignore"));
        result.setVmNics(nics.stream().filter(nic -> !existMacs.contains(nic.getMac())).collect(Collectors.toList()));
        result.setVms(vms.stream().filter(vm -> !existVms.contains(vm.getUuid())).collect(Collectors.toList()));
    }

    /**
     * Builds one line per stored nic. Two tuples give "Detected 2 MAC address conflict, ..."
     * followed by two "=> " lines.
     */
    private void macCollisionStrictHandler(List<VmNicVO> nics, List<VmInstanceVO> vms, List<Tuple> tuples, NicVmFilteredResult result) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("Detected %d MAC address conflict, current mac address conflicting strategy is: %s, ",
                tuples.size(), "strict"));
        for (Tuple t : tuples) {
            String s = getCollisionMsg((String) t.get(0), (String) t.get(1), nics, vms);
            sb.append("\n=> ").append(s);
        }

        throw new OperationFailureException(Platform.operr(sb.toString()));
    }
}
