/*
 * Final handler of the re-create chain. It runs after both the delete and create steps have called
 * next, and only logs a success line.
 */
package org.fenlario.baremetal.hardwareinfo;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class ReCreateDoneHandler extends FlowDoneHandler {

    final BaremetalHardwareInfoImpl impl;

    ReCreateDoneHandler(BaremetalHardwareInfoImpl impl, AsyncBackup backup, AsyncBackup... chain) {
        super(backup, chain);
        this.impl = impl;
    }

    @Override
    public void handle(Map data) {
        BaremetalHardwareInfoImpl.logger.info("Successfully re-created HardwareInfo using the sended hardware info.");
    }
}
