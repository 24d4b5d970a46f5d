// Stand-in for the agent that runs on each KVM host and applies the commands posted to it. It
// keeps, per host, what it was told (NIC and volume bandwidth limits of the VMs, given at their start
// or set later and moved with a VM that migrates, account
// passwords set in VMs, volumes grown, streamed or snapshotted, the slaves of each bonding, the addresses set
// on interfaces, the USB devices plugged in, attached to VMs and served by usbredirect servers,
// the PCI devices and which are unbound from the host's drivers, split into virtual functions or
// passed through to VMs, the HA self-fencer's VM rules, NeverStop VM list and watched primary storages, its OVS-DPDK
// settings, vDPA devices and bridge FDB entries, the host's iSCSI
// initiator name, the bridges made for L2 networks, login password, identify light, interfaces located, memory modules, network
// facts, VLAN ids of its interfaces, the VMs whose clock it syncs, whether it was shut down and the
// copies of VMs' host files), reads a running VM's domain XML, vNUMA topology and first boot device from
// the VM's records, answers each command with an agent response as JSON, and fails an unknown path.
// The network facts, memory modules, VLAN ids, NUMA nodes, architecture, CPU and memory sizes of each
// host can be read at start from the JSON file named by the setting kvm.agent.hostFacts, by the host's
// management IP; the network facts then follow the addresses set and the bonding changes it is told.
// It is reached in process (the host service posts KVMHostAsyncHttpCallMsg commands to call())
// and over HTTP for the project's code that posts to a host's agent URL itself: the server listens
// on 127.0.0.1 (setting kvm.agent.host), port from the setting kvm.agent.port (0: any free port),
// and a host's agent base URL is <server>/<hostUuid>.
package org.fenlario.kvm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.fenlario.core.db.Q;
import org.fenlario.header.Component;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.tag.TagAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.utils.gson.JSONObjectUtil;

public class KVMHostAgent implements Component {
    /** per host: "vmUuid/key" -> the settings given for it */
    private final Map<String, Map<String, JsonObject>> nicQos = new ConcurrentHashMap<>();
    private final Map<String, Map<String, JsonObject>> volumeQos = new ConcurrentHashMap<>();
    /** a volume's limits as its record holds them (VolumeQos) -> as the agent answers them (VolumeAgentResponse) */
    private static final Map<String, String> VOLUME_LIMITS = Map.of("totalBandwidth", "bandWidth", "readBandwidth", "bandWidthRead",
            "writeBandwidth", "bandWidthWrite", "totalIOPS", "iopsTotal", "readIOPS", "iopsRead", "writeIOPS", "iopsWrite");
    private final Map<String, Map<String, JsonObject>> vmAccounts = new ConcurrentHashMap<>();
    /** per host: install path of a volume of a running VM -> what was done to it (size, streamed) */
    private final Map<String, Map<String, JsonObject>> volumes = new ConcurrentHashMap<>();
    /** per host: interface name -> "ip/netmask" set on it */
    private final Map<String, Map<String, String>> interfaceIps = new ConcurrentHashMap<>();
    /** per host: bonding name -> names of its slaves */
    private final Map<String, Map<String, Set<String>>> bondingSlaves = new ConcurrentHashMap<>();

    /** Settings the agent applied to each VM of a host, by VM uuid. */
    private final Map<String, Map<String, JsonObject>> vmSettings = new ConcurrentHashMap<>();

    /** per host: the USB devices plugged in, one line each (busNum:devNum:idVendor:idProduct:iManufacturer:iProduct:iSerial:usbVersion) */
    private final Map<String, java.util.List<String>> usbDevices = new ConcurrentHashMap<>();
    /** per host: USB device uuid -> port of its running usbredirect server */
    private final Map<String, Map<String, String>> usbRedirectServers = new ConcurrentHashMap<>();
    /** per VM: uuids of the USB devices attached to it */
    private final Map<String, Set<String>> vmUsbDevices = new ConcurrentHashMap<>();

    /** per host: the VMs the self-fencer keeps a rule for, the NeverStop VM list, the watched primary storages */
    private final Map<String, Set<String>> haFencerVmRules = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> haVmLists = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> haSelfFencers = new ConcurrentHashMap<>();

    public Set<String> getHaFencerVmRules(String hostUuid) {
        return haFencerVmRules.getOrDefault(hostUuid, Set.of());
    }

    public Set<String> getHaVmList(String hostUuid) {
        return haVmLists.getOrDefault(hostUuid, Set.of());
    }

    public Set<String> getHaSelfFencers(String hostUuid) {
        return haSelfFencers.getOrDefault(hostUuid, Set.of());
    }

    /** per host: its OVS-DPDK settings, its vDPA devices (NIC internal name -> bridge info), the MACs in each bridge's FDB */
    private final Map<String, JsonObject> ovsDpdk = new ConcurrentHashMap<>();
    private final Map<String, Map<String, JsonObject>> vdpas = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Set<String>>> bridgeFdb = new ConcurrentHashMap<>();

    public JsonObject getOvsDpdk(String hostUuid) {
        return ovsDpdk.get(hostUuid);
    }

    public Map<String, JsonObject> getVdpas(String hostUuid) {
        return vdpas.getOrDefault(hostUuid, Map.of());
    }

    /** per host: facts set on the host itself (iSCSI initiator name, identify light interval) */
    private final Map<String, Map<String, String>> hostFacts = new ConcurrentHashMap<>();
    /** per host: interface name -> VLAN ids of its VLAN subinterfaces */
    private final Map<String, Map<String, Set<Integer>>> interfaceVlanIds = new ConcurrentHashMap<>();

    /** per host: its memory modules, each {manufacturer, size, speed, clockSpeed, locator, serialNumber, type} */
    private final Map<String, com.google.gson.JsonArray> memoryModules = new ConcurrentHashMap<>();

    /** Puts memory modules into a host (replacing those it had). */
    public void setMemoryModules(String hostUuid, com.google.gson.JsonArray modules) {
        memoryModules.put(hostUuid, modules);
    }

    /** per host: NUMA node id -> {cpus, usedCpus, size, free, vms} */
    private final Map<String, JsonObject> numaNodes = new ConcurrentHashMap<>();

    /** Gives a host these NUMA nodes (replacing those it had). */
    public void setNumaNodes(String hostUuid, JsonObject nodes) {
        numaNodes.put(hostUuid, nodes);
    }

    /** per host: {bondings: [...], nics: [...]} as the host's network facts */
    private final Map<String, JsonObject> networkFacts = new ConcurrentHashMap<>();

    /** Gives a host these bondings and interfaces (replacing those it had). */
    public void setNetworkFacts(String hostUuid, JsonObject facts) {
        networkFacts.put(hostUuid, facts);
    }

    /** The interface or bonding of the host's network facts with this name, or null. */
    private JsonObject fact(String hostUuid, String name) {
        JsonObject facts = networkFacts.getOrDefault(hostUuid, new JsonObject());
        for (String kind : new String[]{"nics", "bondings"}) {
            for (JsonElement e : facts.has(kind) ? facts.getAsJsonArray(kind) : new com.google.gson.JsonArray()) {
                JsonElement n = e.getAsJsonObject().get(kind.equals("nics") ? "interfaceName" : "bondingName");
                if (n != null && name.equals(n.getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** per host: the facts file's cpuArchitecture, cpuNum, cpuSockets, cpuCores and totalMemory of the host */
    private final Map<String, JsonObject> sizeFacts = new ConcurrentHashMap<>();

    /** setting kvm.agent.hostFacts: per management IP, the facts of the host that has it; the hosts given them */
    private final Map<String, JsonObject> factsByIp = new ConcurrentHashMap<>();
    private final Set<String> factsGiven = ConcurrentHashMap.newKeySet();

    /** Gives a host, once, the facts that the file holds for its management IP, keeping those set on it already. */
    private void giveFileFacts(String hostUuid) {
        if (factsByIp.isEmpty() || factsGiven.contains(hostUuid)) {
            return;
        }
        String ip = org.fenlario.core.db.Q.New(org.fenlario.header.host.HostVO.class).select(org.fenlario.header.host.HostAO_.managementIp)
                .eq(org.fenlario.header.vo.ResourceVO_.uuid, hostUuid).findValue();
        if (ip == null) {
            return;
        }
        factsGiven.add(hostUuid);
        JsonObject f = factsByIp.getOrDefault(ip, new JsonObject());
        if (f.has("nics") || f.has("bondings")) {
            JsonObject facts = new JsonObject();
            facts.add("bondings", f.has("bondings") ? f.get("bondings").deepCopy() : new com.google.gson.JsonArray());
            facts.add("nics", f.has("nics") ? f.get("nics").deepCopy() : new com.google.gson.JsonArray());
            networkFacts.putIfAbsent(hostUuid, facts);
        }
        if (f.has("physicalMemoryFacts")) {
            memoryModules.putIfAbsent(hostUuid, f.getAsJsonArray("physicalMemoryFacts"));
        }
        if (f.has("numa")) {
            numaNodes.putIfAbsent(hostUuid, f.getAsJsonObject("numa"));
        }
        sizeFacts.put(hostUuid, f);
        if (f.has("vlanIds")) {
            f.getAsJsonObject("vlanIds").entrySet().forEach(e -> interfaceVlanIds.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>())
                    .putIfAbsent(e.getKey(), new HashSet<>(JSONObjectUtil.toCollection(e.getValue().toString(), java.util.ArrayList.class, Integer.class))));
        }
    }

    public String getHostFact(String hostUuid, String name) {
        return hostFacts.getOrDefault(hostUuid, Map.of()).get(name);
    }

    /** Gives an interface of a host VLAN subinterfaces with these ids (replacing those it had). */
    public void setInterfaceVlanIds(String hostUuid, String interfaceName, Set<Integer> vlanIds) {
        interfaceVlanIds.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>()).put(interfaceName, new HashSet<>(vlanIds));
    }

    /** per host: its PCI devices, each {pciDeviceAddress, type, vendorId, deviceId, ..., virtStatus, parentAddress} */
    private final Map<String, java.util.List<JsonObject>> pciDevices = new ConcurrentHashMap<>();
    /** per host: addresses of the PCI devices unbound from the host's drivers; per VM: addresses passed through to it */
    private final Map<String, Set<String>> pciUnbound = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> vmPciDevices = new ConcurrentHashMap<>();

    /** Plugs PCI devices into a host (replacing those it had). */
    public void setPciDevices(String hostUuid, java.util.List<JsonObject> devices) {
        pciDevices.put(hostUuid, new java.util.concurrent.CopyOnWriteArrayList<>(devices));
    }

    public Set<String> getVmPciDevices(String vmUuid) {
        return vmPciDevices.getOrDefault(vmUuid, Set.of());
    }

    private HttpServer server;

    final ZsesStorageAgent zses = new ZsesStorageAgent();

    /** The files of the ZSES storage on a host, by path, with their sizes. */
    public Map<String, Long> getZsesFiles(String hostUuid) {
        return zses.files(hostUuid);
    }

    /** Plugs USB devices into a host (replacing those it had). */
    public void setUsbDevices(String hostUuid, java.util.List<String> lines) {
        usbDevices.put(hostUuid, new java.util.ArrayList<>(lines));
    }

    public Set<String> getVmUsbDevices(String vmUuid) {
        return vmUsbDevices.getOrDefault(vmUuid, Set.of());
    }

    public Map<String, String> getUsbRedirectServers(String hostUuid) {
        return usbRedirectServers.getOrDefault(hostUuid, Map.of());
    }

    public String call(String hostUuid, String path, Object command) {
        JsonObject cmd = JSONObjectUtil.toObject(command instanceof String ? (String) command : JSONObjectUtil.toJsonString(command), JsonObject.class);
        if (cmd == null) {
            cmd = new JsonObject();
        }
        giveFileFacts(hostUuid);
        JsonObject rsp = new JsonObject();
        rsp.addProperty("success", true);
        if (path.startsWith("/zses/") || zses.keeps(hostUuid, path, cmd)) {
            rsp.addProperty("success", zses.call(hostUuid, path, cmd, rsp));
            return rsp.toString();
        }
        switch (path) {
            case "/set/nic/qos": {
                JsonObject q = of(nicQos, hostUuid).computeIfAbsent(key(cmd, "internalName"), k -> new JsonObject());
                // a direction the command leaves out keeps its limit
                copy(cmd, "inboundBandwidth", q, "inbound");
                copy(cmd, "outboundBandwidth", q, "outbound");
                break;
            }
            case "/get/nic/qos": {
                JsonObject q = of(nicQos, hostUuid).get(key(cmd, "internalName"));
                if (q != null) {
                    copy(q, "inbound", rsp, "inbound");
                    copy(q, "outbound", rsp, "outbound");
                }
                break;
            }
            case "/set/volume/bandwidth": {
                JsonObject q = of(volumeQos, hostUuid).computeIfAbsent(key(cmd, "installPath"), k -> new JsonObject());
                // each limit the command carries, as at /vm/start; one it leaves out keeps its limit
                for (Map.Entry<String, String> limit : VOLUME_LIMITS.entrySet()) {
                    copy(cmd, limit.getKey(), q, limit.getValue());
                }
                break;
            }
            case "/vm/start": {
                // the VM starts with the limits given for its NICs and volumes
                cmd.getAsJsonArray("nics").forEach(n -> call(hostUuid, "/set/nic/qos", n.toString()));
                for (JsonElement v : cmd.getAsJsonArray("volumes")) {
                    JsonObject q = new JsonObject();
                    VOLUME_LIMITS.forEach((field, name) -> copy(v.getAsJsonObject(), field, q, name));
                    of(volumeQos, hostUuid).put(key(v.getAsJsonObject(), "installPath"), q);
                }
                break;
            }
            case "/get/volume/bandwidth": {
                JsonObject q = of(volumeQos, hostUuid).get(key(cmd, "installPath"));
                if (q != null) {
                    VOLUME_LIMITS.values().forEach(name -> copy(q, name, rsp, name));
                }
                break;
            }
            case "/vm/clock/sync": {
                // the guest agent of the VM sets the guest clock from the host's
                of(vmSettings, hostUuid).computeIfAbsent(cmd.get("vmUuid").getAsString(), k -> new JsonObject())
                        .addProperty("clockSyncedAt", System.currentTimeMillis());
                break;
            }
            case "/vm/xml": {
                rsp.addProperty("xml", java.util.Base64.getEncoder().encodeToString(domainXml(cmd.get("vmUuid").getAsString()).getBytes(StandardCharsets.UTF_8)));
                break;
            }
            case "/vm/vnuma/topology": {
                rsp.add("topology", vnumaTopology(hostUuid, cmd.get("vmUuid").getAsString()));
                break;
            }
            case "/vm/bootdevice/first": {
                // the first of the VM's boot order, else its disk
                String order = Q.New(SystemTagVO.class).select(TagAO_.tag).eq(TagAO_.resourceUuid, cmd.get("vmUuid").getAsString())
                        .like(TagAO_.tag, "bootOrder::%").limit(1).findValue();
                rsp.addProperty("firstBootDevice", order == null ? "HardDisk" : order.substring("bootOrder::".length()).split(",")[0]);
                break;
            }
            case "/vm/hostfile/backup": {
                // the VM's host files (its NvRAM when it boots by UEFI) are copied, each under a new name
                String vmUuid = cmd.get("vmUuid").getAsString();
                com.google.gson.JsonArray copies = new com.google.gson.JsonArray();
                if (Q.New(SystemTagVO.class).eq(TagAO_.resourceUuid, vmUuid).like(TagAO_.tag, "bootMode::UEFI%").isExists()) {
                    copies.add(copyHostFile(hostUuid, vmUuid, "NvRam", String.format("/var/lib/libvirt/qemu/nvram/%s.fd", vmUuid)));
                }
                rsp.add("backups", copies);
                break;
            }
            case "/vm/hostfile/clone": {
                JsonObject from = of(hostFileCopies, hostUuid).get(cmd.get("path").getAsString());
                com.google.gson.JsonArray copies = new com.google.gson.JsonArray();
                if (from != null) {
                    copies.add(copyHostFile(hostUuid, cmd.get("vmUuid").getAsString(), from.get("type").getAsString(), cmd.get("path").getAsString()));
                }
                rsp.add("backups", copies);
                break;
            }
            case "/vm/hostfile/delete": {
                of(hostFileCopies, hostUuid).remove(cmd.get("path").getAsString());
                break;
            }
            case "/vm/emulatorpinning": {
                of(vmSettings, hostUuid).computeIfAbsent(cmd.get("vmUuid").getAsString(), k -> new JsonObject())
                        .add("emulatorPinning", cmd.get("emulatorPinning"));
                break;
            }
            case "/vm/changepasswd": {
                JsonElement a = cmd.has("accountPerference") ? cmd.get("accountPerference") : null;
                if ((a == null || a.isJsonNull()) && cmd.has("account")) {
                    // the command names the account and its password itself
                    JsonObject given = new JsonObject();
                    copy(cmd, "vmUuid", given, "vmUuid");
                    copy(cmd, "account", given, "userAccount");
                    copy(cmd, "password", given, "accountPassword");
                    a = given;
                }
                if (a == null || !a.isJsonObject()) {
                    rsp.addProperty("success", false);
                    rsp.addProperty("error", "no account is given");
                    break;
                }
                JsonObject account = a.getAsJsonObject();
                String vmUuid = account.has("vmUuid") ? account.get("vmUuid").getAsString() : null;
                String name = account.has("userAccount") ? account.get("userAccount").getAsString() : null;
                of(vmAccounts, hostUuid).put(vmUuid + "/" + name, account);
                rsp.add("vmAccountPerference", account);
                break;
            }
            case "/vm/volume/resize": {
                of(volumes, hostUuid).computeIfAbsent(key(cmd, "installPath"), k -> new JsonObject()).add("size", cmd.get("size"));
                if (cmd.get("installPath").getAsString().startsWith("ceph://")) {
                    // a Ceph disk grows in its pool: the image of the volume's storage takes the size
                    String psUuid = Q.New(VolumeVO.class).select(VolumeAO_.primaryStorageUuid).eq(VolumeAO_.installPath, cmd.get("installPath").getAsString()).findValue();
                    org.fenlario.core.Platform.getComponentLoader().getComponent(org.fenlario.storage.ceph.CephAgent.class)
                            .call(psUuid, "/ceph/primarystorage/volume/resize", cmd);
                }
                break;
            }
            case "/nfsprimarystorage/imagestore/meta/clean": {
                // the image metadata kept beside a volume on an NFS primary storage is removed
                of(volumes, hostUuid).computeIfAbsent(key(cmd, "volumePath"), k -> new JsonObject()).addProperty("imageMetaCleaned", true);
                break;
            }
            case "/localstorage/imagestore/clean": {
                // the image metadata kept beside a volume on a host's local primary storage is removed
                of(volumes, hostUuid).computeIfAbsent(key(cmd, "volumePath"), k -> new JsonObject()).addProperty("imageMetaCleaned", true);
                break;
            }
            case "/localstorage/imagestore/commit": {
                // the snapshot's bits become an image in the host's local image registry
                JsonObject v = of(volumes, hostUuid).computeIfAbsent(key(cmd, "primaryStorageInstallPath"), k -> new JsonObject());
                v.addProperty("committed", true);
                long size = v.has("size") ? v.get("size").getAsLong() : 0;
                rsp.addProperty("size", size);
                rsp.addProperty("actualSize", size);
                break;
            }
            case "/localstorage/imagestore/upload": {
                // the committed image is pushed to the image store the command names
                JsonObject v = of(volumes, hostUuid).computeIfAbsent(key(cmd, "primaryStorageInstallPath"), k -> new JsonObject());
                v.addProperty("uploadedTo", key(cmd, "hostname"));
                rsp.addProperty("backupStorageInstallPath", String.format("zstore://%s/%s", key(cmd, "imageUuid"), key(cmd, "uuid")));
                break;
            }
            case "/sharedmountpointprimarystorage/imagestore/commit":
            case "/nfsprimarystorage/imagestore/commit": {
                // the bits at the path go into the host's local image registry as the image
                JsonObject v = of(volumes, hostUuid).computeIfAbsent(key(cmd, "primaryStorageInstallPath"), k -> new JsonObject());
                v.add("committedImage", cmd.get("imageUuid"));
                long size = v.has("size") ? v.get("size").getAsLong() : recordedVolumeSize(cmd.get("primaryStorageInstallPath").getAsString());
                rsp.addProperty("size", size);
                rsp.addProperty("actualSize", size);
                break;
            }
            case "/sharedmountpointprimarystorage/imagestore/upload":
            case "/nfsprimarystorage/imagestore/upload": {
                // the image is pushed to the backup storage, under the path asked for or under the
                // storage's URL by the image uuid
                String installPath = cmd.has("backupStorageInstallPath") && !cmd.get("backupStorageInstallPath").isJsonNull()
                        ? cmd.get("backupStorageInstallPath").getAsString()
                        : cmd.get("backupStorageUrl").getAsString() + "/" + cmd.get("imageUuid").getAsString() + ".qcow2";
                of(volumes, hostUuid).computeIfAbsent(key(cmd, "primaryStorageInstallPath"), k -> new JsonObject()).addProperty("uploadedTo", installPath);
                rsp.addProperty("backupStorageInstallPath", installPath);
                break;
            }
            case "/vm/migrate": {
                // the VM and its settings move to the destination host; each disk of the disk map
                // is copied there under its new path
                String vmUuid = cmd.getAsJsonObject("vmInventory").get("uuid").getAsString();
                String dst = cmd.getAsJsonObject("destHostInventory").get("uuid").getAsString();
                if (dst.equals(hostUuid)) {
                    rsp.addProperty("success", false);
                    rsp.addProperty("error", String.format("vm[uuid:%s] already runs on host[uuid:%s]", vmUuid, dst));
                    break;
                }
                JsonObject settings = vmSettings.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>()).remove(vmUuid);
                if (settings != null) {
                    vmSettings.computeIfAbsent(dst, k -> new ConcurrentHashMap<>()).put(vmUuid, settings);
                }
                // its NIC and volume limits go with it, a copied disk's under the disk's new path
                JsonObject disks = cmd.has("diskMigrationMap") ? cmd.getAsJsonObject("diskMigrationMap") : new JsonObject();
                for (Map<String, Map<String, JsonObject>> qos : java.util.List.of(nicQos, volumeQos)) {
                    for (String k : new java.util.ArrayList<>(of(qos, hostUuid).keySet())) {
                        String item = k.substring(k.indexOf('/') + 1);
                        if (k.startsWith(vmUuid + "/")) {
                            of(qos, dst).put(vmUuid + "/" + (disks.has(item) ? disks.get(item).getAsString() : item), of(qos, hostUuid).remove(k));
                        }
                    }
                }
                if (cmd.has("diskMigrationMap")) {
                    for (Map.Entry<String, com.google.gson.JsonElement> e : cmd.getAsJsonObject("diskMigrationMap").entrySet()) {
                        JsonObject disk = new JsonObject();
                        disk.addProperty("copiedFrom", e.getKey());
                        volumes.computeIfAbsent(dst, k -> new ConcurrentHashMap<>()).put(e.getValue().getAsString(), disk);
                    }
                }
                break;
            }
            case "/vm/volume/blockstream": {
                of(volumes, hostUuid).computeIfAbsent(key(cmd, "installPath"), k -> new JsonObject()).addProperty("streamed", true);
                break;
            }
            case "/host/setip/networkinterface": {
                Map<String, String> ips = interfaceIps.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>());
                String name = cmd.get("interfaceName").getAsString();
                JsonObject fact = fact(hostUuid, name);
                if (cmd.has("ipAddress") && !cmd.get("ipAddress").isJsonNull()) {
                    ips.put(name, cmd.get("ipAddress").getAsString() + "/" + cmd.get("netmask").getAsString());
                    if (fact != null) {
                        com.google.gson.JsonArray addresses = new com.google.gson.JsonArray();
                        addresses.add(cmd.get("ipAddress").getAsString() + "/"
                                + org.fenlario.utils.network.NetworkUtils.getPrefixLengthFromNetmask(cmd.get("netmask").getAsString()));
                        fact.add("ipAddresses", addresses);
                    }
                } else {
                    ips.remove(name);
                    if (fact != null) {
                        fact.remove("ipAddresses");
                    }
                }
                break;
            }
            case "/network/bonding/attachnic":
            case "/network/bonding/detachnic":
            case "/network/bonding/delete": {
                Map<String, Set<String>> bonds = bondingSlaves.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>());
                String bond = cmd.get("bondingName").getAsString();
                Set<String> slaves = bonds.computeIfAbsent(bond, k -> ConcurrentHashMap.newKeySet());
                Set<String> names = new HashSet<>();
                cmd.getAsJsonArray("slaveNames").forEach(e -> names.add(e.getAsString()));
                if (path.endsWith("/attachnic")) {
                    slaves.addAll(names);
                } else if (path.endsWith("/detachnic")) {
                    slaves.removeAll(names);
                } else {
                    bonds.remove(bond);
                }
                // the host's network facts follow: the slaves of the bonding, each interface's master
                JsonObject b = fact(hostUuid, bond);
                boolean attach = path.endsWith("/attachnic");
                com.google.gson.JsonArray slaveNames = b == null || !b.has("slaves") ? new com.google.gson.JsonArray() : b.getAsJsonArray("slaves");
                for (String n : names) {
                    JsonObject nic = fact(hostUuid, n);
                    if (nic != null) {
                        nic.addProperty("interfaceType", attach ? "bondingSlave" : "noMaster");
                        nic.addProperty("slaveActive", attach);
                    }
                    slaveNames.remove(new com.google.gson.JsonPrimitive(n));
                    if (attach) {
                        slaveNames.add(n);
                    }
                }
                if (b != null && path.endsWith("/delete")) {
                    networkFacts.get(hostUuid).getAsJsonArray("bondings").remove(b);
                } else if (b != null) {
                    b.add("slaves", slaveNames);
                }
                break;
            }
            case "/host/usbdevice/get": {
                rsp.addProperty("usbDevicesInfo", String.join("\n", usbDevices.getOrDefault(hostUuid, java.util.List.of())));
                break;
            }
            case "/vm/usbdevice/attach":
            case "/vm/usbdevice/detach": {
                String vmUuid = cmd.get("vmUuid").getAsString();
                String usbUuid = cmd.getAsJsonObject("usbDevice").get("uuid").getAsString();
                Set<String> attached = vmUsbDevices.computeIfAbsent(vmUuid, k -> ConcurrentHashMap.newKeySet());
                if (path.endsWith("/attach")) {
                    attached.add(usbUuid);
                } else {
                    attached.remove(usbUuid);
                }
                break;
            }
            case "/vm/usbdevice/redirect/reload":
                break;
            case "/host/usbredirect/start": {
                // the port asked for, else the next free one from 6000
                Map<String, String> servers = usbRedirectServers.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>());
                String usbUuid = cmd.getAsJsonObject("usbDevice").get("uuid").getAsString();
                String port = cmd.has("port") && !cmd.get("port").isJsonNull() ? cmd.get("port").getAsString() : null;
                if (port == null) {
                    int p = 6000;
                    while (servers.containsValue(String.valueOf(p))) {
                        p++;
                    }
                    port = String.valueOf(p);
                }
                servers.put(usbUuid, port);
                rsp.addProperty("port", port);
                break;
            }
            case "/host/usbredirect/stop": {
                usbRedirectServers.getOrDefault(hostUuid, new ConcurrentHashMap<>()).remove(cmd.getAsJsonObject("usbDevice").get("uuid").getAsString());
                break;
            }
            case "/host/usbredirect/check": {
                Map<String, String> servers = usbRedirectServers.getOrDefault(hostUuid, Map.of());
                com.google.gson.JsonArray stopped = new com.google.gson.JsonArray();
                if (cmd.has("portMap")) {
                    for (Map.Entry<String, JsonElement> e : cmd.getAsJsonObject("portMap").entrySet()) {
                        if (!servers.containsKey(e.getKey())) {
                            stopped.add(e.getKey());
                        }
                    }
                }
                rsp.add("uuids", stopped);
                break;
            }
            case "/network/ovsdpdk/resource/configure": {
                ovsDpdk.put(hostUuid, cmd);
                break;
            }
            case "/network/ovsdpdk/vdpa/sync":
            case "/network/ovsdpdk/vdpa/generate":
            case "/network/ovsdpdk/vdpa/delete": {
                // sync: the host keeps only the listed vDPA devices; generate adds them, delete removes them
                Map<String, JsonObject> devs = vdpas.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>());
                if (path.endsWith("/sync")) {
                    devs.clear();
                }
                for (JsonElement e : cmd.has("ovsBridgeInfo") ? cmd.getAsJsonArray("ovsBridgeInfo") : new com.google.gson.JsonArray()) {
                    String name = e.getAsJsonObject().get("nicInternalName").getAsString();
                    if (path.endsWith("/delete")) {
                        devs.remove(name);
                    } else {
                        devs.put(name, e.getAsJsonObject());
                    }
                }
                break;
            }
            case "/network/bridge/fdb/add": {
                Set<String> fdb = bridgeFdb.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>())
                        .computeIfAbsent(cmd.get("physicalInterface").getAsString(), k -> ConcurrentHashMap.newKeySet());
                cmd.getAsJsonArray("macs").forEach(m -> fdb.add(m.getAsString()));
                break;
            }
            case "/ha/selffencer/vmrule/add":
            case "/ha/selffencer/vmrule/remove": {
                // the VMs the host's self-fencer keeps a rule for
                Set<String> rules = haFencerVmRules.computeIfAbsent(hostUuid, k -> ConcurrentHashMap.newKeySet());
                for (JsonElement e : cmd.has("vmUuids") ? cmd.getAsJsonArray("vmUuids") : new com.google.gson.JsonArray()) {
                    if (path.endsWith("/add")) {
                        rules.add(e.getAsString());
                    } else {
                        rules.remove(e.getAsString());
                    }
                }
                break;
            }
            case "/ha/vmlist/sync": {
                Set<String> vms = ConcurrentHashMap.newKeySet();
                for (JsonElement e : cmd.has("vmUuids") ? cmd.getAsJsonArray("vmUuids") : new com.google.gson.JsonArray()) {
                    vms.add(e.getAsString());
                }
                haVmLists.put(hostUuid, vms);
                break;
            }
            case "/ha/selffencer/state": {
                com.google.gson.JsonArray ps = new com.google.gson.JsonArray();
                haSelfFencers.getOrDefault(hostUuid, Set.of()).forEach(ps::add);
                rsp.add("primaryStorageUuids", ps);
                break;
            }
            case "/ha/selffencer/setup":
            case "/ha/selffencer/cancel": {
                // the primary storages the host's self-fencer watches
                Set<String> ps = haSelfFencers.computeIfAbsent(hostUuid, k -> ConcurrentHashMap.newKeySet());
                for (JsonElement e : cmd.has("primaryStorageUuids") ? cmd.getAsJsonArray("primaryStorageUuids") : new com.google.gson.JsonArray()) {
                    if (path.endsWith("/setup")) {
                        ps.add(e.getAsString());
                    } else {
                        ps.remove(e.getAsString());
                    }
                }
                break;
            }
            case "/host/iscsiinitiatorname/update": {
                hostFacts.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>()).put("iscsiInitiatorName", cmd.get("iscsiInitiatorName").getAsString());
                break;
            }
            case "/host/identify": {
                // the identify light shows for the given seconds
                hostFacts.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>()).put("identifyInterval", String.valueOf(cmd.get("interval")));
                break;
            }
            case "/host/networkinterface/locate": {
                // the port light of the interface blinks for the given seconds
                hostFacts.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>())
                        .put("locate/" + cmd.get("networkInterface").getAsString(), String.valueOf(cmd.get("interval")));
                break;
            }
            case "/vm/volumes/takesnapshot": {
                // each volume's new top is the job's install path, on top of the volume's old one
                com.google.gson.JsonArray snapshots = new com.google.gson.JsonArray();
                for (JsonElement e : cmd.getAsJsonArray("snapshotJobs")) {
                    JsonObject job = e.getAsJsonObject();
                    JsonObject result = new JsonObject();
                    copy(job, "volumeUuid", result, "volumeUuid");
                    copy(job, "installPath", result, "installPath");
                    if (job.has("volume")) {
                        copy(job.getAsJsonObject("volume"), "installPath", result, "previousInstallPath");
                        // the snapshot of a disk has the disk's size
                        copy(job.getAsJsonObject("volume"), "size", result, "size");
                    }
                    // a volume kept on the ZSES storage goes on in its new file there, an overlay of its size
                    if (result.has("previousInstallPath") && zses.files(hostUuid).containsKey(result.get("previousInstallPath").getAsString())) {
                        zses.files(hostUuid).put(job.get("installPath").getAsString(), zses.files(hostUuid).get(result.get("previousInstallPath").getAsString()));
                    }
                    snapshots.add(result);
                    of(volumes, hostUuid).computeIfAbsent(cmd.get("vmUuid").getAsString() + "/" + job.get("installPath").getAsString(), k -> new JsonObject())
                            .addProperty("snapshotOf", job.get("volumeUuid").getAsString());
                }
                rsp.add("snapshots", snapshots);
                break;
            }
            case "/host/physical/memory/monitor/start":
            case "/host/zwatch/qga/init":
            case "/host/physical/nic/monitor":
            case "/host/bridge/routerport":
            case "/host/hugepage/enable":
            case "/host/hugepage/disable":
            case "/host/zerocopy/enable":
            case "/host/zerocopy/disable":
            case "/host/ovs/cpupinning/update": {
                // the monitor or port the command starts, as it was given
                hostFacts.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>()).put(path, cmd.toString());
                break;
            }
            case "/host/checkvlan/networkinterface": {
                int vlan = cmd.get("vlanId").getAsInt();
                if (vlan < 1 || vlan > 4094) {
                    rsp.addProperty("success", false);
                    rsp.addProperty("error", String.format("invalid vlan id[%s] of interface[%s]", vlan, cmd.get("interfaceName").getAsString()));
                }
                break;
            }
            case "/host/setservicetype/networkinterface": {
                // the service types of the interface (or bonding) on one VLAN, as "name.vlan"
                JsonElement vlan = cmd.get("vlanId");
                hostFacts.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>()).put("serviceType/" + cmd.get("interfaceName").getAsString()
                        + "." + (vlan == null || vlan.isJsonNull() ? 0 : vlan.getAsInt()), String.valueOf(cmd.get("serviceType")));
                break;
            }
            case "/host/networkinterface/getbyip": {
                // the interfaces and bondings of the host's network facts holding one of the addresses
                com.google.gson.JsonArray names = new com.google.gson.JsonArray();
                JsonObject facts = networkFacts.getOrDefault(hostUuid, new JsonObject());
                for (String kind : new String[]{"nics", "bondings"}) {
                    for (JsonElement e : facts.has(kind) ? facts.getAsJsonArray(kind) : new com.google.gson.JsonArray()) {
                        JsonObject nic = e.getAsJsonObject();
                        for (JsonElement ip : nic.has("ipAddresses") ? nic.getAsJsonArray("ipAddresses") : new com.google.gson.JsonArray()) {
                            if (cmd.has("ipAddresses") && cmd.getAsJsonArray("ipAddresses").contains(new com.google.gson.JsonPrimitive(ip.getAsString().split("/")[0]))) {
                                names.add(nic.has("interfaceName") ? nic.get("interfaceName") : nic.get("bondingName"));
                            }
                        }
                    }
                }
                rsp.add("interfaceNames", names);
                break;
            }
            case "/host/numa": {
                // the nodes given to the host, else one node of this machine's processors and memory
                JsonObject numa = numaNodes.get(hostUuid);
                if (numa == null) {
                    JsonObject node = new JsonObject();
                    com.google.gson.JsonArray cpus = new com.google.gson.JsonArray();
                    for (int n = 0; n < Runtime.getRuntime().availableProcessors(); n++) {
                        cpus.add(String.valueOf(n));
                    }
                    node.add("cpus", cpus);
                    com.sun.management.OperatingSystemMXBean os = (com.sun.management.OperatingSystemMXBean) java.lang.management.ManagementFactory.getOperatingSystemMXBean();
                    node.addProperty("size", os.getTotalMemorySize());
                    node.addProperty("free", os.getFreeMemorySize());
                    numa = new JsonObject();
                    numa.add("0", node);
                }
                rsp.add("numa", numa);
                break;
            }
            case "/host/fact": {
                // this machine's architecture, processors (one socket) and memory, unless the facts file gives the host its own
                String arch = System.getProperty("os.arch");
                rsp.addProperty("cpuArchitecture", "amd64".equals(arch) ? "x86_64" : arch);
                rsp.addProperty("cpuNum", Runtime.getRuntime().availableProcessors());
                rsp.addProperty("cpuSockets", 1);
                rsp.addProperty("cpuCores", Runtime.getRuntime().availableProcessors());
                rsp.addProperty("totalMemory", ((com.sun.management.OperatingSystemMXBean) java.lang.management.ManagementFactory.getOperatingSystemMXBean()).getTotalMemorySize());
                sizeFacts.getOrDefault(hostUuid, new JsonObject()).entrySet().stream().filter(e -> rsp.has(e.getKey())).forEach(e -> rsp.add(e.getKey(), e.getValue()));
                break;
            }
            case "/host/physicalcpu/facts": {
                // this machine's processors, unless the facts file gives the host their number
                JsonObject given = sizeFacts.getOrDefault(hostUuid, new JsonObject());
                com.google.gson.JsonArray cpus = new com.google.gson.JsonArray();
                for (int n = 0; n < (given.has("cpuNum") ? given.get("cpuNum").getAsInt() : Runtime.getRuntime().availableProcessors()); n++) {
                    JsonObject cpu = new JsonObject();
                    cpu.addProperty("cpuProcessorNum", String.valueOf(n));
                    cpus.add(cpu);
                }
                rsp.add("physicalCpuFacts", cpus);
                break;
            }
            case "/host/mount/domain/check": {
                // active when the host part of the URL resolves
                boolean active;
                try {
                    java.net.InetAddress.getByName(java.net.URI.create(cmd.get("url").getAsString()).getHost());
                    active = true;
                } catch (Exception e) {
                    active = false;
                }
                rsp.addProperty("active", active);
                break;
            }
            case "/delete/volume/bandwidth": {
                of(volumeQos, hostUuid).remove(key(cmd, "installPath"));
                break;
            }
            case "/vm/volumes/check": {
                for (JsonElement e : cmd.getAsJsonArray("installPaths")) {
                    if (getVolume(hostUuid, cmd.get("vmUuid").getAsString(), e.getAsString()) == null) {
                        rsp.addProperty("success", false);
                        rsp.addProperty("error", String.format("volume[%s] is not on vm[uuid:%s]", e.getAsString(), cmd.get("vmUuid")));
                    }
                }
                break;
            }
            case "/vm/ports/sync":
            case "/vm/specification/sync":
            case "/vm/hostname/set":
            case "/vm/dns/set":
            case "/vm/memory/balloon":
            case "/vm/nic/update": {
                // the VM takes the settings the command gives
                JsonObject vm = of(vmSettings, hostUuid).computeIfAbsent(cmd.get("vmUuid").getAsString(), k -> new JsonObject());
                cmd.entrySet().forEach(e -> vm.add(e.getKey(), e.getValue()));
                vm.addProperty(path, System.currentTimeMillis());
                break;
            }
            case "/host/vm/clocksync/update": {
                hostFacts.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>()).put("clockSyncVms", String.valueOf(cmd.get("vmIntervalMap")));
                break;
            }
            case "/host/network/facts": {
                JsonObject facts = networkFacts.get(hostUuid);
                rsp.add("bondings", facts == null ? new com.google.gson.JsonArray() : facts.get("bondings"));
                rsp.add("nics", facts == null ? new com.google.gson.JsonArray() : facts.get("nics"));
                break;
            }
            case "/network/checkphysicalnetworkinterface": {
                // each interface must be one of the host's network facts (an interface or bonding)
                JsonObject facts = networkFacts.getOrDefault(hostUuid, new JsonObject());
                for (JsonElement name : cmd.getAsJsonArray("interfaceNames")) {
                    if (!facts.toString().contains("Name\":" + name)) {
                        rsp.addProperty("success", false);
                        rsp.addProperty("error", String.format("cannot find physical network interface[%s] on host[uuid:%s]", name.getAsString(), hostUuid));
                    }
                }
                break;
            }
            case "/network/l2novlan/createbridge":
            case "/network/l2vlan/createbridge": {
                // the bridge made on the physical interface (and VLAN), as "bridge/<name>"
                hostFacts.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>()).put("bridge/" + cmd.get("bridgeName").getAsString(), cmd.toString());
                break;
            }
            case "/host/changepassword": {
                hostFacts.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>()).put("password", cmd.get("password").getAsString());
                break;
            }
            case "/host/shutdown": {
                hostFacts.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>()).put("poweredOff", "true");
                break;
            }
            case "/host/physicalmemory/facts": {
                rsp.add("physicalMemoryFacts", memoryModules.getOrDefault(hostUuid, new com.google.gson.JsonArray()));
                break;
            }
            case "/host/interface/vlanids": {
                // the VLAN ids that every named interface carries
                Map<String, Set<Integer>> vlans = interfaceVlanIds.getOrDefault(hostUuid, Map.of());
                Set<Integer> common = null;
                for (JsonElement e : cmd.getAsJsonArray("interfaceNames")) {
                    Set<Integer> ids = vlans.getOrDefault(e.getAsString(), Set.of());
                    if (common == null) {
                        common = new java.util.TreeSet<>(ids);
                    } else {
                        common.retainAll(ids);
                    }
                }
                com.google.gson.JsonArray a = new com.google.gson.JsonArray();
                if (common != null) {
                    common.forEach(a::add);
                }
                rsp.add("vlanIds", a);
                break;
            }
            case "/pcidevice/get": {
                // the host's PCI devices (those at the addresses asked for); the IOMMU is active once set Enabled
                if (cmd.has("hostIommuState") && !cmd.get("hostIommuState").isJsonNull()) {
                    hostFacts.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>()).put("iommuState", cmd.get("hostIommuState").getAsString());
                }
                java.util.List<String> only = cmd.has("pciDeviceAddresses") && cmd.get("pciDeviceAddresses").isJsonArray()
                        ? JSONObjectUtil.toCollection(cmd.get("pciDeviceAddresses").toString(), java.util.ArrayList.class, String.class) : null;
                com.google.gson.JsonArray a = new com.google.gson.JsonArray();
                pciDevices.getOrDefault(hostUuid, java.util.List.of()).stream()
                        .filter(d -> only == null || only.isEmpty() || only.contains(d.get("pciDeviceAddress").getAsString())).forEach(a::add);
                rsp.add("pciDevicesInfo", a);
                rsp.addProperty("hostIommuStatus", "Enabled".equals(getHostFact(hostUuid, "iommuState")) ? "Active" : "Inactive");
                break;
            }
            case "/pcidevice/detach":
                pciUnbound.computeIfAbsent(hostUuid, k -> ConcurrentHashMap.newKeySet()).add(cmd.get("pciDeviceAddress").getAsString());
                break;
            case "/pcidevice/reattach":
                pciUnbound.getOrDefault(hostUuid, new HashSet<>()).remove(cmd.get("pciDeviceAddress").getAsString());
                break;
            case "/pcidevice/hotplug":
            case "/pcidevice/hotunplug": {
                // a device passes through only once unbound from the host's driver
                String address = cmd.get("pciDeviceAddress").getAsString();
                Set<String> attached = vmPciDevices.computeIfAbsent(cmd.get("vmUuid").getAsString(), k -> ConcurrentHashMap.newKeySet());
                if (path.endsWith("/hotunplug")) {
                    attached.remove(address);
                } else if (pciUnbound.getOrDefault(hostUuid, Set.of()).contains(address)) {
                    attached.add(address);
                } else {
                    rsp.addProperty("success", false);
                    rsp.addProperty("error", String.format("pci device[%s] is still bound to the driver of host[uuid:%s]", address, hostUuid));
                }
                break;
            }
            case "/pcidevice/generate":
            case "/pcidevice/ungenerate": {
                // the virtual functions of a device are listed after it, each with its parent's address
                String address = cmd.get("pciDeviceAddress").getAsString();
                java.util.List<JsonObject> devs = pciDevices.computeIfAbsent(hostUuid, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
                devs.removeIf(d -> d.has("parentAddress") && address.equals(d.get("parentAddress").getAsString()));
                boolean generate = path.endsWith("/generate");
                if (devs.stream().noneMatch(d -> address.equals(d.get("pciDeviceAddress").getAsString()))) {
                    rsp.addProperty("success", false);
                    rsp.addProperty("error", String.format("no pci device[%s] on host[uuid:%s]", address, hostUuid));
                }
                for (JsonObject d : devs) {
                    if (address.equals(d.get("pciDeviceAddress").getAsString())) {
                        d.addProperty("virtStatus", generate ? "SRIOV_VIRTUALIZED" : "SRIOV_VIRTUALIZABLE");
                        for (int n = 0; generate && n < cmd.get("virtPartNum").getAsInt(); n++) {
                            JsonObject vf = d.deepCopy();
                            vf.addProperty("pciDeviceAddress", address + "v" + n);
                            vf.addProperty("parentAddress", address);
                            vf.addProperty("virtStatus", "UNVIRTUALIZABLE");
                            devs.add(vf);
                        }
                        break;
                    }
                }
                break;
            }
            default:
                rsp.addProperty("success", false);
                rsp.addProperty("error", String.format("unknown path[%s] on the agent of host[uuid:%s]", path, hostUuid));
        }
        return rsp.toString();
    }

    private static Map<String, JsonObject> of(Map<String, Map<String, JsonObject>> m, String hostUuid) {
        return m.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>());
    }

    private static String key(JsonObject cmd, String field) {
        String vmUuid = cmd.has("vmUuid") && !cmd.get("vmUuid").isJsonNull() ? cmd.get("vmUuid").getAsString() : null;
        String v = cmd.has(field) && !cmd.get(field).isJsonNull() ? cmd.get(field).getAsString() : null;
        return vmUuid + "/" + v;
    }

    private static void copy(JsonObject from, String fromField, JsonObject to, String toField) {
        if (from.has(fromField) && !from.get(fromField).isJsonNull()) {
            to.add(toField, from.get(fromField));
        }
    }

    /** The size of the volume in the records whose file, or whose snapshot's file, is at the path (0 when none). */
    private static long recordedVolumeSize(String path) {
        String volumeUuid = Q.New(org.fenlario.header.storage.snapshot.VolumeSnapshotVO.class).select(org.fenlario.header.storage.snapshot.VolumeSnapshotAO_.volumeUuid)
                .eq(org.fenlario.header.storage.snapshot.VolumeSnapshotVO_.primaryStorageInstallPath, path).findValue();
        Long size = Q.New(VolumeVO.class).select(VolumeAO_.size).eq(volumeUuid == null ? VolumeAO_.installPath : ResourceVO_.uuid, volumeUuid == null ? path : volumeUuid).findValue();
        return size == null ? 0 : size;
    }

    /** The agent base URL of a host. */
    public JsonObject getVolume(String hostUuid, String vmUuid, String installPath) {
        return of(volumes, hostUuid).get(vmUuid + "/" + installPath);
    }

    public JsonObject getVmSettings(String hostUuid, String vmUuid) {
        return of(vmSettings, hostUuid).get(vmUuid);
    }

    /** per host: path of a copy of a VM's host file -> {vmUuid, type, copiedFrom} */
    private final Map<String, Map<String, JsonObject>> hostFileCopies = new ConcurrentHashMap<>();

    public Map<String, JsonObject> getHostFileCopies(String hostUuid) {
        return of(hostFileCopies, hostUuid);
    }

    private JsonObject copyHostFile(String hostUuid, String vmUuid, String type, String from) {
        JsonObject copy = new JsonObject();
        copy.addProperty("vmUuid", vmUuid);
        copy.addProperty("type", type);
        copy.addProperty("copiedFrom", from);
        String path = String.format("/var/lib/libvirt/hostfile-backup/%s/%s-%s", vmUuid, java.util.UUID.randomUUID().toString().replace("-", ""), type);
        of(hostFileCopies, hostUuid).put(path, copy);
        JsonObject backup = new JsonObject();
        backup.addProperty("type", type);
        backup.addProperty("path", path);
        return backup;
    }

    /** The libvirt domain of a VM: its CPUs, memory, volumes (by device id) and NICs as its records hold them. */
    private String domainXml(String vmUuid) {
        VmInstanceVO vm = Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, vmUuid).find();
        StringBuilder x = new StringBuilder(String.format("<domain type='kvm'><name>%s</name><title>%s</title><memory unit='KiB'>%d</memory><vcpu>%d</vcpu><devices>",
                vm.getUuid(), vm.getName(), vm.getMemorySize() / 1024, vm.getCpuNum()));
        char dev = 'a';
        for (VolumeVO v : Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vmUuid).orderByAsc(VolumeAO_.deviceId).<VolumeVO>list()) {
            x.append(String.format("<disk type='file' device='disk'><source file='%s'/><target dev='vd%c' bus='virtio'/><serial>%s</serial></disk>",
                    v.getInstallPath(), dev++, v.getUuid()));
        }
        for (VmNicVO n : Q.New(VmNicVO.class).eq(VmNicVO_.vmInstanceUuid, vmUuid).orderByAsc(VmNicVO_.deviceId).<VmNicVO>list()) {
            x.append(String.format("<interface type='bridge'><mac address='%s'/><target dev='%s'/></interface>", n.getMac(), n.getInternalName()));
        }
        return x.append("</devices></domain>").toString();
    }

    /**
     * The VM's virtual NUMA nodes: with its NUMA setting on, its CPUs and memory are spread over
     * the host's NUMA nodes (those given to the host, else one), else all sit on one node.
     */
    private com.google.gson.JsonArray vnumaTopology(String hostUuid, String vmUuid) {
        VmInstanceVO vm = Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, vmUuid).find();
        java.util.List<String> hostNodes = numaNodes.containsKey(hostUuid) ? new java.util.ArrayList<>(numaNodes.get(hostUuid).keySet()) : java.util.List.of("0");
        boolean numa = Q.New(SystemTagVO.class).eq(TagAO_.resourceUuid, vmUuid).eq(TagAO_.tag, "numa::true").isExists();
        int nodes = numa ? Math.max(1, Math.min(hostNodes.size(), vm.getCpuNum())) : 1;
        com.google.gson.JsonArray topology = new com.google.gson.JsonArray();
        for (int i = 0; i < nodes; i++) {
            JsonObject node = new JsonObject();
            node.addProperty("nodeID", i);
            node.addProperty("hostNodeID", hostNodes.get(i));
            com.google.gson.JsonArray cpus = new com.google.gson.JsonArray();
            for (int c = i; c < vm.getCpuNum(); c += nodes) {
                cpus.add(c);
            }
            node.add("cpus", cpus);
            node.addProperty("memSize", vm.getMemorySize() / nodes + (i == nodes - 1 ? vm.getMemorySize() % nodes : 0));
            topology.add(node);
        }
        return topology;
    }

    public String getInterfaceIp(String hostUuid, String interfaceName) {
        return interfaceIps.getOrDefault(hostUuid, Map.of()).get(interfaceName);
    }

    public Set<String> getBondingSlaves(String hostUuid, String bondingName) {
        return bondingSlaves.getOrDefault(hostUuid, Map.of()).getOrDefault(bondingName, Set.of());
    }

    public String getBaseUrl(String hostUuid) {
        return String.format("http://%s:%s/%s", System.getProperty("kvm.agent.host", "127.0.0.1"),
                server.getAddress().getPort(), hostUuid);
    }

    @Override
    public boolean start() {
        // setting kvm.agent.pciDevices: a JSON file {hostUuid: [PCI device, ...]} of the devices plugged into hosts
        String pciFile = System.getProperty("kvm.agent.pciDevices");
        if (pciFile != null) {
            try {
                JsonObject hosts = JSONObjectUtil.toObject(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(pciFile)), StandardCharsets.UTF_8), JsonObject.class);
                hosts.entrySet().forEach(e -> setPciDevices(e.getKey(), JSONObjectUtil.toCollection(e.getValue().toString(), java.util.ArrayList.class, JsonObject.class)));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        // setting kvm.agent.hostFacts: a JSON file {managementIp: {bondings, nics, physicalMemoryFacts, vlanIds: {interface: [id, ...]}, numa,
        // cpuArchitecture, cpuNum, cpuSockets, cpuCores, totalMemory}}
        String factsFile = System.getProperty("kvm.agent.hostFacts");
        if (factsFile != null) {
            try {
                JsonObject hosts = JSONObjectUtil.toObject(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(factsFile)), StandardCharsets.UTF_8), JsonObject.class);
                hosts.entrySet().forEach(e -> factsByIp.put(e.getKey(), e.getValue().getAsJsonObject()));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        try {
            server = HttpServer.create(new InetSocketAddress(System.getProperty("kvm.agent.host", "127.0.0.1"),
                    Integer.parseInt(System.getProperty("kvm.agent.port", "0"))), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        server.createContext("/", this::serve);
        server.start();
        return true;
    }

    private void serve(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // /<hostUuid>/<agent path>
        String uri = ex.getRequestURI().getPath();
        int i = uri.indexOf('/', 1);
        String hostUuid = i < 0 ? uri.substring(1) : uri.substring(1, i);
        String path = i < 0 ? "/" : uri.substring(i);
        byte[] out = call(hostUuid, path, JSONObjectUtil.toObject(body.isEmpty() ? "{}" : body, JsonObject.class))
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    @Override
    public boolean stop() {
        if (server != null) {
            server.stop(0);
        }
        return true;
    }
}
