package org.fenlario.vmware;

import static com.vmware.vim25.VirtualMachinePowerState.poweredOff;
import static com.vmware.vim25.VirtualMachinePowerState.poweredOn;
import static com.vmware.vim25.VirtualMachinePowerState.suspended;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.vmware.vim25.OptionValue;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualEthernetCard;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachinePowerState;
import org.fenlario.TestServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.host.CheckHostCapacityMsg;
import org.fenlario.header.host.CheckVmStateOnHypervisorMsg;
import org.fenlario.header.host.CheckVmStateOnHypervisorReply;
import org.fenlario.header.host.DetachNicFromVmOnHypervisorMsg;
import org.fenlario.header.host.GetHostNetworkFactsMsg;
import org.fenlario.header.host.GetVmConsoleAddressFromHostMsg;
import org.fenlario.header.host.GetVmConsoleAddressFromHostReply;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.MigrateVmOnHypervisorMsg;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.network.l2.CheckNetworkPhysicalInterfaceMsg;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.vm.AttachVolumeToVmOnHypervisorMsg;
import org.fenlario.header.vm.CloneVmOnHypervisorMsg;
import org.fenlario.header.vm.CreateVmOnHypervisorMsg;
import org.fenlario.header.vm.DestroyVmOnHypervisorMsg;
import org.fenlario.header.vm.DetachVolumeFromVmOnHypervisorMsg;
import org.fenlario.header.vm.PauseVmOnHypervisorMsg;
import org.fenlario.header.vm.ResumeVmOnHypervisorMsg;
import org.fenlario.header.vm.StartVmInstanceMsg;
import org.fenlario.header.vm.StartVmOnHypervisorMsg;
import org.fenlario.header.vm.StopVmInstanceMsg;
import org.fenlario.header.vm.StopVmOnHypervisorMsg;
import org.fenlario.header.vm.UpdateVmInstanceSpec;
import org.fenlario.header.vm.UpdateVmOnHypervisorMsg;
import org.fenlario.header.vm.UpdateVmPriorityMsg;
import org.fenlario.header.vm.VmAttachNicOnHypervisorMsg;
import org.fenlario.header.vm.VmDirectlyDestroyOnHypervisorMsg;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmNicSpec;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.vcenter.VCenterServerStandIn;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The ESX host's VM jobs: each host message goes over the bus to the host service, which hands it
 * to the ESXHost of the host's record (src/test/resources/vmware/esx-records.json); the ESXHost
 * drives the vCenter stand-in on 127.0.0.1:18903, whose inventory is built here.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ESXHostVmJobsTest {
    static final String HOST1 = "c5000000000000000000000000000041";
    static final String HOST2 = "c5000000000000000000000000000042";
    static final String PS = "c5000000000000000000000000000051";
    static final String L3 = "c5000000000000000000000000000071";
    static final String VM_START = "c5000000000000000000000000000091";
    static final String VM_STOP = "c5000000000000000000000000000092";
    static final String VM_PAUSE = "c5000000000000000000000000000093";
    static final String VM_RESUME = "c5000000000000000000000000000094";
    static final String VM_MIGRATE = "c5000000000000000000000000000095";
    static final String VM_DESTROY = "c5000000000000000000000000000096";
    static final String VM_DEV = "c5000000000000000000000000000097";
    static final String VM_GONE = "c5000000000000000000000000000098";
    static final String VM_UNITS = "c50000000000000000000000000000a9";
    static final String VM_SRC = "c50000000000000000000000000000a3";
    static final String VM_WSS = "c50000000000000000000000000000a5";
    static final String IMAGE = "c50000000000000000000000000000a7";
    /**
     * Uses vCenter's "[datastore] folder/file" form; the attach and detach tests share this path,
     * so detach removes the disk that attach added.
     */
    static final String DATA_PATH = "[ds-1] vm-disk/data-1.vmdk";

    /**
     * Set once in start() and read by every helper and test, so VM changes made by one test stay
     * visible to the others.
     */
    static VCenterServerStandIn vc;

    /**
     * The vCenter of the records (src/test/resources/vmware/inventory.json): one datacenter,
     * cluster, datastore, network, child resource pool and distributed switch, two ESX hosts (ESXi
     * 6.0 and 7.0), two VMs and a template that the management server does not know.
     */
    static VCenterServerStandIn vCenter() throws IOException {
        VCenterServerStandIn vc = new VCenterServerStandIn("admin@vsphere.local", "secret");
        vc.load("src/test/resources/vmware/inventory.json");
        return vc;
    }

    @BeforeAll
    static void start() throws Exception {
        // Must be assigned before the vm(...) calls below, because vm() writes to this static
        // field.
        vc = vCenter();
        vm("vm-11", "vm-start", VM_START, poweredOff);
        vm("vm-12", "vm-stop", VM_STOP, poweredOn);
        vm("vm-13", "vm-pause", VM_PAUSE, poweredOn);
        vm("vm-14", "vm-resume", VM_RESUME, suspended);
        vm("vm-15", "vm-migrate", VM_MIGRATE, poweredOn);
        vm("vm-16", "vm-destroy", VM_DESTROY, poweredOn);
        vm("vm-17", "vm-disk", VM_DEV, poweredOff);
        vm("vm-18", "vm-gone", VM_GONE, poweredOff);
        vm("vm-19", "vm-src", VM_SRC, poweredOff);
        vm("vm-24", "vm-units", VM_UNITS, poweredOff);
        // vm-10 is the template, tagged with IMAGE, that the create tests clone by the name
        // template-1; it is the only seeded VM that passes true.
        vc.vm("vm-10", "host-1", "datastore-1", "template-1", IMAGE, true, poweredOff);
        // The only VM placed on host-2, so it is the one the ESXi 7 console test can ask HOST2
        // about.
        vc.vm("vm-20", "host-2", "datastore-1", "vm-wss", VM_WSS, false, poweredOn);
        vc.start(18903, true);
        TestServer.start("src/test/resources/vmware/esx-records.json");
    }

    /**
     * Shorthand that puts a non-template VM on host-1 and datastore-1 in the given power state; it
     * relies on vc already being set.
     */
    static void vm(String morval, String name, String uuid, VirtualMachinePowerState state) {
        vc.vm(morval, "host-1", "datastore-1", name, uuid, false, state);
    }

    @AfterAll
    static void stop() {
        vc.stop();
    }

    /**
     * Addresses the message to the host service for hostUuid and blocks until the reply comes
     * back. Failures come back as a reply with an error rather than as an exception, which is why
     * some tests read getError().
     */
    static MessageReply call(NeedReplyMessage msg, String hostUuid) {
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        bus.makeTargetServiceIdByResourceUuid(msg, HostConstant.SERVICE_ID, hostUuid);
        return bus.call(msg);
    }

    /**
     * Builds the VM inventory the host messages carry: 2 CPUs and 2L << 30 = 2147483648 bytes of
     * memory, which the start test expects to see as 2048 MB. The NIC list is set empty rather
     * than left null.
     */
    static VmInstanceInventory vmInv(String uuid, String name, String state) {
        VmInstanceInventory inv = new VmInstanceInventory();
        inv.setUuid(uuid);
        inv.setName(name);
        inv.setState(state);
        inv.setCpuNum(2);
        inv.setMemorySize(2L << 30);
        inv.setVmNics(new ArrayList<>());
        return inv;
    }

    /**
     * The spec's L3 network and NIC lists start empty; the NIC test fills both lists one entry at
     * a time.
     */
    static VmInstanceSpec spec(VmInstanceInventory vm) {
        VmInstanceSpec spec = new VmInstanceSpec();
        spec.setVmInventory(vm);
        spec.setL3Networks(new ArrayList<>());
        spec.setDestNics(new ArrayList<>());
        return spec;
    }

    static void assertOk(MessageReply r) {
        // Passes the reply's error as the failure message, so a failed job shows why it failed.
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));
    }

    /**
     * Returns the value of the first extraConfig option with this key, or null when the VM has
     * none, as the VNC assertions expect before a port is set.
     */
    static String extra(VirtualMachineConfigInfo c, String key) {
        return Stream.of(c.getExtraConfig()).filter(o -> o.getKey().equals(key)).map(o -> (String) o.getValue())
                .findFirst().orElse(null);
    }

    @Test
    void startVmSetsItsConsoleCpuAndMemoryAndPowersItOn() {
        // vm-start is seeded powered off and is used only by this test, so the power-on seen below
        // comes from this start.
        StartVmOnHypervisorMsg msg = new StartVmOnHypervisorMsg();
        msg.setHostUuid(HOST1);
        msg.setVmSpec(spec(vmInv(VM_START, "vm-start", "Stopped")));
        assertOk(call(msg, HOST1));
        assertEquals(poweredOn, vc.vmRuntime("vm-start").getPowerState());
        VirtualMachineConfigInfo c = vc.vmConfig("vm-start");
        assertEquals(2, c.getHardware().getNumCPU());
        // 2L << 30 bytes is 2 GiB, and 2147483648 / 1048576 gives 2048 MB.
        assertEquals(2048, c.getHardware().getMemoryMB());
        assertEquals("true", extra(c, "RemoteDisplay.vnc.enabled"));
        // Only checks that a port is set, since its value is picked by the host and not by the
        // test.
        assertNotNull(extra(c, "RemoteDisplay.vnc.port"));
    }

    /**
     * Shared by the stop test and by the create and clone tests, which use it to power off the VMs
     * they create, so those VMs do not stay running.
     */
    static void stop(String uuid, String name) {
        StopVmOnHypervisorMsg msg = new StopVmOnHypervisorMsg();
        msg.setHostUuid(HOST1);
        msg.setVmInventory(vmInv(uuid, name, "Running"));
        assertOk(call(msg, HOST1));
        assertEquals(poweredOff, vc.vmRuntime(name).getPowerState());
    }

    @Test
    void stopVmPowersItOff() {
        stop(VM_STOP, "vm-stop");
    }

    @Test
    void stopOfAVmThatVCenterDoesNotHoldFails() {
        StopVmOnHypervisorMsg msg = new StopVmOnHypervisorMsg();
        msg.setHostUuid(HOST1);
        msg.setVmInventory(vmInv("c5000000000000000000000000000099", "vm-unknown", "Running"));
        MessageReply r = call(msg, HOST1);
        assertTrue(r.getError().toString().contains("VM not found"), String.valueOf(r.getError()));
    }

    @Test
    void pauseVmSuspendsIt() {
        PauseVmOnHypervisorMsg msg = new PauseVmOnHypervisorMsg();
        msg.setHostUuid(HOST1);
        msg.setVmInventory(vmInv(VM_PAUSE, "vm-pause", "Running"));
        assertOk(call(msg, HOST1));
        assertEquals(suspended, vc.vmRuntime("vm-pause").getPowerState());
    }

    @Test
    void resumeVmPowersItOn() {
        ResumeVmOnHypervisorMsg msg = new ResumeVmOnHypervisorMsg();
        msg.setHostUuid(HOST1);
        msg.setVmInventory(vmInv(VM_RESUME, "vm-resume", "Paused"));
        assertOk(call(msg, HOST1));
        assertEquals(poweredOn, vc.vmRuntime("vm-resume").getPowerState());
    }

    @Test
    void migrateVmMovesItToTheDestinationHost() {
        MigrateVmOnHypervisorMsg msg = new MigrateVmOnHypervisorMsg();
        // The message goes to the source host HOST1 and names HOST2 only through the destination
        // inventory, whose uuid is its only field.
        msg.setHostUuid(HOST1);
        msg.setSrcHostUuid(HOST1);
        msg.setVmInventory(vmInv(VM_MIGRATE, "vm-migrate", "Running"));
        HostInventory dest = new HostInventory();
        dest.setUuid(HOST2);
        msg.setDestHostInventory(dest);
        assertOk(call(msg, HOST1));
        // The runtime's host reference holds the moref value, so a move to HOST2 shows up as
        // host-2.
        assertEquals("host-2", vc.vmRuntime("vm-migrate").getHost().getVal());
    }

    @Test
    void destroyVmPowersItOff() {
        DestroyVmOnHypervisorMsg msg = new DestroyVmOnHypervisorMsg();
        msg.setHostUuid(HOST1);
        msg.setVmInventory(vmInv(VM_DESTROY, "vm-destroy", "Running"));
        assertOk(call(msg, HOST1));
        // Destroy here only powers the VM off; removal from vCenter is what the directly-destroy
        // test checks.
        assertEquals(poweredOff, vc.vmRuntime("vm-destroy").getPowerState());
    }

    @Test
    void directlyDestroyVmRemovesItFromVCenter() {
        VmDirectlyDestroyOnHypervisorMsg msg = new VmDirectlyDestroyOnHypervisorMsg();
        msg.setHostUuid(HOST1);
        // Carries only the VM uuid, without an inventory.
        msg.setVmUuid(VM_GONE);
        assertOk(call(msg, HOST1));
        assertNull(vc.vmConfig("vm-gone"));
    }

    static String rootPath(String volumeUuid) {
        // Reads the stored install path of a volume by its uuid; the create and clone tests use it
        // to check the path of the new .vmx file.
        return Q.New(VolumeVO.class).eq(ResourceVO_.uuid, volumeUuid).select(VolumeAO_.installPath).findValue();
    }

    // the template is the one tagged with the image's uuid; the new VM is tagged with its own
    @Test
    void createVmClonesTheTemplateOntoTheHost() {
        VmInstanceInventory vm = vmInv("c50000000000000000000000000000a1", "vm-new", "Starting");
        vm.setImageUuid(IMAGE);
        VmInstanceSpec spec = spec(vm);
        ImageInventory image = new ImageInventory();
        image.setName("template-1");
        VmInstanceSpec.ImageSpec is = new VmInstanceSpec.ImageSpec();
        is.setInventory(image);
        spec.setImageSpec(is);
        HostInventory host = new HostInventory();
        host.setUuid(HOST1);
        spec.setDestHost(host);
        VolumeInventory root = new VolumeInventory();
        root.setUuid("c50000000000000000000000000000a6");
        root.setPrimaryStorageUuid(PS);
        spec.setDestRootVolume(root);
        CreateVmOnHypervisorMsg msg = new CreateVmOnHypervisorMsg();
        msg.setHostUuid(HOST1);
        msg.setVmSpec(spec);
        assertOk(call(msg, HOST1));
        VirtualMachineConfigInfo c = vc.vmConfig("vm-new");
        // Not null shows the VM was created, and isTemplate() false shows the copy is a plain VM
        // even though its source is a template.
        assertNotNull(c);
        assertFalse(c.isTemplate());
        assertEquals(2, c.getHardware().getNumCPU());
        assertEquals(poweredOn, vc.vmRuntime("vm-new").getPowerState());
        assertEquals("true", extra(c, "RemoteDisplay.vnc.enabled"));
        // The root volume's install path is set to the new VM's .vmx file in the datastore folder
        // named after the VM.
        assertEquals("[ds-1] vm-new/vm-new.vmx", rootPath(root.getUuid()));
        stop(vm.getUuid(), "vm-new");
    }

    // two NICs on two L3 networks of one L2 network: each card gets its own NIC's MAC
    @Test
    void createVmGivesNicsOnL3NetworksOfOneL2TheirOwnMacs() {
        VmInstanceInventory vm = vmInv("c50000000000000000000000000000c1", "vm-nics", "Starting");
        vm.setImageUuid(IMAGE);
        VmInstanceSpec spec = spec(vm);
        ImageInventory image = new ImageInventory();
        image.setName("template-1");
        VmInstanceSpec.ImageSpec is = new VmInstanceSpec.ImageSpec();
        is.setInventory(image);
        spec.setImageSpec(is);
        HostInventory host = new HostInventory();
        host.setUuid(HOST1);
        spec.setDestHost(host);
        VolumeVO rootVo = new VolumeVO();
        rootVo.setUuid("c50000000000000000000000000000c2");
        rootVo.setName("root-nics");
        rootVo.setType(VolumeType.Root);
        rootVo.setPrimaryStorageUuid(PS);
        rootVo.setInstallPath("vcenter://dummy");
        Platform.getComponentLoader().getComponent(DatabaseFacade.class).persist(rootVo);
        VolumeInventory root = new VolumeInventory();
        root.setUuid(rootVo.getUuid());
        root.setPrimaryStorageUuid(PS);
        spec.setDestRootVolume(root);
        // Both L3 networks set the same L2 uuid, so both NICs land on one L2 network yet must keep
        // separate MACs.
        for (String l3 : new String[]{L3, "c50000000000000000000000000000c3"}) {
            L3NetworkInventory l3inv = new L3NetworkInventory();
            l3inv.setUuid(l3);
            l3inv.setL2NetworkUuid("c5000000000000000000000000000061");
            spec.getL3Networks().add(new VmNicSpec(l3inv));
            VmNicInventory nic = new VmNicInventory();
            nic.setVmInstanceUuid(vm.getUuid());
            nic.setL3NetworkUuid(l3);
            // The MAC ends in the last two characters of the L3 uuid: L3 gives substring(30) =
            // "71" and the second gives "c3", which are the two MACs expected below.
            nic.setMac("fa:16:3e:00:00:" + l3.substring(30));
            spec.getDestNics().add(nic);
        }
        CreateVmOnHypervisorMsg msg = new CreateVmOnHypervisorMsg();
        msg.setHostUuid(HOST1);
        msg.setVmSpec(spec);
        assertOk(call(msg, HOST1));
        // Sorting makes the comparison independent of the order of the cards in the config.
        assertEquals(Arrays.asList("fa:16:3e:00:00:71", "fa:16:3e:00:00:c3"), Stream.of(vc.vmConfig("vm-nics").getHardware().getDevice())
                .filter(d -> d instanceof VirtualEthernetCard).map(d -> ((VirtualEthernetCard) d).getMacAddress()).sorted().collect(Collectors.toList()));
        stop(vm.getUuid(), "vm-nics");
    }

    @Test
    void cloneVmRecordsTheCloneAndClonesItOnTheHost() {
        CloneVmOnHypervisorMsg msg = new CloneVmOnHypervisorMsg();
        msg.setHostUuid(HOST1);
        msg.setName("vm-clone");
        // vm-src is seeded powered off; the clone is asked for by name alone, and no new uuid is
        // set in the message.
        msg.setVmInventory(vmInv(VM_SRC, "vm-src", "Stopped"));
        assertOk(call(msg, HOST1));
        assertEquals(poweredOn, vc.vmRuntime("vm-clone").getPowerState());
        // The clone is looked up by name because the host creates its record and picks its uuid.
        VmInstanceVO clone = Q.New(VmInstanceVO.class).eq(VmInstanceAO_.name, "vm-clone").find();
        assertEquals(VmInstanceState.Running, clone.getState());
        // The clone's root volume path follows the same folder/file naming as in the create test.
        assertEquals("[ds-1] vm-clone/vm-clone.vmx", rootPath(clone.getRootVolumeUuid()));
        stop(clone.getUuid(), "vm-clone");
    }

    // the source VM is gone from vCenter: the failed clone leaves no VM or root volume record
    @Test
    void failedCloneLeavesNoRecords() {
        VmInstanceVO src = new VmInstanceVO();
        src.setUuid(Platform.getUuid());
        src.setName("vm-lost");
        src.setHostUuid(HOST1);
        src.setRootVolumeUuid("c50000000000000000000000000000a4");
        src.setType("UserVm");
        src.setHypervisorType("ESX");
        src.setState(VmInstanceState.Stopped);
        Platform.getComponentLoader().getComponent(DatabaseFacade.class).persist(src);
        CloneVmOnHypervisorMsg msg = new CloneVmOnHypervisorMsg();
        msg.setHostUuid(HOST1);
        msg.setName("vm-lost-clone");
        msg.setVmInventory(vmInv(src.getUuid(), "vm-lost", "Stopped"));
        assertFalse(call(msg, HOST1).isSuccess());
        assertFalse(Q.New(VmInstanceVO.class).eq(VmInstanceAO_.name, "vm-lost-clone").isExists());
        // ROOT-for-<clone name> is the root volume name these checks expect a clone to get;
        // neither record may remain after the failure.
        assertFalse(Q.New(VolumeVO.class).eq(VolumeAO_.name, "ROOT-for-vm-lost-clone").isExists());
    }

    // the VM service hands a clone, a start and a stop of an ESX VM to its host: JustCreate clones are stopped again
    @Test
    void vmServiceClonesStartsAndStopsAnEsxVmThroughItsHost() throws InterruptedException {
        // Clones vm-src twice through the REST API; JustCreate leaves the clones created but not
        // running.
        TestServer.Answer a = TestServer.call("PUT", "/vm-instances/" + VM_SRC + "/clone",
                "{\"params\":{\"names\":[\"vm-c1\",\"vm-c2\"],\"strategy\":\"JustCreate\"}}");
        // Passes the whole answer as the failure message so a wrong count shows what the API
        // returned.
        assertEquals(2, a.json.getAsJsonObject().getAsJsonObject("result").get("numberOfClonedVm").getAsInt(), a.toString());
        for (String name : new String[]{"vm-c1", "vm-c2"}) {
            assertEquals(poweredOff, vc.vmRuntime(name).getPowerState());
            VmInstanceVO clone = Q.New(VmInstanceVO.class).eq(VmInstanceAO_.name, name).find();
            assertEquals(VmInstanceState.Stopped, clone.getState());
            assertEquals("[ds-1] " + name + "/" + name + ".vmx", rootPath(clone.getRootVolumeUuid()));
        }
        StartVmInstanceMsg start = new StartVmInstanceMsg();
        // The clone's uuid is read from the database, since the REST call picks it.
        start.setVmInstanceUuid(Q.New(VmInstanceVO.class).eq(VmInstanceAO_.name, "vm-c1").select(ResourceVO_.uuid).findValue());
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        // Targets the VM service, not the host service; that service must find the VM's host and
        // send the start there itself.
        bus.makeTargetServiceIdByResourceUuid(start, VmInstanceConstant.SERVICE_ID, start.getVmInstanceUuid());
        assertOk(bus.call(start));
        assertEquals(poweredOn, vc.vmRuntime("vm-c1").getPowerState());
        assertEquals(VmInstanceState.Running, Q.New(VmInstanceVO.class).eq(VmInstanceAO_.name, "vm-c1").<VmInstanceVO>find().getState());
        // vCenter's power-off report comes back while the stop clears the host: each stop ends with no host
        for (int i = 0; i < 4; i++) {
            StopVmInstanceMsg stop = new StopVmInstanceMsg();
            stop.setVmInstanceUuid(start.getVmInstanceUuid());
            bus.makeTargetServiceIdByResourceUuid(stop, VmInstanceConstant.SERVICE_ID, stop.getVmInstanceUuid());
            assertOk(bus.call(stop));
            Thread.sleep(300);
            VmInstanceVO vm = Q.New(VmInstanceVO.class).eq(VmInstanceAO_.name, "vm-c1").find();
            assertEquals(VmInstanceState.Stopped, vm.getState());
            // The loop index in the message shows which of the four rounds left a host uuid
            // behind.
            assertNull(vm.getHostUuid(), "stop " + i);
            StartVmInstanceMsg again = new StartVmInstanceMsg();
            again.setVmInstanceUuid(stop.getVmInstanceUuid());
            bus.makeTargetServiceIdByResourceUuid(again, VmInstanceConstant.SERVICE_ID, again.getVmInstanceUuid());
            // Each round restarts the VM so the next stop runs again from Running; the VM is left
            // running after the fourth round.
            assertOk(bus.call(again));
        }
    }

    @Test
    void updateVmSetsCpuAndMemory() {
        // Only the VM uuid, CPU count and memory are set; 4L << 30 bytes is 4 GiB, seen below as
        // 4096 MB.
        UpdateVmInstanceSpec spec = new UpdateVmInstanceSpec();
        spec.setVmInstanceUuid(VM_DEV);
        spec.setCpuNum(4);
        spec.setMemorySize(4L << 30);
        UpdateVmOnHypervisorMsg msg = new UpdateVmOnHypervisorMsg();
        msg.setHostUuid(HOST1);
        msg.setSpec(spec);
        assertOk(call(msg, HOST1));
        assertEquals(4, vc.vmConfig("vm-disk").getHardware().getNumCPU());
        assertEquals(4096, vc.vmConfig("vm-disk").getHardware().getMemoryMB());
    }

    @Test
    void checkVmStateReadsThePowerStates() {
        CheckVmStateOnHypervisorMsg msg = new CheckVmStateOnHypervisorMsg();
        msg.setHostUuid(HOST1);
        msg.setVmInstanceUuids(Collections.singletonList(VM_DEV));
        MessageReply r = call(msg, HOST1);
        assertOk(r);
        // vm-disk is seeded powered off, and no test powers it on, so its state reads Stopped.
        assertEquals("Stopped", ((CheckVmStateOnHypervisorReply) r).getStates().get(VM_DEV));
    }

    /**
     * Fails the test on an error reply and casts only after that check.
     */
    static GetVmConsoleAddressFromHostReply consoleAddress(String hostUuid, String vmUuid) {
        GetVmConsoleAddressFromHostMsg msg = new GetVmConsoleAddressFromHostMsg();
        msg.setHostUuid(hostUuid);
        msg.setVmInstanceUuid(vmUuid);
        MessageReply r = call(msg, hostUuid);
        assertOk(r);
        return (GetVmConsoleAddressFromHostReply) r;
    }

    @Test
    void consoleAddressEnablesVncOnTheVm() {
        GetVmConsoleAddressFromHostReply reply = consoleAddress(HOST1, VM_DEV);
        assertEquals("vnc", reply.getProtocol());
        assertEquals("127.0.0.1", reply.getHostIp());
        // The port in the reply must match the one written into the VM's VNC extraConfig.
        assertEquals(String.valueOf(reply.getPort()), extra(vc.vmConfig("vm-disk"), "RemoteDisplay.vnc.port"));
    }

    // on the ESXi 7 host the console is the web console ticket's: served at the vCenter stand-in's port
    @Test
    void consoleAddressOnAnEsxi7HostIsTheTicketsPort() {
        GetVmConsoleAddressFromHostReply reply = consoleAddress(HOST2, VM_WSS);
        assertEquals("127.0.0.2", reply.getHostIp());
        assertEquals(18903, reply.getPort());
    }

    /**
     * Sent to HOST1, so it works only for VMs that start() seeded on host-1.
     */
    static int vncPort(String vmUuid) {
        ESXGetVmVncSettingsMsg msg = new ESXGetVmVncSettingsMsg();
        msg.setHostUuid(HOST1);
        msg.setVmUuid(vmUuid);
        MessageReply r = call(msg, HOST1);
        assertOk(r);
        return ((ESXGetVmVncSettingsReply) r).getPort();
    }

    // the first call gives the VM a VNC port, the next finds it set and keeps it
    @Test
    void vncSettingsAreSetOnceAndThenKept() {
        // The second call must return the same port, and that port must be the one left in
        // vm-src's extraConfig.
        int port = vncPort(VM_SRC);
        assertEquals(port, vncPort(VM_SRC));
        assertEquals(String.valueOf(port), extra(vc.vmConfig("vm-src"), "RemoteDisplay.vnc.port"));
        assertEquals("true", extra(vc.vmConfig("vm-src"), "RemoteDisplay.vnc.enabled"));
    }

    @Test
    void hostChecksPassAndVmPriorityIsNotSupported() {
        // Capacity, physical interface and network facts are sent with only the host uuid, plus
        // the interface name for the NIC check; each must succeed.
        CheckHostCapacityMsg capacity = new CheckHostCapacityMsg();
        capacity.setHostUuid(HOST1);
        assertOk(call(capacity, HOST1));
        CheckNetworkPhysicalInterfaceMsg nic = new CheckNetworkPhysicalInterfaceMsg();
        nic.setHostUuid(HOST1);
        nic.setPhysicalInterface("VM Network");
        assertOk(call(nic, HOST1));
        GetHostNetworkFactsMsg facts = new GetHostNetworkFactsMsg();
        facts.setHostUuid(HOST1);
        assertOk(call(facts, HOST1));
        UpdateVmPriorityMsg priority = new UpdateVmPriorityMsg();
        priority.setHostUuid(HOST1);
        // The priority message carries no settings; only the error text is checked.
        assertTrue(call(priority, HOST1).getError().toString().contains("not supported"));
    }

    /**
     * A fixed MAC lets the attach and detach tests refer to the same card.
     */
    static VmNicInventory nic() {
        VmNicInventory nic = new VmNicInventory();
        nic.setVmInstanceUuid(VM_DEV);
        nic.setL3NetworkUuid(L3);
        nic.setMac("fa:16:3e:00:00:01");
        return nic;
    }

    /**
     * Reads vm-disk's current device list on each call, so every check sees the state after the
     * last message.
     */
    static VirtualDevice[] devices() {
        return vc.vmConfig("vm-disk").getHardware().getDevice();
    }

    @Test
    @Order(1)
    void attachNicAddsACardOnTheL2Network() {
        VmAttachNicOnHypervisorMsg msg = new VmAttachNicOnHypervisorMsg();
        msg.setHostUuid(HOST1);
        msg.setNicInventory(nic());
        assertOk(call(msg, HOST1));
        // Matches the card by the MAC from nic(), not by its position in the device list.
        assertTrue(Stream.of(devices()).anyMatch(d -> d instanceof VirtualEthernetCard
                && "fa:16:3e:00:00:01".equals(((VirtualEthernetCard) d).getMacAddress())));
    }

    @Test
    @Order(2)
    void detachNicRemovesTheCard() {
        DetachNicFromVmOnHypervisorMsg msg = new DetachNicFromVmOnHypervisorMsg();
        msg.setHostUuid(HOST1);
        msg.setVmInstanceUuid(VM_DEV);
        msg.setNic(nic());
        assertOk(call(msg, HOST1));
        // Requires that no Ethernet card of any MAC remains, so the card added by the attach test
        // must be the VM's only card when this runs.
        assertFalse(Stream.of(devices()).anyMatch(d -> d instanceof VirtualEthernetCard));
    }

    /**
     * Assumes every VirtualDisk on vm-disk has a flat version-2 backing; any other backing type
     * would make the cast throw ClassCastException.
     */
    static boolean hasDisk(String path) {
        return Stream.of(devices()).anyMatch(d -> d instanceof VirtualDisk
                && path.equals(((VirtualDiskFlatVer2BackingInfo) d.getBacking()).getFileName()));
    }

    /**
     * Only the uuid and the install path are set, and both tests use the same volume.
     */
    static VolumeInventory dataVolume() {
        VolumeInventory v = new VolumeInventory();
        v.setUuid("c5000000000000000000000000000081");
        v.setInstallPath(DATA_PATH);
        return v;
    }

    @Test
    @Order(1)
    void attachVolumeAddsItsDisk() {
        AttachVolumeToVmOnHypervisorMsg msg = new AttachVolumeToVmOnHypervisorMsg();
        msg.setHostUuid(HOST1);
        msg.setVmInventory(vmInv(VM_DEV, "vm-disk", "Stopped"));
        msg.setInventory(dataVolume());
        assertOk(call(msg, HOST1));
        // The label Hard disk 2 below means the new disk is numbered after one disk the VM already
        // held.
        assertTrue(hasDisk(DATA_PATH));
        // sent with its file name only, it gets the datastore that the name gives and its label, as on vCenter
        assertTrue(Stream.of(devices()).anyMatch(d -> d instanceof VirtualDisk && d.getDeviceInfo() != null && "Hard disk 2".equals(d.getDeviceInfo().getLabel())
                && "datastore-1".equals(((VirtualDiskFlatVer2BackingInfo) d.getBacking()).getDatastore().getVal())));
    }

    @Test
    @Order(2)
    void detachVolumeRemovesItsDisk() {
        DetachVolumeFromVmOnHypervisorMsg msg = new DetachVolumeFromVmOnHypervisorMsg();
        msg.setHostUuid(HOST1);
        msg.setVmInventory(vmInv(VM_DEV, "vm-disk", "Stopped"));
        msg.setInventory(dataVolume());
        assertOk(call(msg, HOST1));
        // Looks for DATA_PATH only, so a root disk that stays on the VM does not affect the check.
        assertFalse(hasDisk(DATA_PATH));
    }

    @Test
    void attachedDisksLeaveUnitSevenToTheController() {
        // Attaches seven data disks to vm-units one at a time, each with its own uuid and file,
        // data-1 to data-7.
        for (int i = 1; i <= 7; i++) {
            AttachVolumeToVmOnHypervisorMsg msg = new AttachVolumeToVmOnHypervisorMsg();
            msg.setHostUuid(HOST1);
            msg.setVmInventory(vmInv(VM_UNITS, "vm-units", "Stopped"));
            VolumeInventory v = new VolumeInventory();
            v.setUuid("c50000000000000000000000000000b" + i);
            v.setInstallPath("[ds-1] vm-units/data-" + i + ".vmdk");
            msg.setInventory(v);
            assertOk(call(msg, HOST1));
        }
        // Eight disks are expected, so vm-units held one disk before the loop; the seven new ones
        // take units 1 to 6 and then 8, skipping 7, which the SCSI controller keeps.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 8), Stream.of(vc.vmConfig("vm-units").getHardware().getDevice())
                .filter(d -> d instanceof VirtualDisk).map(VirtualDevice::getUnitNumber).sorted().collect(Collectors.toList()));
    }
}
