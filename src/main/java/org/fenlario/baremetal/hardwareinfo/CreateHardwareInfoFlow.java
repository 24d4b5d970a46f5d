/*
 * Second step of the re-create chain. It builds a create message from the chassis UUID and the
 * report's type and content, then sends it to this module's own service. The chain moves on only
 * when CreateHardwareInfoCallback receives the reply.
 */
package org.fenlario.baremetal.hardwareinfo;

import java.util.Map;

import org.fenlario.header.baremetal.hardwareinfo.CreateBaremetalHardwareInfoMsg;
import org.fenlario.header.baremetal.power.BaremetalChassisVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CreateHardwareInfoFlow  extends NoRollbackFlow {

    final BaremetalHardwareInfoImpl impl;
    private final BaremetalChassisVO chassis;
    private final BaremetalHardwareInfoAgentCommands.SendHardwareInfoCmd cmd;

    CreateHardwareInfoFlow(BaremetalHardwareInfoImpl impl, BaremetalChassisVO vo, BaremetalHardwareInfoAgentCommands.SendHardwareInfoCmd cmd) {
        this.impl = impl;
        this.chassis = vo;
        this.cmd = cmd;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        CreateBaremetalHardwareInfoMsg cMsg = new CreateBaremetalHardwareInfoMsg();
        cMsg.setChassisUuid(chassis.getUuid());
        cMsg.setType(cmd.type);
        cMsg.setContent(cmd.content);
        // Addressing the message to "baremetal.hardwareinfo" makes the bus deliver it to
        // BaremetalHardwareInfoImpl.handleMessage.
        impl.bus.makeLocalServiceId(cMsg, "baremetal.hardwareinfo");
        // The trigger is handed to the callback, so this run returns at once and the chain resumes
        // only when the reply arrives.
        impl.bus.send(cMsg, new CreateHardwareInfoCallback(this, null, new AsyncBackup[0], trigger));
    }
}
