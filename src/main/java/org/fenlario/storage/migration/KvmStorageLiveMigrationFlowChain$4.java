/*
 * Calls preCopyVolumes on every registered VolumeMigrateExtensionPoint, one at a time, and then
 * moves the flow on. run loops over the extensions with While, and each iteration passes through
 * AsyncSafeAspect around advice into lambda$0_aroundBody0. That body gives the extension the final
 * volumes as inventories, the initialized volumes, the uuid mapping and the destination host uuid.
 * The extension answers through a $4$1 completion, which advances the loop on success or failure.
 * The $4$2 completion then calls trigger.next().
 */
package org.fenlario.storage.migration;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.VolumeInventory;

class KvmStorageLiveMigrationFlowChain$4 extends NoRollbackFlow {
	final KvmStorageLiveMigrationFlowChain flowChain;
	/**
	 * Set once by the static initializer and combined with each call's arguments in
	 * preCopyVolumes.
	 */
	private static JoinPoint.StaticPart preCopyStaticPart;

	static {
		initJoinPoints();
	}

	@Override
	public void run(FlowTrigger trigger, Map data) {

		// The extension list is fetched when run is called. The trigger serves as both the backup
		// and the stored trigger of the final completion.
		new While<>(flowChain.pluginRgty.getExtensionList(VolumeMigrateExtensionPoint.class)).each((ext, comp) ->
				preCopyVolumes(finalVolumes, initializedVolumes, volumeMappingDict, ext, comp)
		).run(new KvmStorageLiveMigrationFlowChain$4$2(this, trigger, new AsyncBackup[0], trigger));
	}

	// runs the loop body through the woven AsyncSafe advice
	private void preCopyVolumes(List volumes, List initialized, Map mappingDict, VolumeMigrateExtensionPoint ext, WhileCompletion comp) {
		// Holds the arguments in the same order as the parameter types recorded in initJoinPoints.
		JoinPoint point = Factory.makeJP(preCopyStaticPart, this, this, new Object[]{volumes, initialized, mappingDict, ext, comp});
		AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
				new KvmStorageLiveMigrationFlowChain$4$AjcClosure1(new Object[]{this, volumes, initialized, mappingDict, ext, comp, point}), point);
	}

	static final void lambda$0_aroundBody0(KvmStorageLiveMigrationFlowChain$4 self, List finalVolumes, List initializedVolumes, Map volumeMappingDict,
			VolumeMigrateExtensionPoint ext, WhileCompletion comp, JoinPoint point) {
		// Converts the stored volume list on every call. The completion receives comp twice: as
		// its backup and as the handle it marks done.
		ext.preCopyVolumes(VolumeInventory.valueOf(finalVolumes), initializedVolumes, volumeMappingDict, self.flowChain.paramIn.getDstHostInventory().getUuid(),
				new KvmStorageLiveMigrationFlowChain$4$1(self, comp, new AsyncBackup[0], comp));
	}

	/**
	 * Keeps the caller's collections as passed, without copying.
	 */
	KvmStorageLiveMigrationFlowChain$4(KvmStorageLiveMigrationFlowChain chain, List list, List list1, Map map) {
		this.flowChain = chain;
		this.finalVolumes = list;
		this.initializedVolumes = list1;
		this.volumeMappingDict = map;
		__name__ = "prepare-block-migration-for-vm-" + chain.msg.getVmInstanceUuid();
	}

	private final List finalVolumes;
	private final List initializedVolumes;
	private final Map volumeMappingDict;

	String __name__;

	// static join point describing the woven loop body
	private static void initJoinPoints() {
		Factory factory = new Factory("KvmStorageLiveMigrationFlowChain.java", KvmStorageLiveMigrationFlowChain$4.class);
		preCopyStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1002", "lambda$0",
						"org.fenlario.storage.migration.KvmStorageLiveMigrationFlowChain$4",
						"java.util.List:java.util.List:java.util.Map:org.fenlario.storage.migration.VolumeMigrateExtensionPoint:org.fenlario.header.core.WhileCompletion",
						"arg0:arg1:arg2:ext:comp", "", "void"), 487);
	}
}
