/*
 * Error handler of the re-create chain. It runs when either step fails its trigger and logs one
 * fixed line, leaving errCode and data unused.
 */
package org.fenlario.baremetal.hardwareinfo;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class ReCreateErrorHandler extends FlowErrorHandler {

    final BaremetalHardwareInfoImpl impl;

    ReCreateErrorHandler(BaremetalHardwareInfoImpl impl, AsyncBackup backup, AsyncBackup... chain) {
        super(backup, chain);
        this.impl = impl;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        BaremetalHardwareInfoImpl.logger.error("Failed to re-create HardwareInfo using the sended hardware info.");
    }
}
