/*
 * A no-rollback flow step that calls every registered VmPreMigrationExtensionPoint, one at a time,
 * before a VM's storage is migrated between primary storages. Each call gets the VM inventory, the
 * PrimaryStorageMigration type and the destination host, and reports back through a
 * StorageMigrationBase$4$1 completion. StorageMigrationBase$4$2 then fails the flow if any call
 * failed and otherwise moves it on. Each call runs inside the async-safe around advice, using a
 * join point built once when the class loads.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmMigrationType;
import org.fenlario.header.vm.VmPreMigrationExtensionPoint;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmMsg;

class StorageMigrationBase$4 extends NoRollbackFlow {
    /**
     * Flow name for this step.
     */
    String __name__ = "call-pre-vm-migration-extension";
    /**
     * Static join point for lambda$0. It is filled once in ajc$preClinit and reused for every
     * extension call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Must run before any callPreVmMigration call, because Factory.makeJP reads ajc$tjp_0.
        ajc$preClinit();
    }

    StorageMigrationBase$4(StorageMigrationBase outer, VmInstanceVO vmInstanceVO, PrimaryStorageMigrateVmMsg msg) {
        this.vmInstanceVO = vmInstanceVO;
        this.msg = msg;
        this.base = outer;
    }

    private final VmInstanceVO vmInstanceVO;
    private final PrimaryStorageMigrateVmMsg msg;
    final StorageMigrationBase base;

    public void run(final FlowTrigger trigger, Map data) {
        // The extension list comes from base.pluginRgty and is walked through While, with one
        // callPreVmMigration per extension. StorageMigrationBase$4$2 receives the combined result
        // and drives the trigger.
        new While<>(base.pluginRgty.getExtensionList(VmPreMigrationExtensionPoint.class))
                .each((extension, completion) -> callPreVmMigration(vmInstanceVO, msg, extension, completion))
                .run(new StorageMigrationBase$4$2(this, trigger, new AsyncBackup[0], trigger));
    }

    // runs the extension call inside the async-safe advice
    private void callPreVmMigration(VmInstanceVO vo, PrimaryStorageMigrateVmMsg migrateMsg,
                                    VmPreMigrationExtensionPoint extension, WhileCompletion whileCompletion) {
        Object[] os = new Object[4];
        os[0] = vo;
        os[1] = migrateMsg;
        os[2] = extension;
        os[3] = whileCompletion;
        // The join point carries the four call arguments in declaration order, matching the
        // parameter list recorded in ajc$preClinit.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, os);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        // The closure reads these six slots by index, so the order here is fixed.
        Object[] state = new Object[6];
        state[0] = this;
        state[1] = vo;
        state[2] = migrateMsg;
        state[3] = extension;
        state[4] = whileCompletion;
        state[5] = joinPoint;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageMigrationBase$4$AjcClosure1(state),
                joinPoint);
    }

    static final void lambda$0_aroundBody0(StorageMigrationBase$4 flow, VmInstanceVO vo,
                                           PrimaryStorageMigrateVmMsg msg, VmPreMigrationExtensionPoint extension,
                                           WhileCompletion whileCompletion, JoinPoint joinPoint) {
        // The completion wraps whileCompletion. Each extension therefore has to call either
        // success or fail exactly once for the loop to move on.
        extension.preVmMigration(VmInstanceInventory.valueOf(vo), VmMigrationType.PrimaryStorageMigration,
                msg.getDstHostUuid(),
                new StorageMigrationBase$4$1(flow, whileCompletion, new AsyncBackup[0], whileCompletion));
    }

    /**
     * Records the method signature of lambda$0 (declaring type, parameter types and names, return
     * type) as a method-execution static join point for the async-safe advice.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("StorageMigrationBase.java", StorageMigrationBase$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.migration.StorageMigrationBase$4",
                        "org.fenlario.header.vm.VmInstanceVO:org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmMsg:org.fenlario.header.vm.VmPreMigrationExtensionPoint:org.fenlario.header.core.WhileCompletion",
                        "arg0:arg1:extension:whileCompletion", "", "void"), 330);
    }
}
