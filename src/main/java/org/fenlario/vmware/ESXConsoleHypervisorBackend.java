/*
 * Produces console URLs for VMs on ESX hosts by asking the host service, over the cloud bus, for
 * the VM's VNC settings and turning the reply into a wss ticket URL or a vnc URL.
 * generateConsoleUrl does not run its body directly: it builds a join point from the static part
 * set in the static initializer and hands the call to AsyncSafeAspect's around advice, which runs
 * generateConsoleUrl_aroundBody0.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncSafeAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import java.net.URI;
import java.net.URISyntaxException;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.header.console.ConsoleHypervisorBackend;
import org.fenlario.header.console.ConsoleUrl;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceInventory;

public class ESXConsoleHypervisorBackend implements ConsoleHypervisorBackend {
    @Autowired
    private CloudBus bus;

    @Autowired
    ErrorFacade errf;

    /**
     * Maps the "ESX" constant to its HypervisorType.
     */
    @Override
    public HypervisorType getConsoleBackendHypervisorType() {
        return HypervisorType.valueOf(ESXConstant.VMWARE_HYPERVISOR_TYPE);
    }

    @Override
    public void generateConsoleUrl(VmInstanceInventory vm, ReturnValueCompletion<ConsoleUrl> completion) {
        // This object, the arguments and the join point are packed into a closure so the aspect's
        // around advice can run the body.
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{vm, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXConsoleHypervisorBackend$AjcClosure1(new Object[]{this, vm, completion, jp}), jp);
    }

    static final void generateConsoleUrl_aroundBody0(ESXConsoleHypervisorBackend self, VmInstanceInventory vm, ReturnValueCompletion completion, JoinPoint thisJoinPoint) {
        ESXGetVmVncSettingsMsg msg = new ESXGetVmVncSettingsMsg();
        msg.setVmUuid(vm.getUuid());
        msg.setHostUuid(vm.getHostUuid());
        self.bus.makeTargetServiceIdByResourceUuid(msg, HostConstant.SERVICE_ID, vm.getHostUuid());
        self.bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }

                try {
                    ESXGetVmVncSettingsReply r = (ESXGetVmVncSettingsReply) reply;

                    ConsoleUrl consoleUrl = new ConsoleUrl();
                    URI uri;
                    if (r.getPath() != null) {
                        uri = new URI(String.format("wss://%s:%d/ticket/%s", r.getHost(), r.getPort(), r.getPath()));
                        consoleUrl.setNeedConsoleProxy(false);
                    } else {
                        uri = new URI(String.format("vnc://%s:%d", r.getHost(), r.getPort()));
                    }
                    consoleUrl.setUri(uri);
                    consoleUrl.setVersion(r.getVersion());
                    completion.success(consoleUrl);
                } catch (URISyntaxException e) {
                    completion.fail(Platform.inerr(e.getMessage()));
                }
            }
        });
    }


    /**
     * Describes the method-execution join point of generateConsoleUrl; it is set once in the
     * static initializer, before any call can use it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ESXConsoleHypervisorBackend.java", ESXConsoleHypervisorBackend.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateConsoleUrl", "org.fenlario.vmware.ESXConsoleHypervisorBackend", "org.fenlario.header.vm.VmInstanceInventory:org.fenlario.header.core.ReturnValueCompletion", "vm:completion", "", "void"), 0);
    }
}
