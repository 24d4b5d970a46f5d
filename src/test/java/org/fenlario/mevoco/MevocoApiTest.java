/*
 * Boots the whole server on the records file once for the class, then calls the mevoco REST
 * endpoints under /v1 over HTTP and checks the raw JSON text of each answer. Some tests also check
 * the database through Q, or what the KVM host agent holds for a host; one runs a VM start flow by
 * hand. The constants are uuids the tests expect the records file to hold. All tests share one
 * server and database, so state one leaves, such as a volume's qos, a new cluster or a snapshot,
 * stays for the next; tests that change global config put it back in a finally.
 */
package org.fenlario.mevoco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Paths;

import org.fenlario.boot.Boot;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The mevoco service's API jobs, from the start: Boot with the records of
 * src/test/resources/mevoco/records.json, then REST calls to /v1.
 */
class MevocoApiTest {
    /**
     * Volume uuids for a plain volume, a shareable one and one on a running VM; the rest name an
     * image, VMs, a zone, a primary storage and a host.
     */
    static final String VOLUME = "e0000000000000000000000000000001";
    static final String SHARED_VOLUME = "e0000000000000000000000000000002";
    static final String RUNNING_VOLUME = "e0000000000000000000000000000005";
    static final String IMAGE = "a1000000000000000000000000000001";
    static final String VM = "d0000000000000000000000000000001";
    static final String ZONE = "c1000000000000000000000000000001";
    static final String PS = "f0000000000000000000000000000001";
    static final String HOST = "h1000000000000000000000000000001";
    static final String RUNNING_VM = "d0000000000000000000000000000002";

    /**
     * One client for every call; send blocks until the whole body is read.
     */
    static final HttpClient http = HttpClient.newHttpClient();

    @BeforeAll
    static void start() throws Exception {
        // Boot.start takes the records file path as a string; REST is then served in this JVM on
        // Boot.getRestPort.
        Boot.start(Paths.get("src/test/resources/mevoco/records.json").toString());
    }

    @AfterAll
    static void stop() {
        Boot.stop();
    }

    /**
     * Sends one request and returns only the body text; the status is dropped, so tests tell
     * success from failure by words in the body such as error.
     */
    static String call(String method, String path, String body) throws Exception {
        int port = Boot.getRestPort();
        // Paths are passed without /v1, which is added here, and the port is read on each call
        // from the running boot.
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/v1" + path))
                .header("Content-Type", "application/json");
        // A null body becomes an empty one, so GET and DELETE calls pass null.
        b.method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    @Test
    void isOpensourceVersion() throws Exception {
        String r = call("GET", "/meta-data/opensource", null);
        // The server is expected to report that it is not the open source version.
        assertTrue(r.contains("\"opensource\":false"), r);
    }

    @Test
    void setThenGetImageQga() throws Exception {
        // Sets true then false, checking each with a GET, so the image ends with qga off.
        call("PUT", "/images/" + IMAGE + "/qga", "{\"params\":{\"enable\":true}}");
        assertTrue(call("GET", "/images/" + IMAGE + "/qga", null).contains("\"enable\":true"));
        call("PUT", "/images/" + IMAGE + "/qga", "{\"params\":{\"enable\":false}}");
        assertTrue(call("GET", "/images/" + IMAGE + "/qga", null).contains("\"enable\":false"));
    }

    @Test
    void setGetDeleteVolumeQos() throws Exception {
        // The set answer must echo 1048576 (1024 × 1024) back.
        String set = call("PUT", "/volumes/" + VOLUME + "/qos", "{\"params\":{\"volumeBandwidth\":1048576}}");
        assertTrue(set.contains("1048576"), set);
        String get = call("GET", "/volumes/" + VOLUME + "/qos", null);
        assertTrue(get.contains("\"volumeBandwidth\":1048576"), get);
        // Fields never set read back as -1, here the total IOPS.
        assertTrue(get.contains("\"iopsTotal\":-1"), get);
        // Deleting clears the setting: the delete answer no longer shows 1048576 and the next GET
        // shows -1.
        String del = call("DELETE", "/volumes/" + VOLUME + "/qos", null);
        assertFalse(del.contains("1048576"), del);
        assertTrue(call("GET", "/volumes/" + VOLUME + "/qos", null).contains("\"volumeBandwidth\":-1"));
    }

    @Test
    void volumeQosOfARunningVmReachesItsHost() throws Exception {
        // The volume's VM runs, so qos is set through its host; first a total bandwidth, then read
        // and write limits alone.
        call("PUT", "/volumes/" + RUNNING_VOLUME + "/qos", "{\"params\":{\"volumeBandwidth\":2097152}}");
        String get = call("GET", "/volumes/" + RUNNING_VOLUME + "/qos", null);
        assertTrue(get.contains("\"volumeBandwidth\":2097152"), get);
        call("PUT", "/volumes/" + RUNNING_VOLUME + "/qos",
                "{\"params\":{\"readBandwidth\":4194304,\"writeBandwidth\":2097152,\"readIops\":1000,\"writeIops\":250}}");
        get = call("GET", "/volumes/" + RUNNING_VOLUME + "/qos", null);
        // One run of text is matched, so the answer must list these six fields in this order; the
        // total reads -1 once split limits are set.
        assertTrue(get.contains("\"volumeBandwidth\":-1,\"volumeBandwidthRead\":4194304,\"volumeBandwidthWrite\":2097152,"
                + "\"iopsTotal\":-1,\"iopsRead\":1000,\"iopsWrite\":250"), get);
    }

    @Test
    void volumeQosOfARunningVmIsDeletedOnItsHost() throws Exception {
        // A JSON object left open, so it can be closed with extra limit fields for the start call
        // or with a plain brace for the bandwidth query.
        String path = "{\"vmUuid\":\"" + RUNNING_VM + "\",\"installPath\":\"/local/vol-5.qcow2\"";
        // Tells the host agent the VM started with this volume at read 4194304 and write 1048576,
        // so the host holds limits before qos is set and deleted.
        agent().call(HOST, "/vm/start", "{\"nics\":[],\"volumes\":[" + path + ",\"readBandwidth\":4194304,\"writeBandwidth\":1048576}]}");
        call("PUT", "/volumes/" + RUNNING_VOLUME + "/qos", "{\"params\":{\"volumeBandwidth\":4194304}}");
        call("DELETE", "/volumes/" + RUNNING_VOLUME + "/qos", null);
        String get = call("GET", "/volumes/" + RUNNING_VOLUME + "/qos", null);
        assertTrue(get.contains("\"volumeBandwidth\":-1"), get);
        // Asks the host which limits it still holds for that volume.
        String host = agent().call(HOST, "/get/volume/bandwidth", path + "}");
        // After the delete, the API must show read and write as -1 and the host's answer must have
        // no bandWidth field.
        assertTrue(get.contains("\"volumeBandwidthRead\":-1,\"volumeBandwidthWrite\":-1") && !host.contains("bandWidth"), get + host);
        // The volume row's qos column must be null as well, so the delete reached the database and
        // not only the host.
        org.junit.jupiter.api.Assertions.assertNull(org.fenlario.core.db.Q.New(org.fenlario.header.volume.VolumeVO.class)
                .eq(org.fenlario.header.volume.VolumeAO_.uuid, RUNNING_VOLUME).select(org.fenlario.header.volume.VolumeAO_.volumeQos).findValue());
    }

    @Test
    void shareableVolumeGetsNoQos() throws Exception {
        // A shareable volume is refused qos; only the refusal text is checked.
        String r = call("PUT", "/volumes/" + SHARED_VOLUME + "/qos", "{\"params\":{\"volumeBandwidth\":1048576}}");
        assertTrue(r.contains("SharedVolume cannot be set bandwidth"), r);
    }

    @Test
    void setThenGetVolumeIoThreadPin() throws Exception {
        // Pins IO thread 1 to a CPU range given as a string; the GET must return the same id and
        // string.
        String set = call("PUT", "/volumes/" + VOLUME + "/iothread-pin", "{\"params\":{\"ioThreadId\":1,\"pin\":\"0-1\"}}");
        assertTrue(set.contains("\"pin\":\"0-1\""), set);
        String get = call("GET", "/volumes/" + VOLUME + "/iothread-pin", null);
        assertTrue(get.contains("\"ioThreadId\":1") && get.contains("\"pin\":\"0-1\""), get);
    }

    @Test
    void factoryModeIsOffWithoutItsRoute() throws Exception {
        // Factory mode is expected to read false on this boot.
        String r = call("GET", "/management-nodes/factory-mode", null);
        assertTrue(r.contains("\"factoryModeState\":false"), r);
    }

    @Test
    void queryResourcePrice() throws Exception {
        String r = call("GET", "/billings/prices", null);
        // The price list must contain the price record with this uuid from the records file.
        assertTrue(r.contains("b1000000000000000000000000000001"), r);
    }

    @Test
    void pausedWorldRefusesChanges() throws Exception {
        // Turns the global pause on; the finally turns it off so later tests are not refused.
        MevocoGlobalConfig.PAUSE_THE_WORLD.updateValue(true);
        try {
            // While paused, a change is refused with text that mentions paused.
            String refused = call("PUT", "/images/" + IMAGE + "/qga", "{\"params\":{\"enable\":true}}");
            assertTrue(refused.contains("paused"), refused);
            // The same call with the confirmCallApi system tag gets through, and sets qga back to
            // false.
            String confirmed = call("PUT", "/images/" + IMAGE + "/qga",
                    "{\"params\":{\"enable\":false},\"systemTags\":[\"confirmCallApi\"]}");
            assertFalse(confirmed.contains("paused"), confirmed);
            // A read still answers while the world is paused.
            assertTrue(call("GET", "/meta-data/opensource", null).contains("opensource"));
        } finally {
            MevocoGlobalConfig.PAUSE_THE_WORLD.updateValue(false);
        }
    }

    // the cluster's record, then a host in it at each management IP
    @Test
    void miniClusterRecordsTheClusterAndItsHosts() throws Exception {
        // Creates a cluster named mini with two management IPs; the answer must carry no error
        // field.
        String r = call("POST", "/clusters/mini", "{\"params\":{\"name\":\"mini\",\"zoneUuid\":\"" + ZONE + "\",\"hypervisorType\":\"KVM\","
                + "\"hostManagementIps\":[\"127.0.0.2\",\"127.0.0.3\"],\"username\":\"root\",\"password\":\"p\"}}");
        assertFalse(r.contains("\"error\""), r);
        // Finds the cluster by name, so this relies on no other cluster being named mini; the
        // answer must hold its uuid and two hosts must point at it.
        org.fenlario.header.cluster.ClusterVO cluster = org.fenlario.core.db.Q.New(org.fenlario.header.cluster.ClusterVO.class)
                .eq(org.fenlario.header.cluster.ClusterAO_.name, "mini").find();
        assertTrue(r.contains(cluster.getUuid()), r);
        assertEquals(2L, (long) org.fenlario.core.db.Q.New(org.fenlario.header.host.HostVO.class)
                .eq(org.fenlario.header.host.HostAO_.clusterUuid, cluster.getUuid()).count());
    }

    /**
     * Of two clones to start at once, one is gone: the flow goes on only once the other runs.
     */
    @Test
    void instantStartWaitsForEveryClone() throws Exception {
        // A stopped VM row saved straight to the database, so the flow has a real clone to start.
        org.fenlario.header.vm.VmInstanceVO vo = new org.fenlario.header.vm.VmInstanceVO();
        vo.setUuid("d0000000000000000000000000000009");
        vo.setName("clone");
        vo.setState(org.fenlario.header.vm.VmInstanceState.Stopped);
        vo.setHypervisorType("KVM");
        vo.setType("UserVm");
        org.fenlario.core.Platform.getComponentLoader().getComponent(org.fenlario.core.db.DatabaseFacade.class).persist(vo);
        org.fenlario.header.vm.APICreateVmInstanceFromTemplatedVmInstanceMsg msg = new org.fenlario.header.vm.APICreateVmInstanceFromTemplatedVmInstanceMsg();
        // The flow reads its strategy and host from this message, which the chunk is also built
        // from.
        msg.setStrategy(org.fenlario.header.vm.VmCreationStrategy.InstantStart.toString());
        msg.setHostUuid(HOST);
        MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk = new MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk(msg);
        // Two clone results in this order: the first uuid has no row in the database, the second
        // is the VM saved above.
        for (String uuid : new String[]{"d00000000000000000000000000000ff", vo.getUuid()}) {
            org.fenlario.header.vm.CloneVmInstanceInventory inv = new org.fenlario.header.vm.CloneVmInstanceInventory();
            inv.setInventory(new org.fenlario.header.vm.VmInstanceInventory());
            inv.getInventory().setUuid(uuid);
            chunk.results.addVmInstanceInventory(inv);
        }
        // Completes with what the trigger saw: the clone's state when next is called, or the error
        // on fail.
        java.util.concurrent.CompletableFuture<Object> atNext = new java.util.concurrent.CompletableFuture<>();
        new StartVmInstanceFlow(org.fenlario.core.Platform.getComponentLoader().getComponent(MevocoManagerImpl.class), msg, chunk)
                .run(new org.fenlario.header.core.workflow.FlowTrigger() {
                    public void next() {
                        // The state is read at the moment next runs, so Running here means the
                        // start finished before the flow went on.
                        atNext.complete(org.fenlario.core.db.Q.New(org.fenlario.header.vm.VmInstanceVO.class).select(org.fenlario.header.vm.VmInstanceAO_.state)
                                .eq(org.fenlario.header.vo.ResourceVO_.uuid, vo.getUuid()).findValue());
                    }

                    public void fail(org.fenlario.header.errorcode.ErrorCode err) {
                        atNext.complete(err);
                    }

                    // Rollback does nothing here, and the empty HashMap is the flow's data.
                    public void rollback() {
                    }
                }, new java.util.HashMap());
        // Waits at most 10 seconds; a fail completes with an ErrorCode, which does not equal
        // Running.
        assertEquals(org.fenlario.header.vm.VmInstanceState.Running, atNext.get(10, java.util.concurrent.TimeUnit.SECONDS));
    }

    @Test
    void virtualizerInfoOfAVm() throws Exception {
        // The uuids go in the query string; the answer must name KVM as virtualizer.
        String r = call("GET", "/vm-instances/virtualizer-info?uuids=" + VM, null);
        assertTrue(r.contains("\"virtualizer\":\"KVM\""), r);
    }

    @Test
    void resizeDataVolume() throws Exception {
        // 2147483648 is 2 × 1024³; data volumes use the resize path with /data in it.
        String r = call("PUT", "/volumes/resize/data/e0000000000000000000000000000003/actions", "{\"params\":{\"size\":2147483648}}");
        assertTrue(r.contains("\"size\":2147483648"), r);
    }

    @Test
    void resizeRootVolume() throws Exception {
        // 3221225472 is 3 × 1024³; root volumes use the resize path without /data.
        String r = call("PUT", "/volumes/resize/e0000000000000000000000000000004/actions", "{\"params\":{\"size\":3221225472}}");
        assertTrue(r.contains("\"size\":3221225472"), r);
    }

    /**
     * The volume's VM runs, so the resize goes to its host inside an overlay message that the
     * VM's service hands on.
     */
    @Test
    void resizeVolumeOfARunningVm() throws Exception {
        String r = call("PUT", "/volumes/resize/data/e0000000000000000000000000000005/actions", "{\"params\":{\"size\":2147483648}}");
        assertTrue(r.contains("\"size\":2147483648"), r);
        // The agent's record of the volume on the running VM's host must show the new size, so the
        // resize reached the host and not only the database.
        assertEquals(2147483648L, agent().getVolume(HOST, RUNNING_VM, "/local/vol-5.qcow2").get("size").getAsLong());
    }

    /**
     * The KVM host agent from the component loader; its call, getVolume and getHostFileCopies let
     * tests send to a host and read back what it holds.
     */
    static org.fenlario.kvm.KVMHostAgent agent() {
        return org.fenlario.core.Platform.getComponentLoader().getComponent(org.fenlario.kvm.KVMHostAgent.class);
    }

    @Test
    void createBlockVolume() throws Exception {
        // A block volume of size 1024 on the primary storage PS; it must come back Ready.
        String r = call("POST", "/block-volumes", "{\"params\":{\"name\":\"block-1\",\"size\":1024,\"primaryStorageUuid\":\"" + PS + "\"}}");
        assertTrue(r.contains("\"name\":\"block-1\"") && r.contains("\"status\":\"Ready\""), r);
        // Exactly one block volume may exist, so this holds only while no other test creates one.
        assertEquals(1L, (long) org.fenlario.core.db.Q.New(org.fenlario.header.volume.block.BlockVolumeVO.class).count());
    }

    @Test
    void accessPathsOfAStorageWithoutThem() throws Exception {
        // This storage has no access paths, so the answer is expected to hold an error.
        String r = call("GET", "/block-volumes/access-paths/" + PS, null);
        assertTrue(r.contains("error"), r);
    }

    @Test
    void validateVolumeSnapshotChain() throws Exception {
        // A volume with a valid chain answers without error; the second volume has no snapshot and
        // the error text says so.
        String r = call("PUT", "/volumes/" + VOLUME + "/snapshots/chain/actions", "{\"params\":{}}");
        assertFalse(r.contains("error"), r);
        r = call("PUT", "/volumes/e0000000000000000000000000000008/snapshots/chain/actions", "{\"params\":{}}");
        assertTrue(r.contains("is no snapshot of volume"), r);
    }

    /**
     * The volumes' VM is stopped, so each volume is snapshotted on its own.
     */
    @Test
    void volumesSnapshotOfAStoppedVm() throws Exception {
        // Only the plain volume is sent; the answer must list an inventory for it.
        String r = call("POST", "/volumes/snapshots", "{\"params\":{\"volumeUuids\":[\"" + VOLUME + "\"],\"name\":\"s\"}}");
        assertTrue(r.contains("\"inventories\"") && r.contains("\"volumeUuid\":\"" + VOLUME + "\""), r);
    }

    /**
     * The running VM's host snapshots the volume: its file becomes the snapshot and it goes on in
     * a new file on top of it.
     */
    @Test
    void volumesSnapshotOfARunningVm() throws Exception {
        // The snapshot keeps the volume's old install path and is Ready; the volume's new install
        // path is then read from the database.
        String r = call("POST", "/volumes/snapshots", "{\"params\":{\"volumeUuids\":[\"e0000000000000000000000000000006\"],\"name\":\"live\"}}");
        assertTrue(r.contains("\"primaryStorageInstallPath\":\"/local/vol-6.qcow2\"") && r.contains("\"status\":\"Ready\""), r);
        String top = org.fenlario.core.db.Q.New(org.fenlario.header.volume.VolumeVO.class).select(org.fenlario.header.volume.VolumeAO_.installPath)
                .eq(org.fenlario.header.vo.ResourceVO_.uuid, "e0000000000000000000000000000006").findValue();
        // The host agent must hold that new top file for the running VM, and its record must
        // mention the volume uuid.
        assertTrue(agent().getVolume(HOST, RUNNING_VM, top).toString().contains("e0000000000000000000000000000006"), top);
    }

    /**
     * The stopped VM's volumes are snapshotted one by one, then its host files are backed up on
     * its last host.
     */
    @Test
    void volumesSnapshotOfAStoppedVmBacksUpItsHostFiles() throws Exception {
        String r = call("POST", "/volumes/snapshots", "{\"params\":{\"volumeUuids\":[\"e0000000000000000000000000000007\"],\"name\":\"s\"}}");
        // The snapshot's install path is the volume file followed by @ and a suffix.
        assertTrue(r.contains("\"primaryStorageInstallPath\":\"/local/vol-7.qcow2@"), r);
        // Finds the backup row of the stopped VM by its uuid; its type must be NvRam and its path
        // must be among the host's file copies.
        org.fenlario.header.vm.additions.VmHostBackupFileVO f = org.fenlario.core.db.Q.New(org.fenlario.header.vm.additions.VmHostBackupFileVO.class)
                .eq(org.fenlario.header.vm.additions.VmHostBackupFileVO_.resourceUuid, "d0000000000000000000000000000003").find();
        assertEquals("NvRam", f.getType());
        assertTrue(agent().getHostFileCopies(HOST).containsKey(f.getPath()), f.getPath());
    }

    @Test
    void turnFactoryModeOffEverywhere() throws Exception {
        // Turning factory mode off must answer with no error text.
        assertFalse(call("PUT", "/management-nodes/factory-mode", "{\"params\":{\"factoryModeState\":false}}").contains("error"));
    }

    /**
     * The VM messages go on to the VM's service; the mevoco service only passes them.
     */
    @Test
    void vmMessagesGoToTheVm() throws Exception {
        // Each row is method, path and body; a null body sends none.
        String[][] calls = {
                {"GET", "/vm-instances/" + VM + "/emulator-pinning", null},
                {"GET", "/vm-instances/" + VM + "/numa", null},
                {"GET", "/vm-instances/" + VM + "/vnuma-topology", null},
                {"GET", "/vm-instances/" + VM + "/xml", null},
                {"GET", "/vm-instances/" + VM + "/xml-hook-script", null},
                {"GET", "/vm-instances/" + VM + "/image-candidates", null},
                {"PUT", "/vm-instances/" + VM + "/security-level", "{\"params\":{\"securityLevel\":\"high\"}}"},
                {"PUT", "/vm-instances/" + VM + "/clone", "{\"params\":{\"names\":[\"c1\"],\"strategy\":\"JustCreate\"}}"},
                {"POST", "/vm-instances/" + VM + "/templated-vm-instances", "{\"params\":{\"name\":\"t1\"}}"},
                {"POST", "/vm-instances/templatedVmInstance/" + VM, "{\"params\":{\"name\":\"from-t1\"}}"},
                {"PUT", "/vm-instances/" + VM + "/actions", "{\"syncVmClock\":{}}"},
                {"PUT", "/vm-instances/" + VM + "/actions", "{\"setVmNuma\":{\"enable\":true}}"},
                {"PUT", "/vm-instances/" + VM + "/actions", "{\"changeVmPassword\":{\"account\":\"root\",\"password\":\"p\"}}"},
        };
        for (String[] c : calls) {
            String r = call(c[0], c[1], c[2]);
            // An empty answer or one naming service[mevoco fails, since these messages must be
            // handled past the mevoco service; the failure message shows the path and answer.
            assertFalse(r.isEmpty() || r.contains("service[mevoco"), c[1] + " -> " + r);
        }
    }
}
