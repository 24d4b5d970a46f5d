package org.fenlario.storage.external;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.fenlario.boot.Boot;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.ApiMessageProcessor;
import org.fenlario.header.storage.addon.primary.APIAddExternalPrimaryStorageMsg;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The interceptor as the host's API pipeline runs it: with no licence the zbs identity is refused,
 * other identities pass untouched.
 */
class ExternalStorageApiInterceptorTest {
    @BeforeAll
    static void start() {
        System.setProperty("rest.port", "0");
        Boot.start("src/test/resources/license/records.json");
    }

    static APIAddExternalPrimaryStorageMsg add(String identity) {
        APIAddExternalPrimaryStorageMsg msg = new APIAddExternalPrimaryStorageMsg();
        msg.setName("external");
        msg.setIdentity(identity);
        msg.setZoneUuid("c0000000000000000000000000000001");
        return msg;
    }

    @Test
    void zbsNeedsAnAdvancedOrEnterpriseLicence() {
        ApiMessageProcessor processor = Platform.getComponentLoader().getComponent(ApiMessageProcessor.class);
        // no licence is loaded, so the zbs identity never reaches the storage service
        assertThrows(RuntimeException.class, () -> processor.process(add("zbs")));

        APIAddExternalPrimaryStorageMsg other = add("expon");
        assertSame(other, processor.process(other));
    }
}
