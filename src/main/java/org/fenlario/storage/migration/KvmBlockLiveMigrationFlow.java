/*
 * Runs the hypervisor-level live migration of a VM together with full copies of its disks to the
 * destination host. It marks the migrating volumes as Migrating, builds a
 * MigrateVmOnHypervisorMsg, and lets each KvmMigrateVmWithStorageExtensionPoint change or reject
 * it. It then sends the message to the host service. On a successful reply it moves the VM
 * inventory's host fields to the destination and runs the after-migration hooks, whose errors
 * TlsMigrationDoneCompletion weighs before it continues or fails the flow. The job context records
 * that migration started, so a resumed job resends with reload set.
 */
package org.fenlario.storage.migration;

import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.longjob.LongJobContextUtil;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.MigrateVmOnHypervisorMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.migration.KvmMigrateVmWithStorageExtensionPoint;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeVO;

class KvmBlockLiveMigrationFlow extends NoRollbackFlow {
    String __name__;

    private final KvmMigrateVmWithStorageWorkFlow workFlow;
    private final KvmLiveMigrationWorkFlowTemplate.ParamIn paramIn;

    KvmBlockLiveMigrationFlow(KvmMigrateVmWithStorageWorkFlow workFlow, KvmLiveMigrationWorkFlowTemplate.ParamIn paramIn) {
        this.workFlow = workFlow;
        this.paramIn = paramIn;
        this.__name__ = String.format("kvm-block-live-migration-vm-%s-to-host", paramIn.getVmInstanceInventory().getUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Volume rows are marked Migrating before anything else, and nothing in this flow resets
        // them if a later step fails.
        SQL.New(VolumeVO.class).in(ResourceVO_.uuid,
                paramIn.getVolumesToMigrate().stream().map(ResourceVO::getUuid).collect(Collectors.toList()))
                .set(VolumeAO_.status, VolumeStatus.Migrating).update();

        Map<String, String> migrateDisksMap = KvmStorageLiveMigrationFlowChain.getMigrateDisks(paramIn.getVolumeMappingDict(), paramIn.getVolumesToMigrate(), paramIn.getInitializedVolumes());
        MigrateVmOnHypervisorMsg mmsg = new MigrateVmOnHypervisorMsg();
        // Reload is true only when an earlier run of this job already sent the message, because
        // the flag is saved right after sending further down.
        mmsg.setReload(paramIn.getJobContext().isMigrateStarted());
        mmsg.setDestHostInventory(paramIn.getDstHostInventory());
        mmsg.setDiskMigrationMap(migrateDisksMap);
        mmsg.setMigrateFromDestination(false);
        mmsg.setSrcHostUuid(paramIn.getVmInstanceInventory().getHostUuid());
        mmsg.setStrategy(paramIn.getMsg().getStrategy());
        mmsg.setDownTime(paramIn.getMsg().getDownTime());
        mmsg.setVmInventory(paramIn.getVmInstanceInventory());
        mmsg.setStorageMigrationPolicy(MigrateVmOnHypervisorMsg.StorageMigrationPolicy.FullCopy);
        // Total bandwidth is split evenly across the migrating volumes and rounded up, e.g. 1000
        // over 3 volumes gives ceil(333.33) = 334.
        long bandwidth2MigrateVolumesMap = (long) Math.ceil((double) paramIn.getTotalBandwidth()/ paramIn.getVolumesToMigrate().size());
        mmsg.setBandwidth(bandwidth2MigrateVolumesMap);
        mmsg.setEnableMigrationTls(paramIn.getMsg().getEnableMigrationTls());

        // Each extension may change or reject the message before it is sent. The first thrown
        // exception or non-null error fails the flow, and then the message is never sent.
        for (KvmMigrateVmWithStorageExtensionPoint ext : workFlow.pluginRgty.getExtensionList(KvmMigrateVmWithStorageExtensionPoint.class)) {
            ErrorCode err;
            try {
                err = ext.beforeMigrateVmWithStorage(
                        paramIn.getDstHostInventory(),
                        paramIn.getVmInstanceInventory(),
                        paramIn.getVolumesToMigrate(),
                        paramIn.getVolumeMappingDict(),
                        mmsg);
            } catch (Exception e) {
                trigger.fail(Platform.operr("failed to run migrate VM with storage extension[%s] for vm[uuid:%s]: %s",
                        ext.getClass().getName(),
                        paramIn.getVmInstanceInventory().getUuid(),
                        e.getMessage()));
                return;
            }

            if (err != null) {
                trigger.fail(err);
                return;
            }
        }

        // Routes the message to the host service instance that handles the message's host uuid.
        workFlow.bus.makeTargetServiceIdByResourceUuid(mmsg, "host", mmsg.getHostUuid());
        workFlow.bus.send(mmsg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply rly) {
                if (!rly.isSuccess()) {
                    trigger.fail(rly.getError());
                    return;
                }

                // After a successful reply, the inventory's current host and hypervisor become the
                // destination's, and the source's values become the last ones.
                paramIn.getVmInstanceInventory().setHostUuid(paramIn.getDstHostInventory().getUuid());
                paramIn.getVmInstanceInventory().setLastHostUuid(paramIn.getSrcHostInventory().getUuid());
                paramIn.getVmInstanceInventory().setLastHypervisorType(paramIn.getSrcHostInventory().getHypervisorType());
                paramIn.getVmInstanceInventory().setHypervisorType(paramIn.getDstHostInventory().getHypervisorType());

                // Unlike the before hooks, after-hook failures are collected rather than stopping
                // the loop, and TlsMigrationDoneCompletion decides whether they fail the flow.
                new While<>(workFlow.pluginRgty.getExtensionList(KvmMigrateVmWithStorageExtensionPoint.class)).each((ext, comp) ->
                        ext.afterMigrateVmWithStorage(
                                paramIn.getDstHostInventory(),
                                paramIn.getVmInstanceInventory(),
                                paramIn.getVolumesToKeep(),
                                paramIn.getVolumeMappingDict(),
                                new Completion(comp) {
                                    @Override
                                    public void success() {
                                        comp.done();
                                    }

                                    @Override
                                    public void fail(ErrorCode errorCode) {
                                        comp.addError(errorCode);
                                        comp.done();
                                    }
                                }
                        )).run(new TlsMigrationDoneCompletion(trigger, new AsyncBackup[0], paramIn, trigger));
            }
        });

        // Runs as soon as the message is handed to the bus, not when it replies, so the saved
        // context marks migration as started even if the migration later fails.
        paramIn.getJobContext().setMigrateStarted(true);
        LongJobContextUtil.saveContext(paramIn.getMsg().getLongJobUuid(), paramIn.getJobContext());
    }
}
