/*
 * First step of the re-create chain. It sends a delete message naming the chassis UUID and the
 * report's type to this module's own service. The chain waits on DeleteHardwareInfoCallback before
 * the create step runs.
 */
package org.fenlario.baremetal.hardwareinfo;

import java.util.Map;

import org.fenlario.header.baremetal.hardwareinfo.DeleteBaremetalHardwareInfoMsg;
import org.fenlario.header.baremetal.power.BaremetalChassisVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DeleteHardwareInfoFlow extends NoRollbackFlow {

    final BaremetalHardwareInfoImpl impl;
    private final BaremetalChassisVO chassis;
    private final BaremetalHardwareInfoAgentCommands.SendHardwareInfoCmd cmd;

    DeleteHardwareInfoFlow(BaremetalHardwareInfoImpl impl, BaremetalChassisVO vo, BaremetalHardwareInfoAgentCommands.SendHardwareInfoCmd cmd) {
        this.impl = impl;
        this.chassis = vo;
        this.cmd = cmd;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        DeleteBaremetalHardwareInfoMsg dMsg = new DeleteBaremetalHardwareInfoMsg();
        dMsg.setChassisUuid(chassis.getUuid());
        // Only the type is sent, with no content, so records of other types on the same chassis
        // are left in place.
        dMsg.setType(cmd.type);
        impl.bus.makeLocalServiceId(dMsg, "baremetal.hardwareinfo");
        // The callback gets the message and chassis as well as the trigger, because it uses them
        // in its notices.
        impl.bus.send(dMsg, new DeleteHardwareInfoCallback(this, null, new AsyncBackup[0], dMsg, chassis, trigger));
    }
}
