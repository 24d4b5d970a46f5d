/*
 * Starts the management server from a records file and tests the primary storage module in three
 * ways. One test makes a REST query of SCSI LUNs. One checks that the fstab non-blocking updater
 * is registered to run when the management node is ready. The rest call static helpers of the two
 * fstab updater extensions, which find local storage hosts and rewrite fstab mount options.
 */
package org.fenlario.storage.primary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.google.gson.JsonArray;

import org.fenlario.TestServer;
import org.fenlario.TestServer.Answer;
import org.fenlario.core.Platform;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The primary storage module's jobs, run against the started management server.
 */
public class PrimaryStorageTest {
    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/primaryStorage/records.json");
    }

    @Test
    void queryScsiLuns() {
        // The q parameter filters LUNs by wwid; exactly one seeded LUN matches, at /dev/sdc.
        Answer a = TestServer.call("GET", "/storage-devices/scsi/luns?q=wwid=wwid-b", null);
        assertEquals(200, a.status, a.toString());
        JsonArray invs = a.json.getAsJsonObject().getAsJsonArray("inventories");
        assertEquals(1, invs.size());
        assertEquals("/dev/sdc", invs.get(0).getAsJsonObject().get("path").getAsString());
    }

    @Test
    void fstabUpdaterJoinsManagementNodeReady() {
        PluginRegistry registry = Platform.getComponentLoader().getComponent(PluginRegistry.class);
        assertTrue(registry.getExtensionList(ManagementNodeReadyExtensionPoint.class).stream()
                .anyMatch(e -> e instanceof FstabNonBlockingMountOptionsUpdaterExtension));
        // the flags are off by default, so the updater contacts no host
        new FstabNonBlockingMountOptionsUpdaterExtension().managementNodeReady();
    }

    @Test
    void localStorageHostsMountTheStorageUrl() {
        // One local storage host is seeded, and its mount path contains a space.
        List<FstabDeviceToUuidUpdaterExtension.HostInfo> infos = FstabDeviceToUuidUpdaterExtension.findLocalStorageHostInfos();
        assertEquals(1, infos.size());
        assertEquals("4b000000000000000000000000000001", infos.get(0).uuid);
        assertEquals("/local ps", infos.get(0).mountPath);
        // The fstab search command writes the space as \040, the octal escape fstab uses for
        // spaces in paths.
        assertTrue(FstabDeviceToUuidUpdaterExtension.buildFindFstabEntriesCmd(infos.get(0).mountPath).contains("/local\\040ps"));
    }

    @Test
    void mountOptionsGetNonBlockingOptionsOnce() {
        // Duplicate and empty options are dropped, device-timeout=0 becomes 10 and nofail is added
        // once; null options start from defaults.
        assertEquals("rw,nofail,x-systemd.device-timeout=10",
                FstabNonBlockingMountOptionsUpdaterExtension.normalizeMountOptions("rw,,rw,x-systemd.device-timeout=0"));
        assertEquals("defaults,nofail,x-systemd.device-timeout=10",
                FstabNonBlockingMountOptionsUpdaterExtension.normalizeMountOptions(null));
        // A tab- or space-separated entry gets UUID=u1 as its device, with the same option
        // treatment, while the mount point, type and two trailing fields stay.
        assertEquals("UUID=u1 /data xfs defaults,nofail,x-systemd.device-timeout=10 0 0",
                FstabNonBlockingMountOptionsUpdaterExtension.buildUuidFstabEntryWithNonBlockingOptions("/dev/sdb1\t/data xfs defaults 0 0", "u1"));
    }
}
