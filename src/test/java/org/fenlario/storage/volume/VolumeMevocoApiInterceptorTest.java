/*
 * Boots the application once from a records fixture and keeps the resulting context in a static
 * field that every test reads. Each test sends an APISetVolumeQosMsg through the
 * ApiMessageProcessor bean and checks the interceptors' verdict. One volume is refused a bandwidth
 * with an interception exception. The other passes, and the processor hands back the message it
 * was given. stop shuts the application down after all tests.
 */
package org.fenlario.storage.volume;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.fenlario.boot.Boot;
import org.fenlario.core.cloudbus.ApiMessageProcessor;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.volume.APISetVolumeQosMsg;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ApplicationContext;

/**
 * The premium volume and tag API interceptors, as the host runs them on each API message.
 */
class VolumeMevocoApiInterceptorTest {
    static ApplicationContext ctx;

    @BeforeAll
    static void start() {
        // The fixture path decides which volume rows exist, so the two volume uuids used below
        // must match records in it.
        ctx = Boot.start("src/test/resources/mevocoVolume/records.json");
    }

    @AfterAll
    static void stop() {
        Boot.stop();
    }

    static APISetVolumeQosMsg setQos(String volumeUuid) {
        APISetVolumeQosMsg msg = new APISetVolumeQosMsg();
        msg.setUuid(volumeUuid);
        // The bandwidth value is the same in both tests, so only the volume uuid decides the
        // outcome.
        msg.setVolumeBandwidth(1048576L);
        return msg;
    }

    @Test
    void shareableVolumeGetsNoBandwidth() {
        ApiMessageInterceptionException e = assertThrows(ApiMessageInterceptionException.class,
                () -> ctx.getBean(ApiMessageProcessor.class).process(setQos("e0000000000000000000000000000002")));
        // The refusal text may sit in either the exception message or its error, and the check
        // passes if either holds; String.valueOf keeps a null from throwing here.
        assertTrue(String.valueOf(e.getMessage()).contains("SharedVolume cannot be set bandwidth")
                || String.valueOf(e.getError()).contains("SharedVolume cannot be set bandwidth"), String.valueOf(e.getError()));
    }

    @Test
    void otherVolumesPassBothInterceptors() {
        APISetVolumeQosMsg msg = setQos("e0000000000000000000000000000001");
        // assertSame rather than assertEquals: the processor must return the very object passed
        // in, not an equal copy.
        assertSame(msg, ctx.getBean(ApiMessageProcessor.class).process(msg));
    }
}
