// Stand-in for a vCenter server (an outside server): a small HTTP server on 127.0.0.1 that answers
// the vim25 SOAP calls the vCenter client makes. It has one account (a login with other
// credentials is refused with InvalidLogin, as vCenter does) and a plain in-memory inventory that
// the tries and tests build (datacenter, cluster, resource pool, ESX host, datastore, network,
// distributed switch, VM; empty unless they add to it). Property reads are answered from that
// inventory, and the VM calls (power, suspend, reconfigure, migrate, clone, destroy, custom fields)
// change it; each task finishes at once. Web console tickets point at the stand-in itself. The requests are read and the answers written with the client library's own XML mapping.
// It also takes the datastore file uploads (/folder). Over HTTPS it uses a self-signed certificate made
// at its start. The start (spring/vmware.xml) runs one on the port -Dvcenter.port (default 8902), over
// HTTPS with -Dvcenter.https=true, with the account -Dvcenter.user / -Dvcenter.password and the
// inventory of the file -Dvcenter.inventory.
package org.fenlario.vcenter;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.vmware.vim25.*;
import com.vmware.vim25.ws.Argument;
import com.vmware.vim25.ws.XmlGen;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.dom4j.Element;
import org.fenlario.header.Component;
import org.fenlario.utils.VersionComparator;
import org.dom4j.io.SAXReader;

public class VCenterServerStandIn implements Component {
    private static final String NS = " xmlns=\"urn:vim25\">";
    private static final String ENVELOPE_HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
            + "<soapenv:Body>";
    private static final String ENVELOPE_TAIL = "</soapenv:Body></soapenv:Envelope>";
    private static final String ROOT = "group-d1";

    /** One managed object of the inventory: its type and its properties (vim25 data objects). */
    static class Mo {
        final String type;
        final String val;
        final Map<String, Object> p = new ConcurrentHashMap<>();

        Mo(String type, String val) {
            this.type = type;
            this.val = val;
        }

        ManagedObjectReference mor() {
            return XmlGen.createMOR(type, val);
        }
    }

    /** A call that vCenter answers with a SOAP fault. */
    private static class Fault extends RuntimeException {
        final String type;

        Fault(String type, String msg) {
            super(msg);
            this.type = type;
        }
    }

    private final String userName;
    private final String password;
    private final Map<String, Mo> inventory = new ConcurrentHashMap<>();
    private final Map<String, Long> files = new ConcurrentHashMap<>();
    private final AtomicInteger seq = new AtomicInteger(1000);
    private int version;
    private HttpServer server;

    public VCenterServerStandIn(String userName, String password) {
        this.userName = userName;
        this.password = password;
        add("Folder", ROOT, null, "Datacenters");
        add("CustomFieldsManager", "CustomFieldsManager", null, null).p.put("field", new CustomFieldDef[0]);
        add("SessionManager", "SessionManager", null, null);
        add("VirtualDiskManager", "VirtualDiskManager", null, null);
        add("FileManager", "FileManager", null, null);
    }

    public VCenterServerStandIn() {
        this(System.getProperty("vcenter.user", "admin@vsphere.local"), System.getProperty("vcenter.password", "password"));
    }

    @Override
    public boolean start() {
        try {
            if (System.getProperty("vcenter.inventory") != null) {
                load(System.getProperty("vcenter.inventory"));
            }
            start(Integer.getInteger("vcenter.port", 8902), Boolean.getBoolean("vcenter.https"));
        } catch (IOException e) {
            // the port is taken: the management server still starts, its vCenters answer as unreachable
            System.err.println("the vCenter stand-in cannot start: " + e);
        }
        return true;
    }

    /**
     * Adds the inventory of a JSON file: a list of objects, each naming one of the builders below
     * with its arguments, e.g. {"host": ["host-1", "domain-c1", "esx-1", "6.0.0"]}.
     */
    public void load(String file) throws IOException {
        for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonArray()) {
            Map.Entry<String, JsonElement> b = e.getAsJsonObject().entrySet().iterator().next();
            List<String> a = new ArrayList<>();
            b.getValue().getAsJsonArray().forEach(v -> a.add(v.isJsonNull() ? null : v.getAsString()));
            switch (b.getKey()) {
                case "datacenter":
                    datacenter(a.get(0), a.get(1));
                    break;
                case "cluster":
                    cluster(a.get(0), a.get(1), a.get(2));
                    break;
                case "host":
                    host(a.get(0), a.get(1), a.get(2), a.get(3), a.size() > 4 ? a.get(4) : null);
                    break;
                case "resourcePool":
                    resourcePool(a.get(0), a.get(1), a.get(2));
                    break;
                case "dvSwitch":
                    dvSwitch(a.get(0), a.get(1), a.get(2));
                    break;
                case "datastore":
                    datastore(a.get(0), a.get(1), a.get(2), Long.parseLong(a.get(3)));
                    break;
                case "network":
                    network(a.get(0), a.get(1), a.get(2));
                    break;
                case "vm":
                    vm(a.get(0), a.get(1), a.get(2), a.get(3), a.get(4), Boolean.parseBoolean(a.get(5)), VirtualMachinePowerState.valueOf(a.get(6)));
                    break;
                default:
                    throw new IOException("unknown inventory entry: " + b.getKey());
            }
        }
    }

    /**
     * Starts listening on 127.0.0.1 (port 0 picks a free one), over HTTPS if asked, and returns the port.
     */
    public int start(int port, boolean https) throws IOException {
        InetSocketAddress at = new InetSocketAddress("127.0.0.1", port);
        if (https) {
            HttpsServer s = HttpsServer.create(at, 0);
            s.setHttpsConfigurator(new HttpsConfigurator(selfSigned()));
            server = s;
        } else {
            server = HttpServer.create(at, 0);
        }
        server.createContext("/sdk", this::handle);
        server.createContext("/folder", this::file);
        // a wait for updates holds its request open: serve the others beside it
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "vcenter-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    public int start(int port) throws IOException {
        return start(port, false);
    }

    // a new key and a self-signed certificate for 127.0.0.1
    private static SSLContext selfSigned() throws IOException {
        try {
            KeyPair kp = KeyPairGenerator.getInstance("EC").generateKeyPair();
            X500Name name = new X500Name("CN=127.0.0.1");
            long now = System.currentTimeMillis();
            Certificate cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
                    BigInteger.valueOf(now), new Date(now - 60000), new Date(now + 86400000L), name, kp.getPublic())
                    .build(new JcaContentSignerBuilder("SHA256withECDSA").build(kp.getPrivate())));
            char[] pw = "vcenter".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ks.setKeyEntry("vcenter", kp.getPrivate(), pw, new Certificate[]{cert});
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    @Override
    public boolean stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        return true;
    }

    // ---- the inventory ----

    private Mo add(String type, String val, String parent, String name) {
        Mo mo = new Mo(type, val);
        if (parent != null) {
            mo.p.put("parent", inventory.get(parent).mor());
        }
        if (name != null) {
            mo.p.put("name", name);
        }
        inventory.put(val, mo);
        return mo;
    }

    /** A datacenter with its VM, host, datastore and network folders (val-vm, val-host...). */
    public void datacenter(String val, String name) {
        Mo dc = add("Datacenter", val, ROOT, name);
        for (String folder : new String[]{"vm", "host", "datastore", "network"}) {
            dc.p.put(folder + "Folder", add("Folder", val + "-" + folder, val, folder).mor());
        }
    }

    /** A cluster in the datacenter's host folder, with its root resource pool (val-rp), which the cluster owns. */
    public void cluster(String val, String datacenter, String name) {
        Mo cluster = add("ClusterComputeResource", val, datacenter + "-host", name);
        cluster.p.put("resourcePool", add("ResourcePool", val + "-rp", val, "Resources").mor());
        inventory.get(val + "-rp").p.put("owner", cluster.mor());
    }

    /** A child resource pool of a pool (a cluster's root pool is cluster-val-rp), with default allocations. */
    public void resourcePool(String val, String parent, String name) {
        ResourceConfigSpec spec = new ResourceConfigSpec();
        spec.setCpuAllocation(allocation(4000));
        spec.setMemoryAllocation(allocation(163840));
        add("ResourcePool", val, parent, name).p.put("config", spec);
    }

    private static ResourceAllocationInfo allocation(int shares) {
        ResourceAllocationInfo a = new ResourceAllocationInfo();
        a.setShares(new SharesInfo());
        a.getShares().setLevel(SharesLevel.normal);
        a.getShares().setShares(shares);
        a.setLimit(-1L);
        a.setReservation(0L);
        a.setExpandableReservation(true);
        return a;
    }

    /** A distributed virtual switch in the datacenter's network folder. */
    public void dvSwitch(String val, String datacenter, String name) {
        add("VmwareDistributedVirtualSwitch", val, datacenter + "-network", name).p.put("uuid", UUID.nameUUIDFromBytes(val.getBytes()).toString());
    }

    public void host(String val, String cluster, String name, String version) {
        host(val, cluster, name, version, null);
    }

    /** A connected ESX host in the cluster, of the given ESXi version, with its management address on vmk0 if one is given. */
    public void host(String val, String cluster, String name, String version, String managementIp) {
        Mo h = add("HostSystem", val, cluster, name);
        HostRuntimeInfo rt = new HostRuntimeInfo();
        rt.setConnectionState(HostSystemConnectionState.connected);
        rt.setPowerState(HostSystemPowerState.poweredOn);
        h.p.put("runtime", rt);
        HostConfigInfo config = new HostConfigInfo();
        config.setProduct(new AboutInfo());
        config.getProduct().setVersion(version);
        config.setNetwork(new HostNetworkInfo());
        if (managementIp != null) {
            HostVirtualNic nic = new HostVirtualNic();
            nic.setDevice("vmk0");
            nic.setKey("key-vim.host.VirtualNic-vmk0");
            nic.setSpec(new HostVirtualNicSpec());
            nic.getSpec().setIp(new HostIpConfig());
            nic.getSpec().getIp().setDhcp(false);
            nic.getSpec().getIp().setIpAddress(managementIp);
            config.getNetwork().setVnic(new HostVirtualNic[]{nic});
        }
        h.p.put("config", config);
        HostConfigManager managers = new HostConfigManager();
        managers.setNetworkSystem(add("HostNetworkSystem", val + "-network", val, null).mor());
        managers.setDateTimeSystem(add("HostDateTimeSystem", val + "-time", val, null).mor());
        managers.setVirtualNicManager(add("HostVirtualNicManager", val + "-vnic", val, null).mor());
        Mo fw = add("HostFirewallSystem", val + "-firewall", val, null);
        HostFirewallInfo fwInfo = new HostFirewallInfo();
        fwInfo.setRuleset(Stream.of("vncServer", "gdbServer").map(key -> {
            HostFirewallRuleset r = new HostFirewallRuleset();
            r.setKey(key);
            r.setLabel(key);
            return r;
        }).toArray(HostFirewallRuleset[]::new));
        fw.p.put("firewallInfo", fwInfo);
        managers.setFirewallSystem(fw.mor());
        HostListSummary summary = new HostListSummary();
        summary.setHardware(new HostHardwareSummary());
        // Every host built here reports the same fixed hardware, whatever its name or version: 64
        // GiB (64 << 30 bytes), 2 packages, 16 cores and 32 threads at 2400 MHz, with no memory in
        // use.
        summary.getHardware().setMemorySize(64L << 30);
        summary.getHardware().setNumCpuPkgs((short) 2);
        summary.getHardware().setNumCpuCores((short) 16);
        summary.getHardware().setNumCpuThreads((short) 32);
        summary.getHardware().setCpuMhz(2400);
        summary.setQuickStats(new HostListSummaryQuickStats());
        summary.getQuickStats().setOverallMemoryUsage(0);
        h.p.put("summary", summary);
        h.p.put("configManager", managers);
    }

    /** Puts the host in maintenance mode, as done on vCenter itself. */
    public void maintenance(String host) {
        ((HostRuntimeInfo) inventory.get(host).p.get("runtime")).setInMaintenanceMode(true);
    }

    public void datastore(String val, String datacenter, String name, long capacity) {
        DatastoreSummary s = new DatastoreSummary();
        s.setDatastore(XmlGen.createMOR("Datastore", val));
        s.setName(name);
        s.setCapacity(capacity);
        s.setFreeSpace(capacity);
        s.setAccessible(true);
        s.setType("VMFS");
        Mo ds = add("Datastore", val, datacenter + "-datastore", name);
        ds.p.put("summary", s);
        ds.p.put("browser", add("HostDatastoreBrowser", val + "-browser", null, null).mor());
    }

    /** A disk file on a datastore, by its datastore path ("[datastore] folder/file"), and its size. */
    public void file(String path, long size) {
        files.put(path, size);
    }

    public boolean hasFile(String path) {
        return files.containsKey(path);
    }

    public void network(String val, String datacenter, String name) {
        add("Network", val, datacenter + "-network", name);
    }

    /**
     * A VM (or template) in that power state on the host, in its datacenter's VM folder, with one SCSI
     * controller and its disk on the datastore, tagged with the management server's VM uuid.
     */
    public void vm(String val, String host, String datastore, String name, String vmUuid, boolean template,
                   VirtualMachinePowerState state) {
        Mo h = inventory.get(host);
        String dc = datacenterOf(h);
        Mo vm = add("VirtualMachine", val, dc + "-vm", name);
        VirtualMachineConfigInfo c = new VirtualMachineConfigInfo();
        c.setName(name);
        c.setTemplate(template);
        c.setInstanceUuid(UUID.nameUUIDFromBytes(val.getBytes()).toString());
        c.setUuid(c.getInstanceUuid());
        String ds = (String) inventory.get(datastore).p.get("name");
        c.setFiles(new VirtualMachineFileInfo());
        c.getFiles().setVmPathName(vmPathName(ds, name, template));
        c.setHardware(new VirtualHardware());
        // Every VM built here gets the same fixed hardware: 1 CPU, 1 core per socket, 1024 MB of
        // memory, and one disk of 1 << 20 KB (1 GiB).
        c.getHardware().setNumCPU(1);
        c.getHardware().setNumCoresPerSocket(1);
        c.getHardware().setMemoryMB(1024);
        VirtualLsiLogicController scsi = new VirtualLsiLogicController();
        scsi.setKey(1000);
        scsi.setBusNumber(0);
        scsi.setDeviceInfo(new Description());
        scsi.getDeviceInfo().setLabel("SCSI Controller 0");
        scsi.getDeviceInfo().setSummary("LSI Logic");
        VirtualDisk disk = new VirtualDisk();
        disk.setKey(2000);
        disk.setControllerKey(1000);
        disk.setUnitNumber(0);
        disk.setCapacityInKB(1L << 20);
        disk.setDeviceInfo(new Description());
        disk.getDeviceInfo().setLabel("Hard disk 1");
        VirtualDiskFlatVer2BackingInfo b = new VirtualDiskFlatVer2BackingInfo();
        b.setFileName(String.format("[%s] %s/%s.vmdk", ds, name, name));
        b.setDiskMode("persistent");
        b.setDatastore(XmlGen.createMOR("Datastore", datastore));
        b.setUuid(UUID.randomUUID().toString());
        disk.setBacking(b);
        files.put(b.getFileName(), 1L << 30);
        c.getHardware().setDevice(new VirtualDevice[]{scsi, disk});
        c.setExtraConfig(new OptionValue[0]);
        vm.p.put("config", c);
        VirtualMachineRuntimeInfo rt = new VirtualMachineRuntimeInfo();
        rt.setPowerState(state);
        rt.setConnectionState(VirtualMachineConnectionState.connected);
        rt.setHost(h.mor());
        vm.p.put("runtime", rt);
        vm.p.put("guest", new GuestInfo());
        vm.p.put("resourcePool", XmlGen.createMOR("ResourcePool", ((ManagedObjectReference) h.p.get("parent")).getVal() + "-rp"));
        vm.p.put("datastore", new ManagedObjectReference[]{XmlGen.createMOR("Datastore", datastore)});
        if (vmUuid != null) {
            setField(vm, addCustomFieldDef("zs.vm.uuid", "VirtualMachine").getKey(), vmUuid);
        }
    }

    private static String vmPathName(String datastore, String name, boolean template) {
        return String.format("[%s] %s/%s.%s", datastore, name, name, template ? "vmtx" : "vmx");
    }

    /** The VM with that name, null when vCenter has none: what the tests check the calls did. */
    public VirtualMachineConfigInfo vmConfig(String name) {
        Mo vm = vmByName(name);
        return vm == null ? null : (VirtualMachineConfigInfo) vm.p.get("config");
    }

    public VirtualMachineRuntimeInfo vmRuntime(String name) {
        Mo vm = vmByName(name);
        return vm == null ? null : (VirtualMachineRuntimeInfo) vm.p.get("runtime");
    }

    private Mo vmByName(String name) {
        return inventory.values().stream().filter(m -> m.type.equals("VirtualMachine") && name.equals(m.p.get("name")))
                .findFirst().orElse(null);
    }

    private String datacenterOf(Mo mo) {
        while (!mo.type.equals("Datacenter")) {
            mo = inventory.get(((ManagedObjectReference) mo.p.get("parent")).getVal());
        }
        return mo.val;
    }

    private boolean under(Mo mo, Mo ancestor) {
        for (Object p = mo.p.get("parent"); p != null; p = inventory.get(((ManagedObjectReference) p).getVal()).p.get("parent")) {
            if (((ManagedObjectReference) p).getVal().equals(ancestor.val)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isA(String type, String wanted) {
        try {
            return Class.forName("com.vmware.vim25.mo." + wanted).isAssignableFrom(Class.forName("com.vmware.vim25.mo." + type));
        } catch (ClassNotFoundException e) {
            return type.equals(wanted);
        }
    }

    private Mo mo(Element arg) {
        Mo mo = arg == null ? null : inventory.get(arg.getTextTrim());
        if (mo == null) {
            throw new Fault("ManagedObjectNotFound", "The object has already been deleted or has not been completely created");
        }
        return mo;
    }

    // a host's VMs and a cluster's hosts follow from the VMs' runtime host and the hosts' parent
    private Object property(Mo mo, String path) throws Exception {
        String[] names = path.split("\\.");
        Object v;
        if (mo.type.equals("HostSystem") && names[0].equals("vm")) {
            v = inventory.values().stream().filter(m -> m.type.equals("VirtualMachine")
                    && ((VirtualMachineRuntimeInfo) m.p.get("runtime")).getHost().getVal().equals(mo.val))
                    .map(Mo::mor).toArray(ManagedObjectReference[]::new);
        } else if (mo.type.equals("ClusterComputeResource") && names[0].equals("host")) {
            v = inventory.values().stream().filter(m -> m.type.equals("HostSystem") && under(m, mo))
                    .map(Mo::mor).toArray(ManagedObjectReference[]::new);
        } else if (mo.type.equals("Folder") && names[0].equals("childEntity")) {
            v = children(mo, "ManagedEntity");
        } else if (mo.type.equals("ResourcePool") && names[0].equals("resourcePool")) {
            v = children(mo, "ResourcePool");
        } else if (!mo.type.equals("VirtualMachine") && (names[0].equals("datastore") || names[0].equals("network"))) {
            // every datastore and network of the datacenter is reachable from its clusters and hosts
            Mo dc = inventory.get(datacenterOf(mo));
            v = children(inventory.get(dc.val + "-" + names[0]), Character.toUpperCase(names[0].charAt(0)) + names[0].substring(1));
        } else if (mo.type.equals("HostNetworkSystem") && names[0].equals("networkInfo")) {
            // each network of the datacenter is a port group of the host's standard switch
            HostNetworkInfo info = new HostNetworkInfo();
            info.setPortgroup(Stream.of(children(inventory.get(datacenterOf(mo) + "-network"), "Network")).map(n -> {
                HostPortGroup pg = new HostPortGroup();
                pg.setSpec(new HostPortGroupSpec());
                pg.getSpec().setName((String) inventory.get(n.getVal()).p.get("name"));
                pg.getSpec().setVswitchName("vSwitch0");
                return pg;
            }).toArray(HostPortGroup[]::new));
            v = info;
        } else if (mo.type.equals("VirtualMachine") && names[0].equals("storage")) {
            VirtualMachineUsageOnDatastore u = new VirtualMachineUsageOnDatastore();
            u.setDatastore(((ManagedObjectReference[]) mo.p.get("datastore"))[0]);
            u.setCommitted(disks(mo).mapToLong(d -> d.getCapacityInKB() * 1024).sum());
            u.setUnshared(u.getCommitted());
            VirtualMachineStorageInfo info = new VirtualMachineStorageInfo();
            info.setPerDatastoreUsage(new VirtualMachineUsageOnDatastore[]{u});
            v = info;
        } else {
            v = mo.p.get(names[0]);
        }
        for (int i = 1; i < names.length && v != null; i++) {
            v = getter(v, names[i]);
        }
        return v;
    }

    private ManagedObjectReference[] children(Mo parent, String type) {
        return inventory.values().stream().filter(m -> isA(m.type, type) && m.p.get("parent") != null
                && ((ManagedObjectReference) m.p.get("parent")).getVal().equals(parent.val)).map(Mo::mor).toArray(ManagedObjectReference[]::new);
    }

    private static Stream<VirtualDisk> disks(Mo vm) {
        return Stream.of(((VirtualMachineConfigInfo) vm.p.get("config")).getHardware().getDevice())
                .filter(d -> d instanceof VirtualDisk).map(d -> (VirtualDisk) d);
    }

    private static String fileOf(VirtualDevice d) {
        return d.getBacking() instanceof VirtualDeviceFileBackingInfo ? ((VirtualDeviceFileBackingInfo) d.getBacking()).getFileName() : null;
    }

    private static Object getter(Object o, String name) throws Exception {
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String prefix : new String[]{"get", "is"}) {
            try {
                return o.getClass().getMethod(prefix + cap).invoke(o);
            } catch (NoSuchMethodException ignored) {
                // try the next form
            }
        }
        return null;
    }

    // vim25 sends a property that is an array as one ArrayOfX value, and an enum value with its
    // type (marked here, typed in the answer)
    private static Object wrap(Object v) throws Exception {
        if (v instanceof Enum) {
            return "@enum:" + v.getClass().getSimpleName() + ":" + v + "@";
        }
        if (v == null || !v.getClass().isArray()) {
            return v;
        }
        String simple = v.getClass().getComponentType().getSimpleName();
        Class<?> c = Class.forName("com.vmware.vim25.ArrayOf" + Character.toUpperCase(simple.charAt(0)) + simple.substring(1));
        Object a = c.getConstructor().newInstance();
        c.getMethod("set" + Character.toUpperCase(simple.charAt(0)) + simple.substring(1), v.getClass()).invoke(a, v);
        return a;
    }

    private ObjectContent[] retrieve(PropertyFilterSpec[] specs) throws Exception {
        List<ObjectContent> res = new ArrayList<>();
        for (PropertyFilterSpec spec : specs) {
            for (ObjectSpec os : spec.getObjectSet()) {
                Mo start = inventory.get(os.getObj().getVal());
                if (start == null) {
                    throw new Fault("ManagedObjectNotFound", "The object has already been deleted or has not been completely created");
                }
                // a traversal reaches every object below the start
                List<Mo> found = new ArrayList<>();
                if (!Boolean.TRUE.equals(os.getSkip())) {
                    found.add(start);
                }
                // The select set's traversal specs are not followed here, so any non-empty select
                // set reaches everything below the start; vCenter reaches only the objects those
                // specs' paths lead to.
                if (os.getSelectSet() != null && os.getSelectSet().length > 0) {
                    // a container view's objects are those of its types below its container
                    Mo below = start.type.equals("ContainerView") ? inventory.get((String) start.p.get("container")) : start;
                    inventory.values().stream().filter(m -> under(m, below) && (!start.type.equals("ContainerView")
                            || Stream.of((String[]) start.p.get("types")).anyMatch(t -> isA(m.type, t)))).forEach(found::add);
                }
                for (Mo m : found) {
                    for (PropertySpec ps : spec.getPropSet()) {
                        if (!isA(m.type, ps.getType())) {
                            continue;
                        }
                        List<DynamicProperty> props = new ArrayList<>();
                        List<String> paths = Boolean.TRUE.equals(ps.getAll()) || ps.getPathSet() == null
                                ? new ArrayList<>(m.p.keySet()) : Arrays.asList(ps.getPathSet());
                        for (String path : paths) {
                            Object v = property(m, path);
                            // A path that the object lacks, or that cannot be reached, is left out
                            // of the answer here; vCenter answers a property path that the type
                            // does not have with an InvalidProperty fault.
                            if (v != null) {
                                DynamicProperty dp = new DynamicProperty();
                                dp.setName(path);
                                dp.setVal(wrap(v));
                                props.add(dp);
                            }
                        }
                        ObjectContent oc = new ObjectContent();
                        oc.setObj(m.mor());
                        oc.setPropSet(props.toArray(new DynamicProperty[0]));
                        res.add(oc);
                        break;
                    }
                }
            }
        }
        return res.toArray(new ObjectContent[0]);
    }

    // ---- the calls that change the inventory ----

    private CustomFieldDef addCustomFieldDef(String name, String moType) {
        Mo cfm = inventory.get("CustomFieldsManager");
        CustomFieldDef[] fields = (CustomFieldDef[]) cfm.p.get("field");
        for (CustomFieldDef f : fields) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        CustomFieldDef def = new CustomFieldDef();
        def.setKey(fields.length + 100);
        def.setName(name);
        def.setType("string");
        def.setManagedObjectType(moType);
        cfm.p.put("field", Stream.concat(Stream.of(fields), Stream.of(def)).toArray(CustomFieldDef[]::new));
        return def;
    }

    private static void setField(Mo entity, int key, String value) {
        CustomFieldStringValue v = new CustomFieldStringValue();
        v.setKey(key);
        v.setValue(value);
        CustomFieldValue[] old = (CustomFieldValue[]) entity.p.getOrDefault("customValue", new CustomFieldValue[0]);
        entity.p.put("customValue", Stream.concat(Stream.of(old).filter(o -> o.getKey() != key), Stream.of(v))
                .toArray(CustomFieldValue[]::new));
    }

    private ManagedObjectReference task(Mo entity, Object result, String error) {
        // The error carries a plain InvalidState fault whatever went wrong; vCenter names the
        // exact subtype, such as InvalidPowerState when the VM's power state does not allow the
        // operation.
        return task(entity, result, error, new InvalidState());
    }

    private ManagedObjectReference task(Mo entity, Object result, String error, MethodFault fault) {
        TaskInfo info = new TaskInfo();
        Mo t = new Mo("Task", "task-" + seq.incrementAndGet());
        info.setKey(t.val);
        info.setTask(t.mor());
        info.setEntity(entity.mor());
        info.setQueueTime(Calendar.getInstance());
        info.setState(error == null ? TaskInfoState.success : TaskInfoState.error);
        info.setResult(result);
        if (error != null) {
            info.setError(new LocalizedMethodFault());
            info.getError().setFault(fault);
            info.getError().setLocalizedMessage(error);
        }
        t.p.put("info", info);
        inventory.put(t.val, t);
        return t.mor();
    }

    private static VirtualMachineRuntimeInfo runtime(Mo vm) {
        return (VirtualMachineRuntimeInfo) vm.p.get("runtime");
    }

    /** A power state change, as made on vCenter itself; the waits for updates see it. */
    public void power(String vmName, VirtualMachinePowerState state) {
        setPower(vmByName(vmName), state);
    }

    private synchronized void setPower(Mo vm, VirtualMachinePowerState state) {
        runtime(vm).setPowerState(state);
        version++;
        notifyAll();
    }

    // the first wait (version "") answers the filters' current values; a later one waits for a
    // power change (up to the wait's limit, else 10 s) and answers them again
    private synchronized UpdateSet waitForUpdates(String since, WaitOptions options) throws Exception {
        long end = System.currentTimeMillis() + 1000L * (options != null && options.getMaxWaitSeconds() != null ? options.getMaxWaitSeconds() : 10);
        while (!since.isEmpty() && since.equals(String.valueOf(version)) && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        if (since.equals(String.valueOf(version))) {
            return null;
        }
        // Each filter's whole current values come back as modify changes, and vCenter sends only
        // the properties that changed. Only a power change moves the version here, so a
        // reconfigure, migration, clone or destroy wakes no wait.
        List<PropertyFilterUpdate> updates = new ArrayList<>();
        for (Mo f : inventory.values().stream().filter(m -> m.type.equals("PropertyFilter")).toArray(Mo[]::new)) {
            PropertyFilterUpdate u = new PropertyFilterUpdate();
            u.setFilter(f.mor());
            u.setObjectSet(Stream.of(retrieve(new PropertyFilterSpec[]{(PropertyFilterSpec) f.p.get("spec")})).map(oc -> {
                ObjectUpdate ou = new ObjectUpdate();
                ou.setKind(ObjectUpdateKind.modify);
                ou.setObj(oc.getObj());
                ou.setChangeSet(Stream.of(oc.getPropSet()).map(dp -> {
                    PropertyChange c = new PropertyChange();
                    c.setName(dp.getName());
                    c.setOp(PropertyChangeOp.assign);
                    c.setVal(dp.getVal());
                    return c;
                }).toArray(PropertyChange[]::new));
                return ou;
            }).toArray(ObjectUpdate[]::new));
            updates.add(u);
        }
        UpdateSet set = new UpdateSet();
        set.setVersion(String.valueOf(version));
        set.setFilterSet(updates.toArray(new PropertyFilterUpdate[0]));
        return set;
    }

    // a power operation that the VM's current power state does not allow fails, as in vCenter
    private ManagedObjectReference power(Mo vm, VirtualMachinePowerState to, VirtualMachinePowerState... from) {
        VirtualMachinePowerState now = runtime(vm).getPowerState();
        if (!Arrays.asList(from).contains(now)) {
            return task(vm, null, "The attempted operation cannot be performed in the current state (" + now + ").");
        }
        setPower(vm, to);
        return task(vm, null, null);
    }

    private void reconfig(Mo vm, VirtualMachineConfigSpec spec) {
        VirtualMachineConfigInfo c = (VirtualMachineConfigInfo) vm.p.get("config");
        if (spec.getName() != null) {
            c.setName(spec.getName());
            vm.p.put("name", spec.getName());
        }
        if (spec.getNumCPUs() != null) {
            c.getHardware().setNumCPU(spec.getNumCPUs());
        }
        if (spec.getNumCoresPerSocket() != null) {
            c.getHardware().setNumCoresPerSocket(spec.getNumCoresPerSocket());
        }
        if (spec.getMemoryMB() != null) {
            c.getHardware().setMemoryMB(spec.getMemoryMB().intValue());
        }
        if (spec.getExtraConfig() != null) {
            Map<String, OptionValue> extra = new HashMap<>();
            Stream.of(c.getExtraConfig()).forEach(o -> extra.put(o.getKey(), o));
            Stream.of(spec.getExtraConfig()).forEach(o -> extra.put(o.getKey(), o));
            c.setExtraConfig(extra.values().toArray(new OptionValue[0]));
        }
        if (spec.getDeviceChange() != null) {
            List<VirtualDevice> devices = new ArrayList<>(Arrays.asList(c.getHardware().getDevice()));
            for (VirtualDeviceConfigSpec d : spec.getDeviceChange()) {
                devices.removeIf(old -> old.getKey() == d.getDevice().getKey());
                if (d.getOperation() != VirtualDeviceConfigSpecOperation.remove) {
                    devices.add(d.getDevice());
                }
                // a disk added with its file name only gets the datastore that the name gives and its label, as vCenter does
                if (d.getOperation() == VirtualDeviceConfigSpecOperation.add && d.getDevice() instanceof VirtualDisk) {
                    VirtualDeviceFileBackingInfo b = (VirtualDeviceFileBackingInfo) d.getDevice().getBacking();
                    if (b.getDatastore() == null) {
                        b.setDatastore(inventory.values().stream().filter(m -> m.type.equals("Datastore") && b.getFileName().startsWith("[" + m.p.get("name") + "]"))
                                .map(Mo::mor).findFirst().orElse(null));
                    }
                    if (d.getDevice().getDeviceInfo() == null) {
                        d.getDevice().setDeviceInfo(new Description());
                        d.getDevice().getDeviceInfo().setLabel("Hard disk " + devices.stream().filter(x -> x instanceof VirtualDisk).count());
                    }
                }
                // a disk that comes without a uuid takes its own (the stand-in keeps none in a disk file)
                if (d.getDevice().getBacking() instanceof VirtualDiskFlatVer2BackingInfo && ((VirtualDiskFlatVer2BackingInfo) d.getDevice().getBacking()).getUuid() == null) {
                    ((VirtualDiskFlatVer2BackingInfo) d.getDevice().getBacking()).setUuid(UUID.randomUUID().toString());
                }
                if (d.getFileOperation() == VirtualDeviceConfigSpecFileOperation.create) {
                    files.put(fileOf(d.getDevice()), ((VirtualDisk) d.getDevice()).getCapacityInKB() * 1024);
                }
            }
            c.getHardware().setDevice(devices.toArray(new VirtualDevice[0]));
        }
    }

    private Object call(String method, Element m) throws Exception {
        Element self = m.element("_this");
        switch (method) {
            case "Login":
                if (!userName.equals(m.elementText("userName")) || !password.equals(m.elementText("password"))) {
                    throw new Fault("InvalidLogin", "Cannot complete login due to an incorrect user name or password.");
                }
                UserSession s = new UserSession();
                s.setKey(UUID.randomUUID().toString());
                s.setUserName(userName);
                s.setFullName(userName);
                s.setLoginTime(Calendar.getInstance());
                s.setLastActiveTime(s.getLoginTime());
                s.setLocale("en");
                s.setMessageLocale("en");
                inventory.get("SessionManager").p.put("currentSession", s);
                return s;
            case "SessionIsActive":
                // Any session counts as active here, whatever session id and user the call names;
                // vCenter answers true only for a session that is logged in.
                return Boolean.TRUE;
            // These three calls have no effect here. A logout ends no session, since no session is
            // tracked. QueryOptions gives no values, where vCenter returns the settings that match
            // the name asked for.
            case "Logout":
            case "SetLocale":
            case "QueryOptions":
                return null;
            case "RetrieveProperties":
                return retrieve(specs(m));
            case "RetrievePropertiesEx":
                RetrieveResult r = new RetrieveResult();
                r.setObjects(retrieve(specs(m)));
                // The retrieve options are not read, so every object comes back in one answer with
                // no token; vCenter may split a large result and give a token for
                // ContinueRetrievePropertiesEx.
                return r.getObjects().length == 0 ? null : r;
            case "AddCustomFieldDef":
                // A name that is already defined gives back its existing definition here; vCenter
                // refuses it with DuplicateName.
                return addCustomFieldDef(m.elementText("name"), m.elementText("moType"));
            case "SetField":
                setField(mo(m.element("entity")), Integer.parseInt(m.elementText("key")), m.elementText("value"));
                return null;
            case "PowerOnVM_Task":
                Mo vm = mo(self);
                if (m.element("host") != null) {
                    runtime(vm).setHost(mo(m.element("host")).mor());
                }
                return power(vm, VirtualMachinePowerState.poweredOn, VirtualMachinePowerState.poweredOff, VirtualMachinePowerState.suspended);
            case "PowerOffVM_Task":
                return power(mo(self), VirtualMachinePowerState.poweredOff, VirtualMachinePowerState.poweredOn, VirtualMachinePowerState.suspended);
            case "SuspendVM_Task":
                return power(mo(self), VirtualMachinePowerState.suspended, VirtualMachinePowerState.poweredOn);
            case "ShutdownGuest":
                // Here the VM powers off at once and needs no guest tools. In vCenter the call
                // only asks the guest to shut down and returns before it has. It fails with
                // ToolsUnavailable when the tools are not running.
                if (runtime(mo(self)).getPowerState() != VirtualMachinePowerState.poweredOn) {
                    throw new Fault("InvalidPowerState", "The attempted operation cannot be performed in the current state.");
                }
                setPower(mo(self), VirtualMachinePowerState.poweredOff);
                return null;
            case "ReconfigVM_Task":
                // The changes are applied in every power state here; vCenter refuses, for example,
                // a CPU or memory change on a running VM that has no hot add enabled.
                reconfig(mo(self), arg(m.element("spec"), VirtualMachineConfigSpec.class));
                return task(mo(self), null, null);
            case "MigrateVM_Task":
                vm = mo(self);
                // The move is made with no check that the host, the pool or the VM's state allow
                // it; vCenter checks compatibility and can fail the task.
                runtime(vm).setHost(mo(m.element("host")).mor());
                if (m.element("pool") != null) {
                    vm.p.put("resourcePool", mo(m.element("pool")).mor());
                }
                return task(vm, null, null);
            case "CloneVM_Task":
                // A name already used in the folder is not refused here, unlike vCenter, which
                // fails the clone task with DuplicateName.
                return clone(mo(self), mo(m.element("folder")), m.elementText("name"), arg(m.element("spec"), VirtualMachineCloneSpec.class));
            case "Destroy_Task":
                vm = mo(self);
                if (runtime(vm).getPowerState() != VirtualMachinePowerState.poweredOff) {
                    return task(vm, null, "The attempted operation cannot be performed in the current state (" + runtime(vm).getPowerState() + ").");
                }
                inventory.remove(vm.val);
                disks(vm).forEach(d -> files.remove(fileOf(d)));
                return task(vm, null, null);
            case "CreateContainerView":
                // The recursive argument is not read, so the view always holds matching objects at
                // any depth below the container; vCenter with recursive false holds only the
                // container's direct children.
                Mo view = add("ContainerView", "session[view]" + seq.incrementAndGet(), null, null);
                view.p.put("container", mo(m.element("container")).val);
                view.p.put("types", ((List<?>) m.elements("type")).stream().map(e -> ((Element) e).getText()).toArray(String[]::new));
                return view.mor();
            case "CreateFilter":
                Mo filter = add("PropertyFilter", "session[filter]" + seq.incrementAndGet(), null, null);
                filter.p.put("spec", arg(m.element("spec"), PropertyFilterSpec.class));
                return filter.mor();
            case "WaitForUpdatesEx":
                return waitForUpdates(m.elementText("version") == null ? "" : m.elementText("version"),
                        m.element("options") == null ? null : arg(m.element("options"), WaitOptions.class));
            case "EnableRuleset":
                // An id that names no ruleset is passed over without a fault here, where vCenter
                // answers NotFound.
                Stream.of(((HostFirewallInfo) mo(self).p.get("firewallInfo")).getRuleset())
                        .filter(rule -> rule.getKey().equals(m.elementText("id"))).forEach(rule -> rule.setEnabled(true));
                return null;
            case "RefreshFirewall":
                return null;
            case "QueryNetConfig":
                // each VMkernel NIC of the host is a candidate and selected for every NIC type
                HostVirtualNic[] vnics = ((HostConfigInfo) inventory.get(((ManagedObjectReference) mo(self).p.get("parent")).getVal()).p.get("config")).getNetwork().getVnic();
                VirtualNicManagerNetConfig net = new VirtualNicManagerNetConfig();
                net.setNicType(m.elementText("nicType"));
                net.setMultiSelectAllowed(true);
                net.setCandidateVnic(vnics == null ? new HostVirtualNic[0] : vnics);
                net.setSelectedVnic(Stream.of(net.getCandidateVnic()).map(HostVirtualNic::getKey).toArray(String[]::new));
                return net;
            case "AcquireTicket":
                // a web console ticket is given for VMs on ESXi 6.5.0 or later, served at this stand-in's address
                vm = mo(self);
                String esxi = ((HostConfigInfo) inventory.get(runtime(vm).getHost().getVal()).p.get("config")).getProduct().getVersion();
                if (!"webmks".equals(m.elementText("ticketType")) || new VersionComparator(esxi).compare("6.5.0") < 0) {
                    throw new Fault("NotSupported", "Operation not supported by this vCenter");
                }
                VirtualMachineTicket ticket = new VirtualMachineTicket();
                ticket.setTicket(UUID.randomUUID().toString());
                ticket.setCfgFile(((VirtualMachineConfigInfo) vm.p.get("config")).getFiles().getVmPathName());
                ticket.setHost(server.getAddress().getHostString());
                ticket.setPort(server.getAddress().getPort());
                return ticket;
            case "QueryDateTime":
                return Calendar.getInstance();
            case "MakeDirectory":
                // No folder is made or remembered here. Files are kept by their full path alone,
                // so uploads, copies and searches work whether or not a folder was made, where
                // vCenter creates the directory on the datastore.
                return null;
            case "CopyVirtualDisk_Task":
                // The force argument is not read, and a file already at the destination is
                // replaced; vCenter fails such a copy with FileAlreadyExists unless force is set.
                if (!files.containsKey(m.elementText("sourceName"))) {
                    return task(mo(self), null, "File " + m.elementText("sourceName") + " was not found", new FileNotFound());
                }
                files.put(m.elementText("destName"), files.get(m.elementText("sourceName")));
                return task(mo(self), null, null);
            case "QueryVirtualDiskUuid":
                // the uuid on the backing of the VM disk whose file it is; another file is not found
                String disk = m.elementText("name");
                return inventory.values().stream().filter(v -> v.type.equals("VirtualMachine") && files.containsKey(disk)).flatMap(VCenterServerStandIn::disks)
                        .filter(d -> disk.equals(fileOf(d)) && d.getBacking() instanceof VirtualDiskFlatVer2BackingInfo)
                        .map(d -> ((VirtualDiskFlatVer2BackingInfo) d.getBacking()).getUuid()).findFirst()
                        .orElseThrow(() -> new Fault("FileNotFound", "File " + disk + " was not found"));
            case "DeleteVirtualDisk_Task":
                if (files.remove(m.elementText("name")) == null) {
                    return task(mo(self), null, "File " + m.elementText("name") + " was not found", new FileNotFound());
                }
                return task(mo(self), null, null);
            case "SearchDatastore_Task":
                // This plain search also lists files in sub-folders, because search() matches
                // every path under the folder; vCenter's SearchDatastore_Task looks only in the
                // folder itself.
                return task(mo(self), search(m.elementText("datastorePath"), arg(m.element("searchSpec"),
                        HostDatastoreBrowserSearchSpec.class)).getHostDatastoreBrowserSearchResults()[0], null);
            case "SearchDatastoreSubFolders_Task":
                return task(mo(self), search(m.elementText("datastorePath"), arg(m.element("searchSpec"), HostDatastoreBrowserSearchSpec.class)), null);
            default:
                throw new Fault("NotSupported", "Operation not supported by this vCenter");
        }
    }

    // the disk files in the folder and its sub-folders whose names match the spec's patterns
    private ArrayOfHostDatastoreBrowserSearchResults search(String folder, HostDatastoreBrowserSearchSpec spec) {
        List<String> patterns = spec.getMatchPattern() == null ? Collections.singletonList("*") : Arrays.asList(spec.getMatchPattern());
        HostDatastoreBrowserSearchResults r = new HostDatastoreBrowserSearchResults();
        r.setFolderPath(folder);
        r.setFile(files.entrySet().stream().filter(f -> f.getKey().startsWith(folder)
                && patterns.stream().anyMatch(p -> f.getKey().substring(f.getKey().lastIndexOf('/') + 1).matches(p.replace(".", "\\.").replace("*", ".*"))))
                .map(f -> {
                    // Each match is reported as a disk file with its size, whatever query types
                    // and details the spec asks for.
                    VmDiskFileInfo i = new VmDiskFileInfo();
                    i.setPath(f.getKey().substring(folder.length()));
                    i.setFileSize(f.getValue());
                    i.setCapacityKb(f.getValue() / 1024);
                    return i;
                }).toArray(FileInfo[]::new));
        ArrayOfHostDatastoreBrowserSearchResults res = new ArrayOfHostDatastoreBrowserSearchResults();
        res.setHostDatastoreBrowserSearchResults(new HostDatastoreBrowserSearchResults[]{r});
        return res;
    }

    // the clone copies the source's hardware, each disk with a copy of its file in the clone's folder, and its
    // extra config, then takes the spec's config and location
    private ManagedObjectReference clone(Mo source, Mo folder, String name, VirtualMachineCloneSpec spec) {
        Mo vm = add("VirtualMachine", "vm-" + seq.incrementAndGet(), folder.val, name);
        VirtualMachineConfigInfo from = (VirtualMachineConfigInfo) source.p.get("config");
        VirtualMachineConfigInfo c = new VirtualMachineConfigInfo();
        c.setName(name);
        c.setTemplate(spec.isTemplate());
        c.setInstanceUuid(UUID.randomUUID().toString());
        c.setUuid(c.getInstanceUuid());
        c.setHardware(new VirtualHardware());
        c.getHardware().setNumCPU(from.getHardware().getNumCPU());
        c.getHardware().setNumCoresPerSocket(from.getHardware().getNumCoresPerSocket());
        c.getHardware().setMemoryMB(from.getHardware().getMemoryMB());
        VirtualMachineRelocateSpec loc = spec.getLocation();
        vm.p.put("datastore", loc != null && loc.getDatastore() != null
                ? new ManagedObjectReference[]{loc.getDatastore()} : source.p.get("datastore"));
        ManagedObjectReference ds = ((ManagedObjectReference[]) vm.p.get("datastore"))[0];
        AtomicInteger disk = new AtomicInteger();
        c.getHardware().setDevice(Stream.of(from.getHardware().getDevice())
                .map(d -> d instanceof VirtualDisk ? copy((VirtualDisk) d, ds, name, disk.getAndIncrement()) : d).toArray(VirtualDevice[]::new));
        c.setExtraConfig(from.getExtraConfig().clone());
        vm.p.put("config", c);
        if (spec.getConfig() != null) {
            reconfig(vm, spec.getConfig());
        }
        VirtualMachineRuntimeInfo rt = new VirtualMachineRuntimeInfo();
        rt.setConnectionState(VirtualMachineConnectionState.connected);
        rt.setPowerState(spec.isPowerOn() ? VirtualMachinePowerState.poweredOn : VirtualMachinePowerState.poweredOff);
        rt.setHost(loc != null && loc.getHost() != null ? loc.getHost() : runtime(source).getHost());
        vm.p.put("runtime", rt);
        vm.p.put("guest", new GuestInfo());
        vm.p.put("resourcePool", loc != null && loc.getPool() != null ? loc.getPool() : source.p.get("resourcePool"));
        c.setFiles(new VirtualMachineFileInfo());
        c.getFiles().setVmPathName(vmPathName((String) inventory.get(ds.getVal()).p.get("name"), c.getName(), c.isTemplate()));
        return task(source, vm.mor(), null);
    }

    // a copy of the disk whose file is a copy of its own, of the same size, on the datastore in the VM's folder:
    // the first disk named as a created VM's disk, the others numbered after it
    private VirtualDisk copy(VirtualDisk d, ManagedObjectReference ds, String name, int n) {
        Gson gson = new Gson();
        VirtualDisk copy = gson.fromJson(gson.toJson(d), VirtualDisk.class);
        VirtualDeviceFileBackingInfo b = (VirtualDeviceFileBackingInfo) gson.fromJson(gson.toJson(d.getBacking()), d.getBacking().getClass());
        b.setFileName(String.format("[%s] %s/%s%s.vmdk", inventory.get(ds.getVal()).p.get("name"), name, name, n == 0 ? "" : "_" + n));
        b.setDatastore(ds);
        if (b instanceof VirtualDiskFlatVer2BackingInfo) {
            ((VirtualDiskFlatVer2BackingInfo) b).setUuid(UUID.randomUUID().toString());
        }
        copy.setBacking(b);
        files.put(b.getFileName(), files.getOrDefault(fileOf(d), d.getCapacityInKB() * 1024));
        return copy;
    }

    // ---- SOAP ----

    private static final Method FROM_XML;
    private static final Object XML_GEN;

    static {
        try {
            Class<?> dom = Class.forName("com.vmware.vim25.ws.XmlGenDom");
            java.lang.reflect.Constructor<?> c = dom.getDeclaredConstructor();
            c.setAccessible(true);
            XML_GEN = c.newInstance();
            FROM_XML = dom.getDeclaredMethod("fromXml", Class.class, Element.class);
            FROM_XML.setAccessible(true);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private static <T> T arg(Element e, Class<T> type) {
        try {
            return type.cast(FROM_XML.invoke(XML_GEN, type, e));
        } catch (Exception ex) {
            throw new Fault("InvalidRequest", "cannot read " + e.getName() + ": " + ex);
        }
    }

    private static PropertyFilterSpec[] specs(Element m) {
        List<PropertyFilterSpec> specs = new ArrayList<>();
        for (Object e : m.elements("specSet")) {
            specs.add(arg((Element) e, PropertyFilterSpec.class));
        }
        return specs.toArray(new PropertyFilterSpec[0]);
    }

    private static String serviceContent() {
        // The service content is fixed, always naming version and API 6.7 and the same instance
        // uuid. Several of the managers it lists, such as TaskManager or PerfMgr, have no object
        // in the inventory, so property reads on them fail with ManagedObjectNotFound.
        return "<RetrieveServiceContentResponse xmlns=\"urn:vim25\"><returnval>"
                + "<rootFolder type=\"Folder\">" + ROOT + "</rootFolder>"
                + "<propertyCollector type=\"PropertyCollector\">propertyCollector</propertyCollector>"
                + "<viewManager type=\"ViewManager\">ViewManager</viewManager>"
                + "<about><name>VMware vCenter Server</name><fullName>VMware vCenter Server 6.7.0</fullName>"
                + "<vendor>VMware, Inc.</vendor><version>6.7.0</version><build>1</build>"
                + "<localeVersion>INTL</localeVersion><localeBuild>000</localeBuild><osType>linux-x64</osType>"
                + "<productLineId>vpx</productLineId><apiType>VirtualCenter</apiType><apiVersion>6.7</apiVersion>"
                + "<instanceUuid>" + UUID.nameUUIDFromBytes("vcenter".getBytes()) + "</instanceUuid></about>"
                + "<setting type=\"OptionManager\">VpxSettings</setting>"
                + "<userDirectory type=\"UserDirectory\">UserDirectory</userDirectory>"
                + "<sessionManager type=\"SessionManager\">SessionManager</sessionManager>"
                + "<taskManager type=\"TaskManager\">TaskManager</taskManager>"
                + "<eventManager type=\"EventManager\">EventManager</eventManager>"
                + "<customFieldsManager type=\"CustomFieldsManager\">CustomFieldsManager</customFieldsManager>"
                + "<perfManager type=\"PerformanceManager\">PerfMgr</perfManager>"
                + "<licenseManager type=\"LicenseManager\">LicenseManager</licenseManager>"
                + "<virtualDiskManager type=\"VirtualDiskManager\">VirtualDiskManager</virtualDiskManager>"
                + "<fileManager type=\"FileManager\">FileManager</fileManager>"
                + "</returnval></RetrieveServiceContentResponse>";
    }

    // a datastore file (/folder/<path>?dcPath=<datacenter>&dsName=<datastore>): a PUT stores it with
    // the size of the uploaded bytes, a DELETE removes it
    private void file(HttpExchange ex) throws IOException {
        // Only dsName is read, not dcPath, so a datastore is looked up by its name across every
        // datacenter; vCenter looks in the datacenter that dcPath names.
        String ds = URLDecoder.decode(String.valueOf(ex.getRequestURI().getRawQuery()).replaceAll(".*dsName=([^&]*).*", "$1"), StandardCharsets.UTF_8);
        String path = "[" + ds + "] " + ex.getRequestURI().getPath().substring("/folder/".length());
        int code = 200;
        if (inventory.values().stream().noneMatch(m -> m.type.equals("Datastore") && ds.equals(m.p.get("name")))) {
            code = 404;
        } else if (ex.getRequestMethod().equals("PUT")) {
            files.put(path, ex.getRequestBody().transferTo(OutputStream.nullOutputStream()));
        } else if (!ex.getRequestMethod().equals("DELETE") || files.remove(path) == null) {
            code = 404;
        }
        ex.sendResponseHeaders(code, -1);
        ex.close();
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String answer;
        try {
            Element m = (Element) new SAXReader().read(ex.getRequestBody()).getRootElement().element("Body").elements().get(0);
            String method = m.getName();
            if (method.equals("RetrieveServiceContent")) {
                answer = ENVELOPE_HEAD + serviceContent() + ENVELOPE_TAIL;
            } else {
                Object ret = call(method, m);
                if (method.equals("Login")) {
                    // The cookie is never read back, so later calls are answered with or without a
                    // login; vCenter refuses calls made outside a session with NotAuthenticated.
                    ex.getResponseHeaders().add("Set-Cookie", "vmware_soap_session=\"" + UUID.randomUUID() + "\"; Path=/; HttpOnly");
                }
                Argument[] args = ret == null ? new Argument[0] : new Argument[]{new Argument("returnval",
                        ret.getClass().isArray() ? ret.getClass().getComponentType().getSimpleName() + "[]"
                                : ret instanceof Boolean ? "boolean" : ret.getClass().getSimpleName(), ret)};
                // the client reads a reference's first "type" attribute: put the managed object type first
                answer = XmlGen.toXML(method + "Response", args, NS).replaceAll(
                        "xsi:type=\"ManagedObjectReference\" (type=\"\\w+\")", "$1 xsi:type=\"ManagedObjectReference\"")
                        .replaceAll("xsi:type=\"xsd:string\">@enum:(\\w+):(\\w+)@<", "xsi:type=\"$1\">$2<");
            }
        } catch (Exception e) {
            Throwable t = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
            Fault f = t instanceof Fault ? (Fault) t : new Fault("SystemError", String.valueOf(t));
            code = 500;
            answer = ENVELOPE_HEAD + "<soapenv:Fault><faultcode>ServerFaultCode</faultcode><faultstring>" + f.getMessage()
                    + "</faultstring><detail><" + f.type + "Fault xmlns=\"urn:vim25\" xsi:type=\"" + f.type + "\"></"
                    + f.type + "Fault></detail></soapenv:Fault>" + ENVELOPE_TAIL;
        }

        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
