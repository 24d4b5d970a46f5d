/*
 * Two-way workflow step that asks every VolumeMigrateExtensionPoint registered in pluginRgty to
 * prepare the VM's kept volumes before live migration, and on rollback tells each one the
 * migration failed. run and rollback iterate the extensions with While, sending each to preMigrate
 * or rollbackMigrate, and finish through the $3$2 or $3$4 completion. Both per-extension methods
 * build a join point and run their body inside AsyncSafeAspect around advice, via a closure
 * holding this step, the ParamIn, the extension and the iteration's completion. The static join
 * point parts are built once in the class initializer, before any instance exists.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class KvmMigrateVmWithStorageWorkFlow$3 implements Flow {
    String __name__;

    final KvmMigrateVmWithStorageWorkFlow flow;
    /**
     * Captured at construction and used for every extension in both run and rollback.
     */
    private final KvmLiveMigrationWorkFlowTemplate.ParamIn paramIn;
    // join point metadata for the async-safe advice around each extension call
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    KvmMigrateVmWithStorageWorkFlow$3(KvmMigrateVmWithStorageWorkFlow flow, KvmLiveMigrationWorkFlowTemplate.ParamIn paramIn) {
        this.flow = flow;
        this.paramIn = paramIn;
        // The step name embeds the VM uuid; for a VM uuid abc it reads
        // prepare-existing-block-migration-for-vm-abc.
        __name__ = String.format("prepare-existing-block-migration-for-vm-%s", paramIn.getMsg().getVmInstanceUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The extension list is fetched from the registry each time run is called.
        new While<>(flow.pluginRgty.getExtensionList(VolumeMigrateExtensionPoint.class))
                .each((ext, comp) -> preMigrate(paramIn, ext, comp))
                .run(new KvmMigrateVmWithStorageWorkFlow$3$2(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Rollback fetches the extension list again instead of reusing the one seen by run.
        new While<>(flow.pluginRgty.getExtensionList(VolumeMigrateExtensionPoint.class))
                .each((ext, comp) -> rollbackMigrate(paramIn, ext, comp))
                .run(new KvmMigrateVmWithStorageWorkFlow$3$4(this, trigger, new AsyncBackup[0], trigger));
    }

    private void preMigrate(KvmLiveMigrationWorkFlowTemplate.ParamIn in, VolumeMigrateExtensionPoint ext,
            WhileCompletion comp) {
        Object[] args = new Object[3];
        args[0] = in;
        args[1] = ext;
        args[2] = comp;
        // Join point built from the lambda$0 static part, with this step as both this and target
        // plus the three arguments.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, args);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] state = new Object[5];
        state[0] = this;
        state[1] = in;
        state[2] = ext;
        state[3] = comp;
        state[4] = joinPoint;
        // The extension is called only if the advice proceeds the closure, which then runs
        // lambda$0_aroundBody0.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new KvmMigrateVmWithStorageWorkFlow$3$AjcClosure1(state),
                joinPoint);
    }

    private void rollbackMigrate(KvmLiveMigrationWorkFlowTemplate.ParamIn in, VolumeMigrateExtensionPoint ext,
            WhileCompletion comp) {
        Object[] args = new Object[3];
        args[0] = in;
        args[1] = ext;
        args[2] = comp;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, args);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] state = new Object[5];
        state[0] = this;
        state[1] = in;
        state[2] = ext;
        state[3] = comp;
        state[4] = joinPoint;
        // Same pattern as preMigrate, but with the lambda$1 static part and a closure that reaches
        // lambda$1_aroundBody2.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new KvmMigrateVmWithStorageWorkFlow$3$AjcClosure3(state),
                joinPoint);
    }

    static final void lambda$0_aroundBody0(KvmMigrateVmWithStorageWorkFlow$3 self,
            KvmLiveMigrationWorkFlowTemplate.ParamIn in, VolumeMigrateExtensionPoint ext, WhileCompletion comp,
            JoinPoint joinPoint) {
        // Passes the kept volumes, the VM's current host uuid and the destination host uuid; comp
        // goes to the callback both as its backup and as the iteration to finish.
        ext.preMigrateVolumes(in.getVolumesToKeep(), in.getVmInstanceInventory().getHostUuid(),
                in.getDstHostInventory().getUuid(),
                new KvmMigrateVmWithStorageWorkFlow$3$1(self, comp, new AsyncBackup[0], comp));
    }

    static final void lambda$1_aroundBody2(KvmMigrateVmWithStorageWorkFlow$3 self,
            KvmLiveMigrationWorkFlowTemplate.ParamIn in, VolumeMigrateExtensionPoint ext, WhileCompletion comp,
            JoinPoint joinPoint) {
        // Same arguments as preMigrateVolumes; the $3$3 callback completes the iteration whether
        // the extension succeeds or fails.
        ext.failedToMigrateVolumes(in.getVolumesToKeep(), in.getVmInstanceInventory().getHostUuid(),
                in.getDstHostInventory().getUuid(),
                new KvmMigrateVmWithStorageWorkFlow$3$3(self, comp, new AsyncBackup[0], comp));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("KvmMigrateVmWithStorageWorkFlow.java", KvmMigrateVmWithStorageWorkFlow$3.class);
        // Static part describing execution of lambda$0 with its three parameter types, used for
        // preMigrate's join point.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0",
                "org.fenlario.storage.migration.KvmMigrateVmWithStorageWorkFlow$3",
                "org.fenlario.storage.migration.KvmLiveMigrationWorkFlowTemplate$ParamIn:org.fenlario.storage.migration.VolumeMigrateExtensionPoint:org.fenlario.header.core.WhileCompletion",
                "arg0:ext:comp", "", "void"), 214);
        // Static part describing execution of lambda$1, used for rollbackMigrate's join point.
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$1",
                "org.fenlario.storage.migration.KvmMigrateVmWithStorageWorkFlow$3",
                "org.fenlario.storage.migration.KvmLiveMigrationWorkFlowTemplate$ParamIn:org.fenlario.storage.migration.VolumeMigrateExtensionPoint:org.fenlario.header.core.WhileCompletion",
                "arg0:ext:comp", "", "void"), 236);
    }
}
