/*
 * Posts hardware reports the way the baremetal agent does, straight to /baremetal/sendhardwareinfo
 * on the server's REST port rather than under /v1, then reads the stored BaremetalHardwareInfoVO
 * rows of a type. The row can appear after the 200 answer, so waitFor polls the table until the
 * expected content shows up. Both tests share the server and the baremetal records file loaded in
 * start.
 */
package org.fenlario.baremetal.hardwareinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import org.fenlario.TestServer;
import org.fenlario.boot.Boot;
import org.fenlario.core.db.Q;
import org.fenlario.header.baremetal.hardwareinfo.BaremetalHardwareInfoVO;
import org.fenlario.header.baremetal.hardwareinfo.BaremetalHardwareInfoVO_;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The hardware info report that the baremetal agent posts to the management node.
 */
public class BaremetalHardwareInfoTest {
    static final String CHASSIS = "d0000000000000000000000000000001";

    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/baremetal/records.json");
    }

    static int send(String ip, String type, String content) throws Exception {
        // Built with String.format and no escaping, so ip, type and content must not hold quotes;
        // the IPMI port is always 623.
        String body = String.format("{\"ipmiAddress\":\"%s\",\"ipmiPort\":\"623\",\"type\":\"%s\",\"content\":\"%s\"}", ip, type, content);
        HttpRequest req = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + Boot.getRestPort() + "/baremetal/sendhardwareinfo"))
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        return HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString()).statusCode();
    }

    static List<BaremetalHardwareInfoVO> infos(String type) {
        return Q.New(BaremetalHardwareInfoVO.class).eq(BaremetalHardwareInfoVO_.type, type).list();
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 seconds), returning as soon as any row of the
     * type has the content; on timeout it returns the current rows, so the caller's assertions
     * show what was stored.
     */
    static List<BaremetalHardwareInfoVO> waitFor(String type, String content) throws Exception {
        for (int i = 0; i < 100; i++) {
            List<BaremetalHardwareInfoVO> l = infos(type);
            if (l.stream().anyMatch(v -> content.equals(v.getContent()))) {
                return l;
            }
            Thread.sleep(50);
        }
        return infos(type);
    }

    @Test
    void reportReplacesTheStoredInfoOfItsType() throws Exception {
        assertEquals(200, send("127.0.0.1", "cpu", "4 cores"));
        List<BaremetalHardwareInfoVO> l = waitFor("cpu", "4 cores");
        assertEquals(1, l.size());
        assertEquals(CHASSIS, l.get(0).getChassisUuid());

        // A second report of the same type must leave one row holding the new content, not add a
        // second row.
        assertEquals(200, send("127.0.0.1", "cpu", "8 cores"));
        l = waitFor("cpu", "8 cores");
        assertEquals(1, l.size());
        assertEquals("8 cores", l.get(0).getContent());
    }

    @Test
    void reportOfUnknownChassisIsDropped() throws Exception {
        // the handler drops it before answering: nothing is left running
        assertEquals(200, send("127.0.0.9", "disk", "1 disk"));
        assertTrue(infos("disk").isEmpty());
    }
}
