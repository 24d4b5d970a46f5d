/*
 * Callback for the reply to a lookup of the host's nics by its management ip. It merges the
 * reply's interface names into a list shared with its creator and removes duplicates. For each
 * distinct name it calls the manager's access$5 with the host uuid, a base name, a vlan id, false,
 * and a completion that only logs failures. Dotted names are split into base name and vlan, and
 * other names use vlan 0. A failed lookup is only logged, and trigger.next() runs once the calls
 * are issued, without waiting for their completions.
 */
package org.fenlario.compute.host;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.GetHostNetworkInterfaceByIpReply;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;

class MevocoHostManagerImpl$41$4$1 extends CloudBusCallBack {
    final MevocoHostManagerImpl$41$4 this$2;
    
    MevocoHostManagerImpl$41$4$1(MevocoHostManagerImpl$41$4 outer, AsyncBackup __asyncBackup__, AsyncBackup[] __asyncBackups,
            HostInventory host, List interfaceNames, FlowTrigger trigger) {
        super(__asyncBackup__, __asyncBackups);
        this.this$2 = outer;
        this.host = host;
        this.interfaceNames = interfaceNames;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void run(final MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		// Wraps the body in the async-backup aspect's around advice. The closure carries this
		// callback and the reply to run_aroundBody0.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostManagerImpl$41$4$1$AjcClosure1(new Object[]{MevocoHostManagerImpl$41$4$1.this, reply}));
    }
    
static final void run_aroundBody0(MevocoHostManagerImpl$41$4$1 ajc$this, MessageReply reply) {
        // Covers a failed reply of another type. The branches below skip it because rsp stays
        // null.
        if (!reply.isSuccess() && !(reply instanceof GetHostNetworkInterfaceByIpReply)) {
            MevocoHostManagerImpl.logger.warn(String.format("failed to get nic from management ip at host[uuid:%s] after host connected: %s",
                    ajc$this.host.getUuid(), reply.getError()));
            // An undelivered reply is only logged. Names already in interfaceNames are still processed below.
        }
        GetHostNetworkInterfaceByIpReply rsp = reply instanceof GetHostNetworkInterfaceByIpReply ? (GetHostNetworkInterfaceByIpReply) reply : null;
        // On a failed lookup nothing is added, so only names already in the list get a service
        // type.
        if (rsp != null && !rsp.isSuccess()) {
            MevocoHostManagerImpl.logger.warn(String.format("failed to get nic from management ip at host at host[uuid:%s] after host connected, " +
                    "because %s", ajc$this.host.getUuid(), rsp.getError()));
        } else if (rsp != null) {
            if (rsp.getInterfaceNames() != null) {
                // Mutates the list passed in by the creator, so the creator sees the added names
                // too.
                ajc$this.interfaceNames.addAll(rsp.getInterfaceNames());
            }
            MevocoHostManagerImpl.logger.debug(String.format("successfully to get nic from management ip at host at host[uuid:%s] after host connected",
                    ajc$this.host.getUuid()));
        }

        // set managementServiceType on nic
        Set<String> interfaceSet = new HashSet<>(ajc$this.interfaceNames);
        // HashSet iteration order is unspecified, so the calls are issued in no fixed order.
        for (String interfaceName : interfaceSet) {
            // interface name in the form name.vlanId
            if (interfaceName.contains(".")) {
                // Splits on a literal dot, so bond0.20 gives bond0 and vlan 20. Only the first two
                // parts are used, and parseInt throws if the second part is not a number.
                String[] nameVlanIdArray = interfaceName.split("\\.");
				MevocoHostManagerImpl.access$5(ajc$this.this$2.outer.manager, ajc$this.host.getUuid(), nameVlanIdArray[0], Integer.parseInt(nameVlanIdArray[1]), false,
                        new MevocoHostManagerImpl$41$4$1$1(ajc$this, null, new AsyncBackup[0], nameVlanIdArray, ajc$this.host));
            } else {
				// A name without a dot is sent with vlan 0, so eth0 goes out as eth0 and 0.
				MevocoHostManagerImpl.access$5(ajc$this.this$2.outer.manager, ajc$this.host.getUuid(), interfaceName, 0, false,
                        new MevocoHostManagerImpl$41$4$1$2(ajc$this, null, new AsyncBackup[0], interfaceName, ajc$this.host));
            }
        }
        // Runs as soon as every call is issued, not after their completions, and also when the
        // lookup failed.
        ajc$this.trigger.next();
    }
    private final HostInventory host;
    private final List interfaceNames;
    private final FlowTrigger trigger;
}
