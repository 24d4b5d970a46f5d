package org.fenlario.vmware;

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
    private ErrorFacade errf;

    @Override
    public HypervisorType getConsoleBackendHypervisorType() {
        return HypervisorType.valueOf(ESXConstant.VMWARE_HYPERVISOR_TYPE);
    }

    @Override
    @AsyncSafe
    public void generateConsoleUrl(VmInstanceInventory vm, ReturnValueCompletion<ConsoleUrl> completion) {
        ESXGetVmVncSettingsMsg msg = new ESXGetVmVncSettingsMsg();
        msg.setVmUuid(vm.getUuid());
        msg.setHostUuid(vm.getHostUuid());
        bus.makeTargetServiceIdByResourceUuid(msg, HostConstant.SERVICE_ID, vm.getHostUuid());
        bus.send(msg, new CloudBusCallBack(completion) {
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
}
