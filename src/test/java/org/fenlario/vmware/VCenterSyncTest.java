package org.fenlario.vmware;

import static com.vmware.vim25.VirtualMachinePowerState.poweredOff;
import static com.vmware.vim25.VirtualMachinePowerState.poweredOn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.util.List;

import com.vmware.vim25.Description;
import com.vmware.vim25.VirtualDeviceConfigSpec;
import com.vmware.vim25.VirtualDeviceConfigSpecFileOperation;
import com.vmware.vim25.VirtualDeviceConfigSpecOperation;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualMachine;
import com.vmware.vim25.ws.XmlGen;

import org.fenlario.TestServer;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.allocator.HostCapacityVO;
import org.fenlario.header.allocator.HostCapacityVO_;
import org.fenlario.header.host.ChangeHostStateMsg;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.cluster.ClusterState;
import org.fenlario.header.vm.CloneVmOnHypervisorMsg;
import org.fenlario.header.vm.VmDirectlyDestroyOnHypervisorMsg;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.vcenter.VCenterServerStandIn;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Adding a vCenter whose inventory the stand-in holds (127.0.0.1:18903) imports it (its VM vm-a too)
 * and connects its hosts, a sync takes what was added on vCenter since, the vCenter's monitor
 * carries power changes made on vCenter to the VM records, a sync drops the volumes of a VM removed
 * on vCenter; deleting its cluster deletes the hosts it brought. The import takes the hosts'
 * management addresses, the child resource pools and the distributed switches that the inventory
 * holds.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class VCenterSyncTest {
    static VCenterServerStandIn vc;
    /**
     * set by the first test from the add's answer; every later test and helper filters on it, so
     * none of them works without that test.
     */
    static String vcUuid;

    @BeforeAll
    static void start() throws Exception {
        vc = ESXHostVmJobsTest.vCenter();
        // host-2 is in maintenance before the add, which is why the import brings in exactly one
        // Maintenance host.
        vc.maintenance("host-2");
        vc.resourcePool("resgroup-2", "resgroup-1", "rp-2");
        vc.start(18903);
        // the same records as VCenterApiTest, whose ZONE the add here goes into.
        TestServer.start("src/test/resources/vmware/records.json");
    }

    @AfterAll
    static void stop() {
        vc.stop();
    }

    static VmInstanceVO vm(String name) {
        // the first VM record with that name, or null when there is none, so tests can assert that
        // a VM is gone.
        List<VmInstanceVO> vms = Q.New(VmInstanceVO.class).eq(VmInstanceAO_.name, name).list();
        return vms.isEmpty() ? null : vms.get(0);
    }

    // a sync answers before it ends (its vCenter Synchronizing), and its hosts take no message until it has
    static TestServer.Answer sync() throws InterruptedException {
        // the loop waits while any vCenter, not just this one, is still Synchronizing.
        TestServer.Answer a = TestServer.call("PUT", "/vcenters/" + vcUuid + "/actions", "{\"syncVCenter\":{}}");
        for (int i = 0; i < 100 && Q.New(VCenterVO.class).eq(VCenterVO_.status, VCenterStatus.Synchronizing).isExists(); i++) {
            Thread.sleep(100);
        }
        // after 100 rounds the answer is returned even if the sync has not ended.
        return a;
    }

    @Test
    @Order(1)
    void addVCenterImportsItsClustersHostsAndVms() {
        TestServer.Answer a = TestServer.call("POST", "/vcenters", "{\"params\":{\"name\":\"vc-full\",\"zoneUuid\":\""
                + VCenterApiTest.ZONE + "\",\"domainName\":\"127.0.0.1\",\"port\":18903,\"https\":false,"
                + "\"username\":\"admin@vsphere.local\",\"password\":\"secret\"}}");
        assertFalse(a.toString().contains("\"error\""), a.toString());
        // the uuid is read from inventory.uuid of the answer and kept for every later test.
        vcUuid = a.json.getAsJsonObject().getAsJsonObject("inventory").get("uuid").getAsString();
        // the imported cluster is listed with its vCenter morval, domain-c1.
        assertTrue(TestServer.call("GET", "/vcenters/clusters", null).toString().contains("\"morval\":\"domain-c1\""));
        // both hosts of the inventory, host-1 and host-2, come in as ESX hosts of this vCenter.
        assertEquals(2L, Q.New(ESXHostVO.class).eq(ESXHostVO_.vCenterUuid, vcUuid).count());
        assertEquals(VmInstanceState.Running, vm("vm-a").getState());
    }

    // the add connects each host it brought: a host in maintenance on vCenter turns Maintenance
    @Test
    @Order(2)
    void addedHostsAreConnected() throws InterruptedException {
        // waits for the add's connection job to put host-2 in Maintenance, then requires exactly
        // one such host.
        for (int i = 0; i < 100 && maintenanceHosts() == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(1L, maintenanceHosts());
    }

    static String host(String morval) {
        // the uuid of this vCenter's host with the given morval, or null when there is none.
        return Q.New(ESXHostVO.class).eq(ESXHostVO_.vCenterUuid, vcUuid).eq(ESXHostVO_.morval, morval).select(ResourceVO_.uuid).findValue();
    }

    // each host connects with the capacity vCenter reports for it
    @Test
    @Order(2)
    void addedHostsConnectWithTheirCapacity() throws InterruptedException {
        Q connected = Q.New(ESXHostVO.class).eq(ESXHostVO_.vCenterUuid, vcUuid).eq(HostAO_.status, HostStatus.Connected);
        // the same query is counted on each round until both hosts are Connected.
        for (int i = 0; i < 100 && connected.count() < 2; i++) {
            Thread.sleep(100);
        }
        assertEquals(2L, connected.count());
        // host-1's total CPU as vCenter reports it.
        assertEquals(32L, Q.New(HostCapacityVO.class).eq(HostCapacityVO_.uuid, host("host-1")).<HostCapacityVO>find().getTotalCpu());
    }

    @Test
    @Order(2)
    void importedHostsCarryTheirManagementIp() {
        // the import stores host-2's management address from the inventory, 127.0.0.2.
        assertEquals("127.0.0.2", Q.New(ESXHostVO.class).eq(ResourceVO_.uuid, host("host-2")).select(HostAO_.managementIp).findValue());
    }

    @Test
    @Order(2)
    void resourcePoolQueryListsTheChildPool() {
        TestServer.Answer a = TestServer.call("GET", "/vcenters/clusters/resourcepools", null);
        assertTrue(a.toString().contains("\"morVal\":\"resgroup-1\""), a.toString());
    }

    @Test
    @Order(2)
    void dvSwitchesOfTheVCenterAreListed() {
        // get(0) throws when the list is empty, so this also requires at least one switch.
        assertEquals("dvs-a", VCenterApiTest.dvSwitches(vcUuid).getInventories().get(0).getDvsName());
    }

    static long maintenanceHosts() {
        return Q.New(ESXHostVO.class).eq(ESXHostVO_.vCenterUuid, vcUuid).eq(HostAO_.state, HostState.Maintenance).count();
    }

    // a vSphere client adds a data disk to it: the sync tags its data volume with the disk's uuid on vCenter
    @Test
    @Order(3)
    void syncTakesAVmAddedOnVCenter() throws Exception {
        // vm-b is made on vCenter after the add, powered off, so only a sync can bring it in.
        vc.vm("vm-33", "host-1", "datastore-1", "vm-b", null, false, poweredOff);
        // a plain vSphere SOAP session of the kind an outside client opens; the last argument
        // turns certificate checks off.
        ServiceInstance si = new ServiceInstance(new URL("http://127.0.0.1:18903/sdk"), "admin@vsphere.local", "secret", true);
        VirtualDiskFlatVer2BackingInfo b = new VirtualDiskFlatVer2BackingInfo();
        b.setFileName("[ds-1] vm-b/vm-b_1.vmdk");
        b.setDiskMode("persistent");
        b.setDatastore(XmlGen.createMOR("Datastore", "datastore-1"));
        VirtualDisk disk = new VirtualDisk();
        // key 2001 on controller 1000 at unit 1; 1L << 21 KB is 2097152 KB, a 2 GiB disk.
        disk.setKey(2001);
        disk.setControllerKey(1000);
        disk.setUnitNumber(1);
        disk.setCapacityInKB(1L << 21);
        disk.setBacking(b);
        disk.setDeviceInfo(new Description());
        disk.getDeviceInfo().setLabel("Hard disk 2");
        VirtualDeviceConfigSpec add = new VirtualDeviceConfigSpec();
        add.setOperation(VirtualDeviceConfigSpecOperation.add);
        // the create file operation makes the vmdk named in the backing.
        add.setFileOperation(VirtualDeviceConfigSpecFileOperation.create);
        add.setDevice(disk);
        VirtualMachineConfigSpec spec = new VirtualMachineConfigSpec();
        spec.setDeviceChange(new VirtualDeviceConfigSpec[]{add});
        // waitForTask blocks until the reconfiguration has finished, so the sync below sees the
        // new disk.
        new VirtualMachine(si.getServerConnection(), XmlGen.createMOR("VirtualMachine", "vm-33")).reconfigVM_Task(spec).waitForTask();
        TestServer.Answer a = sync();
        assertFalse(a.toString().contains("\"error\""), a.toString());
        // the powered-off VM comes in as Stopped.
        assertEquals(VmInstanceState.Stopped, vm("vm-b").getState());
        String volume = Q.New(VolumeVO.class).eq(VolumeAO_.installPath, b.getFileName()).select(ResourceVO_.uuid).findValue();
        // the volume is found by its vmdk path, and its VCENTER_VOLUME tag must hold the uuid
        // vCenter gives that disk.
        assertEquals(si.getVirtualDiskManager().queryVirtualDiskUuid(b.getFileName(), null),
                VolumeSystemTag.VCENTER_VOLUME.getTokenByResourceUuid(volume, VolumeSystemTag.VCENTER_VOLUME_TOKEN));
    }

    // the clone carries its VM uuid on vCenter: the sync adds no second record of it
    @Test
    @Order(3)
    void syncAfterACloneRecordsTheClonesVolume() throws InterruptedException {
        CloneVmOnHypervisorMsg msg = new CloneVmOnHypervisorMsg();
        // the clone is made through host-1's host service from the record of vm-a.
        msg.setHostUuid(host("host-1"));
        msg.setName("vm-a-clone");
        msg.setVmInventory(VmInstanceInventory.valueOf(vm("vm-a")));
        ESXHostVmJobsTest.assertOk(ESXHostVmJobsTest.call(msg, msg.getHostUuid()));
        TestServer.Answer a = sync();
        assertFalse(a.toString().contains("\"error\""), a.toString());
        // one record each for the clone's root volume, known by its .vmx path, and for the clone
        // itself, so the sync added no second one.
        assertEquals(1L, Q.New(VolumeVO.class).eq(VolumeAO_.installPath, "[ds-1] vm-a-clone/vm-a-clone.vmx").count());
        assertEquals(1L, Q.New(VmInstanceVO.class).eq(VmInstanceAO_.name, "vm-a-clone").count());
    }

    // a clone has disks of its own: removed on vCenter, it leaves its source's disk, and the next sync its source's volumes
    @Test
    @Order(3)
    void cloneRemovedOnVCenterLeavesItsSourcesDisk() throws InterruptedException {
        String src = vm("vm-a").getUuid();
        // the path and size of each volume of vm-a, taken before the clone and compared after the
        // sync.
        Q volumes = Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, src).select(VolumeAO_.installPath, VolumeAO_.size);
        List<String> before = volumes.listTuple().stream().map(t -> t.get(0) + " " + t.get(1)).toList();
        // the REST clone with the JustCreate strategy names its copy vm-a-own.
        TestServer.Answer a = TestServer.call("PUT", "/vm-instances/" + src + "/clone", "{\"params\":{\"names\":[\"vm-a-own\"],\"strategy\":\"JustCreate\"}}");
        assertFalse(a.toString().contains("\"error\""), a.toString());
        VmDirectlyDestroyOnHypervisorMsg msg = new VmDirectlyDestroyOnHypervisorMsg();
        msg.setHostUuid(host("host-1"));
        msg.setVmUuid(vm("vm-a-own").getUuid());
        // the clone is destroyed on vCenter directly, which leaves its record for the sync.
        ESXHostVmJobsTest.assertOk(ESXHostVmJobsTest.call(msg, msg.getHostUuid()));
        // vm-a's own disk must survive the clone's removal.
        assertTrue(vc.hasFile("[ds-1] vm-a/vm-a.vmdk"));
        assertFalse(sync().toString().contains("\"error\""));
        // vm-a's volumes come out of the sync with the same paths and sizes, in the same order.
        assertEquals(before, volumes.listTuple().stream().map(t -> t.get(0) + " " + t.get(1)).toList());
    }

    @Test
    @Order(4)
    void powerOffOnVCenterStopsTheVmRecord() throws InterruptedException {
        // the change is made only on vCenter; the loop waits up to about ten seconds for the
        // monitor to carry it to the record.
        vc.power("vm-a", poweredOff);
        for (int i = 0; i < 100 && vm("vm-a").getState() != VmInstanceState.Stopped; i++) {
            Thread.sleep(100);
        }
        assertEquals(VmInstanceState.Stopped, vm("vm-a").getState());
        // vm-c stopped over REST, the next sync records it on host-2 with no last host: a start over REST powers it on there
        String actions = "/vm-instances/" + vm("vm-c").getUuid() + "/actions";
        assertFalse(TestServer.call("PUT", actions, "{\"stopVmInstance\":{}}").toString().contains("\"error\""));
        assertFalse(sync().toString().contains("\"error\""));
        // its vCenter Disabled, the start is refused
        TestServer.call("PUT", "/vcenters/" + vcUuid + "/actions", "{\"updateVCenter\":{\"state\":\"Disabled\"}}");
        assertTrue(TestServer.call("PUT", actions, "{\"startVmInstance\":{}}").toString().contains("VCenter[uuid=" + vcUuid + "] is Disabled"));
        // enabled again, or every later start of a VM of this vCenter would be refused as well.
        TestServer.call("PUT", "/vcenters/" + vcUuid + "/actions", "{\"updateVCenter\":{\"state\":\"Enabled\"}}");
        // host-2 (Maintenance since the import) enabled: a start with no host asked for takes only an enabled, connected host
        ESXHostVmJobsTest.assertOk(ESXHostVmJobsTest.call(hostState("host-2", "enable"), host("host-2")));
        assertFalse(TestServer.call("PUT", actions, "{\"startVmInstance\":{}}").toString().contains("\"error\""));
        // the host on vCenter, the power state on vCenter and the host on the record must all
        // agree on host-2.
        assertEquals(List.of("host-2", poweredOn, host("host-2")),
                List.of(vc.vmRuntime("vm-c").getHost().getVal(), vc.vmRuntime("vm-c").getPowerState(), vm("vm-c").getHostUuid()));
        // stopped and synced again, its host (and last host) host-2 back in maintenance: the start takes host-1 of its cluster
        assertFalse(TestServer.call("PUT", actions, "{\"stopVmInstance\":{}}").toString().contains("\"error\""));
        assertFalse(sync().toString().contains("\"error\""));
        ESXHostVmJobsTest.assertOk(ESXHostVmJobsTest.call(hostState("host-2", "maintain"), host("host-2")));
        assertFalse(TestServer.call("PUT", actions, "{\"startVmInstance\":{}}").toString().contains("\"error\""));
        // the same three values must now agree on host-1.
        assertEquals(List.of("host-1", poweredOn, host("host-1")),
                List.of(vc.vmRuntime("vm-c").getHost().getVal(), vc.vmRuntime("vm-c").getPowerState(), vm("vm-c").getHostUuid()));
    }

    /**
     * builds the state change for the host with this morval; the event is passed as a string,
     * "enable" or "maintain" here.
     */
    static ChangeHostStateMsg hostState(String morval, String event) {
        ChangeHostStateMsg msg = new ChangeHostStateMsg();
        msg.setUuid(host(morval));
        msg.setStateEvent(event);
        return msg;
    }

    // a VM removed on vCenter leaves the records at the next sync, its volumes with it
    @Test
    @Order(5)
    void syncDropsTheVolumesOfAVmRemovedOnVCenter() throws InterruptedException {
        VmInstanceVO vm = vm("vm-a");
        VmDirectlyDestroyOnHypervisorMsg msg = new VmDirectlyDestroyOnHypervisorMsg();
        // any one host of this vCenter; the destroy for vm-a is sent to it.
        msg.setHostUuid(Q.New(ESXHostVO.class).eq(ESXHostVO_.vCenterUuid, vcUuid).select(ResourceVO_.uuid).limit(1).findValue());
        msg.setVmUuid(vm.getUuid());
        // the destroy must succeed, and vm-a's configuration must be gone on vCenter.
        assertTrue(ESXHostVmJobsTest.call(msg, msg.getHostUuid()).isSuccess());
        assertNull(vc.vmConfig("vm-a"));
        TestServer.Answer a = sync();
        assertFalse(a.toString().contains("\"error\""), a.toString());
        // vm was read before the removal, so its uuid still names the volumes to count.
        assertEquals(0L, Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vm.getUuid()).count());
        assertNull(vm("vm-a"));
    }

    // the clone ran on its host, which is its last host: removed on vCenter, it leaves the records at the next sync
    @Test
    @Order(5)
    void syncDropsACloneRemovedOnVCenter() throws InterruptedException {
        VmDirectlyDestroyOnHypervisorMsg msg = new VmDirectlyDestroyOnHypervisorMsg();
        // the clone, made on host-1 by an order 3 test, is destroyed there.
        msg.setHostUuid(host("host-1"));
        msg.setVmUuid(vm("vm-a-clone").getUuid());
        ESXHostVmJobsTest.assertOk(ESXHostVmJobsTest.call(msg, msg.getHostUuid()));
        TestServer.Answer a = sync();
        assertFalse(a.toString().contains("\"error\""), a.toString());
        assertNull(vm("vm-a-clone"));
    }

    // the cluster's deletion cascades to its ESX hosts
    @Test
    @Order(6)
    void deleteClusterDeletesItsHosts() {
        // findValue expects a single cluster of this vCenter; the other order 6 tests delete the
        // clusters they add at their end, so only the imported one is left, whichever test runs
        // first.
        String cluster = Q.New(VCenterClusterVO.class).eq(VCenterClusterVO_.vCenterUuid, vcUuid).select(ResourceVO_.uuid).findValue();
        TestServer.Answer a = TestServer.call("DELETE", "/clusters/" + cluster, null);
        assertFalse(a.toString().contains("\"error\""), a.toString());
        // once the hosts of the other tests' clusters are also deleted, none of this vCenter's
        // hosts may be left.
        assertEquals(0L, Q.New(ESXHostVO.class).eq(ESXHostVO_.vCenterUuid, vcUuid).count());
    }

    // deleting one of its clusters leaves the hosts of its other clusters
    @Test
    @Order(6)
    void deleteClusterKeepsTheHostsOfOtherClusters() {
        // two clusters of one host each, written straight to the database under this vCenter.
        List<String> hosts = List.of(esxHost(vcCluster("cluster-2"), "esx-3"), esxHost(vcCluster("cluster-3"), "esx-4"));
        String cluster = Q.New(HostVO.class).eq(ResourceVO_.uuid, hosts.get(0)).select(HostAO_.clusterUuid).findValue();
        assertFalse(TestServer.call("DELETE", "/clusters/" + cluster, null).toString().contains("\"error\""));
        // the in query is limited to the two hosts, and only the host of the other cluster may
        // remain.
        assertEquals(hosts.subList(1, 2), Q.New(ESXHostVO.class).in(ResourceVO_.uuid, hosts).select(ResourceVO_.uuid).listValues());
        // the second cluster is deleted too, so the host count of deleteClusterDeletesItsHosts
        // finds none of its hosts; this answer is not checked.
        TestServer.call("DELETE", "/clusters/" + Q.New(HostVO.class).eq(ResourceVO_.uuid, hosts.get(1)).select(HostAO_.clusterUuid).findValue(), null);
    }

    // a VM that went from a host of the deleted cluster to a host of another cluster stays
    @Test
    @Order(6)
    void deleteClusterKeepsAVmThatLeftItsHost() {
        // two hosts in separate clusters: the one the VM left and the one it runs on now.
        String from = esxHost(vcCluster("cluster-4"), "esx-5"), to = esxHost(vcCluster("cluster-5"), "esx-6");
        VmInstanceVO vm = new VmInstanceVO();
        vm.setUuid(Platform.getUuid());
        vm.setName("vm-moved");
        vm.setZoneUuid(VCenterApiTest.ZONE);
        vm.setHostUuid(to);
        // the VM's last host is in the cluster to be deleted, and its current host is in the
        // other.
        vm.setLastHostUuid(from);
        vm.setType("UserVm");
        vm.setHypervisorType("ESX");
        vm.setState(VmInstanceState.Running);
        Platform.getComponentLoader().getComponent(DatabaseFacade.class).persist(vm);
        assertFalse(TestServer.call("DELETE", "/clusters/" + Q.New(HostVO.class).eq(ResourceVO_.uuid, from).select(HostAO_.clusterUuid).findValue(), null)
                .toString().contains("\"error\""));
        // the VM must stay, and stay Running.
        assertEquals(VmInstanceState.Running, vm("vm-moved").getState());
        // cleanup, like that of the test before.
        TestServer.call("DELETE", "/clusters/" + Q.New(HostVO.class).eq(ResourceVO_.uuid, to).select(HostAO_.clusterUuid).findValue(), null);
    }

    static String vcCluster(String name) {
        VCenterClusterVO c = new VCenterClusterVO();
        c.setUuid(Platform.getUuid());
        c.setName(name);
        c.setZoneUuid(VCenterApiTest.ZONE);
        c.setHypervisorType("ESX");
        c.setType(VCenterConstant.VCENTER_CLUSTER_TYPE);
        c.setState(ClusterState.Enabled);
        c.setvCenterUuid(vcUuid);
        // persist returns the stored entity, whose uuid is given back.
        return Platform.getComponentLoader().getComponent(DatabaseFacade.class).persist(c).getUuid();
    }

    static String esxHost(String cluster, String name) {
        ESXHostVO h = new ESXHostVO();
        h.setUuid(Platform.getUuid());
        h.setName(name);
        h.setZoneUuid(VCenterApiTest.ZONE);
        h.setClusterUuid(cluster);
        h.setHypervisorType("ESX");
        h.setState(HostState.Enabled);
        // written as Enabled and Connected without running any connection job.
        h.setStatus(HostStatus.Connected);
        h.setvCenterUuid(vcUuid);
        return Platform.getComponentLoader().getComponent(DatabaseFacade.class).persist(h).getUuid();
    }

    @Test
    @Order(7)
    void deleteVCenter() {
        TestServer.Answer a = TestServer.call("DELETE", "/vcenters/" + vcUuid, null);
        assertFalse(a.toString().contains("\"error\""), a.toString());
        // this count covers only this vCenter's uuid.
        assertEquals(0L, Q.New(VCenterVO.class).eq(ResourceVO_.uuid, vcUuid).count());
        // its VMs (with its cluster), L2 networks, volumes and storages go with it, no storage row left behind
        for (Class<?> c : List.of(VmInstanceVO.class, L2NetworkVO.class, VolumeVO.class, PrimaryStorageVO.class, BackupStorageVO.class,
                VCenterResourcePoolVO.class, HostCapacityVO.class)) {
            // these counts run over whole tables, not just this vCenter, so every row in them must
            // be gone, including any left by earlier tests; the class name in the failure message
            // tells which table still has rows.
            assertEquals(0L, Q.New(c).count(), c.getSimpleName());
        }
    }
}
