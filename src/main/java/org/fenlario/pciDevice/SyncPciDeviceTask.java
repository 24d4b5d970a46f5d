/*
 * Runs a PCI device sync for one host as a chain task, and on every path shown it answers the
 * SyncPciDeviceMsg and then advances the chain. run() sets the thread context and nests advice:
 * AsyncBackupAspect wraps a closure that calls runLogSafeWork, and runLogSafeWork wraps runWork in
 * LogSafeAspect advice. runWork looks up the host's backend and either replies at once or hands a
 * SyncPciDeviceTaskCompletion to the backend. That completion later sends the reply and calls
 * chain.next().
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.CpuArchitecture;
import org.fenlario.header.host.HostVO;

class SyncPciDeviceTask extends ChainTask {
    final PciDeviceManager manager;
    private final SyncPciDeviceMsg msg;

    SyncPciDeviceTask(PciDeviceManager manager, AsyncBackup token, AsyncBackup[] backups, SyncPciDeviceMsg msg) {
        super(token, backups);
        this.manager = manager;
        this.msg = msg;
        try {
            // The PassMaskWordsAspect advice sits in finally, so it still runs when the thread
            // context advice throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public void run(SyncTaskChain chain) {
        // thread context and async backup advice wrap the log-safe work
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new SyncPciDeviceTaskLogSafeClosure(new Object[]{this, chain}));
    }

    @Override
    public String getSyncSignature() {
        // Every instance returns the same constant, and getName reuses it as the task name.
        return "sync-pci-device-in-host";
    }

    @Override
    public String getName() {
        return getSyncSignature();
    }

    static final void runWork(SyncPciDeviceTask task, SyncTaskChain chain) {
        SyncPciDeviceReply reply = new SyncPciDeviceReply();
        PciDeviceBackend bkd = task.manager.getPciDeviceBackendByHostUuid(task.msg.getHostUuid());
        // A host with no backend has nothing to sync. The task replies with an empty success reply
        // and advances the chain itself, because no completion exists on this path to do it.
        if (bkd == null) {
            PciDeviceManager.logger.debug("no pci device hypervisor backend found, no need to sync pci devices from host");
            task.manager.bus.reply(task.msg, reply);
            chain.next();
            return;
        }

        HostVO host = task.manager.dbf.findByUuid(task.msg.getHostUuid(), HostVO.class);
        // On an aarch64 host the message is flagged to skip the grub config before
        // isSkipGrubConfig is read below. On other architectures the flag keeps whatever value the
        // message arrived with.
        if (CpuArchitecture.aarch64.toString().equals(host.getArchitecture())) {
            task.msg.setSkipGrubConfig(true);
        }

        // The message also serves as the completion's AsyncBackup token. From here on, the
        // completion owns the reply and the chain, and it calls chain.next() on both success and
        // failure.
        bkd.syncPciDeviceFromHost(task.msg.getHostUuid(), task.msg.getPciDeviceAddresses(),
                task.msg.getHostIommuState(), task.msg.isSkipGrubConfig(),
                new SyncPciDeviceTaskCompletion(task, task.msg, new AsyncBackup[0], task.msg, reply, chain));
    }

    static final void runLogSafeWork(SyncPciDeviceTask task, SyncTaskChain chain) {
        // Keeps runWork inside the LogSafeAspect advice; the closure carries the task and the
        // chain.
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new SyncPciDeviceTaskWorkClosure(new Object[]{task, chain}));
    }
}
