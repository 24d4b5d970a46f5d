/*
 * Runs API messages through the ApiMessageProcessor from the component loader, the step a request
 * passes before it is handled, and checks what the interceptor does to a create-from-templated-VM
 * message. The processor either returns the processed message with fields filled in, or throws
 * when the request cannot be accepted.
 */
package org.fenlario.compute.vm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.ApiMessageProcessor;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.vm.APICreateVmInstanceFromTemplatedVmInstanceMsg;

/**
 * The interceptor, as the host's API pipeline runs it: a create-from-templated-VM request gets the
 * templated VM and its platform, and one naming no VM is refused.
 */
class VmMevocoComplementApiInterceptorTest {
    @BeforeAll
    static void boot() throws Exception {
        VmRest.start();
    }

    @AfterAll
    static void shutdown() {
        VmRest.stop();
    }

    /**
     * Builds a request that names the templated VM and sets the platform to Windows, so the tests
     * can see that value replaced.
     */
    private static APICreateVmInstanceFromTemplatedVmInstanceMsg request(String templatedVmUuid) {
        APICreateVmInstanceFromTemplatedVmInstanceMsg msg = new APICreateVmInstanceFromTemplatedVmInstanceMsg();
        msg.setTemplatedVmInstanceUuid(templatedVmUuid);
        msg.setName("from-template");
        msg.setPlatform("Windows");
        return msg;
    }

    @Test
    void templatedVmAndItsPlatformAreFilledIn() {
        ApiMessageProcessor processor = Platform.getComponentLoader().getComponent(ApiMessageProcessor.class);
        APICreateVmInstanceFromTemplatedVmInstanceMsg msg = (APICreateVmInstanceFromTemplatedVmInstanceMsg)
                processor.process(request("e1000000000000000000000000000001"));
        // The processed message carries the templated VM looked up by uuid, and that VM's
        // platform, Linux, replaces the Windows given in the request.
        assertEquals("e1000000000000000000000000000001", msg.getTemplatedVmInstance().getUuid());
        assertEquals("Linux", msg.getPlatform());
    }

    @Test
    void unknownTemplatedVmIsRefused() {
        ApiMessageProcessor processor = Platform.getComponentLoader().getComponent(ApiMessageProcessor.class);
        // The refusal comes as an exception thrown from process, not as a returned message, and
        // its error text names the VmInstanceVO type.
        ApiMessageInterceptionException e = assertThrows(ApiMessageInterceptionException.class,
                () -> processor.process(request("t0000000000000000000000000000404")));
        assertTrue(String.valueOf(e.getError()).contains("type:VmInstanceVO] not found"), String.valueOf(e.getError()));
    }
}
