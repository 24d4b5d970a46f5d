/*
 * Runs CephToCephMigrateVolumeFlow both directly in a share flow chain and through the volume
 * migration API. It then checks the volume's row and the images that the CephAgent records on the
 * source and destination storages. Before each migration the test creates an @s1 snapshot of the
 * volume's image through the agent, so the flow has a snapshot to deal with. migrate puts the
 * volume and destination uuids into the chain data the flow reads, appends an optional later step,
 * and blocks until the chain ends. A later step that fails makes the chain undo the migration
 * flow.
 */
package org.fenlario.storage.migration.primary.ceph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.fenlario.TestServer;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.ceph.CephAgent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Ceph-to-Ceph volume migration flow, run in a chain with the data the storage migration
 * service gives it, against the storages' agent in the started management server.
 */
public class CephToCephMigrateVolumeFlowTest {
    /**
     * Uuids of the source and destination Ceph storages in the records file; as the asserted paths
     * show, the source's images live in pool7 and the destination's in pool8.
     */
    static final String SRC = "1a000000000000000000000000000007";
    static final String DST = "1a000000000000000000000000000008";

    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/migrationCeph/records.json");
    }

    private static CephAgent agent() {
        return Platform.getComponentLoader().getComponent(CephAgent.class);
    }

    private static VolumeVO volume(String uuid) {
        return Platform.getComponentLoader().getComponent(DatabaseFacade.class).findByUuid(uuid, VolumeVO.class);
    }

    /** Runs the flow, then the next step if any, and answers with the chain's data, or null on failure. */
    private Map migrate(String volumeUuid, Flow next) {
        // The snapshot is taken on the volume's current image before the chain starts, so the flow
        // migrates a volume that has one.
        agent().call(SRC, "/ceph/primarystorage/snapshot/create",
                Collections.singletonMap("snapshotPath", volume(volumeUuid).getInstallPath() + "@s1"));
        CompletableFuture<Map> result = new CompletableFuture<>();
        // A share flow chain keeps one data map for every flow in it, so the flow and the optional
        // next step see the same volume_uuid and dst_primary_storage_uuid entries.
        SimpleFlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.getData().put("volume_uuid", volumeUuid);
        chain.getData().put("dst_primary_storage_uuid", DST);
        chain.then(new CephToCephMigrateVolumeFlow());
        if (next != null) {
            chain.then(next);
        }
        // done completes with the data map and error with null, so join returns on either outcome.
        chain.done(() -> result.complete(chain.getData())).error(e -> result.complete(null)).start();
        return result.join();
    }

    /** The volume migration API runs the flow configured for Ceph to Ceph. */
    @Test
    void volumeMovesToItsCopyWithoutSnapshots() {
        // The API path snapshots the image by its literal path; the later checks show the new
        // image is named by the volume uuid in pool8 and the copied @s1 snapshot is not kept.
        agent().call(SRC, "/ceph/primarystorage/snapshot/create", Collections.singletonMap("snapshotPath", "ceph://pool7/data-7@s1"));
        TestServer.Answer a = TestServer.call("PUT", "/volumes/7a000000000000000000000000000007/actions",
                "{\"primaryStorageMigrateVolume\": {\"dstPrimaryStorageUuid\": \"" + DST + "\"}}");
        assertEquals(200, a.status, String.valueOf(a.json));

        VolumeVO vol = volume("7a000000000000000000000000000007");
        assertEquals(DST, vol.getPrimaryStorageUuid());
        assertEquals("ceph://pool8/7a000000000000000000000000000007", vol.getInstallPath());
        assertNotNull(agent().getImage(DST, vol.getInstallPath()));
        assertNull(agent().getImage(DST, vol.getInstallPath() + "@s1"), "the copied snapshots are purged");
    }

    @Test
    void undoDeletesTheCopyAndMovesTheVolumeBack() {
        // The appended flow fails after the migration flow succeeded, so migrate returns null and
        // the undo must remove the pool8 copy and point the volume back to SRC and its old path.
        assertNull(migrate("7a000000000000000000000000000009",
                Flow.of("fail").handle(t -> t.fail(Platform.operr("later step failed"))).build()));

        VolumeVO vol = volume("7a000000000000000000000000000009");
        assertEquals(SRC, vol.getPrimaryStorageUuid());
        assertEquals("ceph://pool7/data-9", vol.getInstallPath());
        assertNull(agent().getImage(DST, "ceph://pool8/7a000000000000000000000000000009"));
    }
}
