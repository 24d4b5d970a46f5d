/*
 * Instantiates each temporary volume in the created list on its destination primary storage, and
 * deletes the initialized ones again on rollback. run walks the list with While, one asynchronous
 * step per volume. Each step passes through AsyncSafeAspect around advice into
 * instantiateVolumeBody. That method builds an InstantiateTemporaryVolumeOnPrimaryStorageMsg, lets
 * every KvmStorageLiveMigrationExtensionPoint inspect it, and then sends it. The lookup maps, the
 * initialized list and a one-slot error array are shared by all steps and by the completions
 * handed to While and to the bus, and rollback reads the initialized list to know what to delete.
 */
package org.fenlario.storage.migration;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.migration.KvmStorageLiveMigrationExtensionPoint;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateTemporaryVolumeOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

class InstantiateVolumeFlow implements Flow {
	/**
	 * Owning chain. It supplies the database facade, message bus, plugin registry, incoming
	 * parameters and message that every step and rollback read.
	 */
	final KvmStorageLiveMigrationFlowChain flowChain;
	/**
	 * Set once by the static initializer. Each call to instantiateVolume combines it with that
	 * call's arguments into a fresh JoinPoint.
	 */
	private static JoinPoint.StaticPart instantiateVolumeStaticPart;

	static {
		initJoinPoints();
	}

	@Override
	public void run(FlowTrigger trigger, Map data) {

		// A one-element array lets the loop body and later callbacks record an error after this
		// line. It stays null unless something sets it, and the same array is handed to the final
		// completion.
		ErrorCode[] err = new ErrorCode[]{null};

		// Each element of createdVolumes is one iteration. PersistVolumesCompletion is the While's
		// own completion and receives the trigger, the error slot and the initialized list.
		new While<>(createdVolumes).each((volumeInventory, whileCompletion) ->
				instantiateVolume(volumeMappingDict, volToDst, volumeAllocatedUrlDict, err, initializedVolumes, volumeInventory, whileCompletion)
		).run(new PersistVolumesCompletion(this, trigger, new AsyncBackup[0], err, initializedVolumes, trigger));
	}

	// runs the loop body through the woven AsyncSafe advice
	private void instantiateVolume(Map mappingDict, Map dstMap, Map urlDict, ErrorCode[] err, List initialized, VolumeInventory volumeInventory, WhileCompletion whileCompletion) {
		// Holds the arguments in the same order as the parameter types recorded in initJoinPoints.
		JoinPoint point = Factory.makeJP(instantiateVolumeStaticPart, this, this, new Object[]{mappingDict, dstMap, urlDict, err, initialized, volumeInventory, whileCompletion});
		// The closure's state carries this, the seven arguments and the JoinPoint, in that order.
		AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
				new InstantiateVolumeClosure(new Object[]{this, mappingDict, dstMap, urlDict, err, initialized, volumeInventory, whileCompletion, point}), point);
	}

	/**
	 * Does the work of one iteration, with self in place of this. Each path either calls
	 * whileCompletion.allDone after a veto or hands whileCompletion to the reply callback.
	 */
	static final void instantiateVolumeBody(InstantiateVolumeFlow self, Map volumeMappingDict, Map volToDst, Map volumeAllocatedUrlDict,
			ErrorCode[] err, List initializedVolumes, VolumeInventory volumeInventory, WhileCompletion whileCompletion, JoinPoint point) {
		KvmStorageLiveMigrationFlowChain flowChain = self.flowChain;
		InstantiateTemporaryVolumeOnPrimaryStorageMsg imsg = new InstantiateTemporaryVolumeOnPrimaryStorageMsg();
		String volTempUuid = volumeInventory.getUuid();
		// Two-step lookup: the temporary uuid maps to a source volume, and that maps to a storage.
		// For example, temp "t1" -> source "v1" -> "ps2" gives origin v1 and target ps2. A missing
		// key leaves a null in the message.
		String srcUuid = (String) volumeMappingDict.get(volTempUuid);
		String dstPs = (String) volToDst.get(srcUuid);
		imsg.setOriginVolumeUuid(srcUuid);
		imsg.setPrimaryStorageUuid(dstPs);
		// Reloads the temporary volume from the database by uuid, so the message carries the
		// stored record rather than the inventory from the list.
		VolumeInventory tempVolume = VolumeInventory
				.valueOf(flowChain.dbf.findByUuid(volTempUuid, VolumeVO.class));
		imsg.setVolume(tempVolume);
		imsg.setDestHost(flowChain.paramIn.getDstHostInventory());
		imsg.setSystemTags(flowChain.msg.getSystemTags());
		// The install URL comes from volumeAllocatedUrlDict, keyed by the temporary uuid just like
		// the first lookup.
		imsg.setAllocatedInstallUrl((String) volumeAllocatedUrlDict.get(volTempUuid));

		// Extensions receive the fully filled message before it is sent. The first one that
		// returns an error ends the check.
		for (KvmStorageLiveMigrationExtensionPoint ext : flowChain.pluginRgty.getExtensionList(KvmStorageLiveMigrationExtensionPoint.class)) {
			ErrorCode errf = ext.beforeInstantiateTemporaryVolume(flowChain.paramIn.getDstHostInventory().getUuid(), tempVolume, imsg);
			if (errf != null) {
				err[0] = errf;
				// allDone is called here instead of done. The return keeps the vetoed message from
				// being sent, and err[0] already holds the reason for the completion.
				whileCompletion.allDone();
				return;
			}
		}

		// The target is set before send so that the bus delivers the message to the
		// primary-storage service for the destination storage uuid.
		flowChain.bus.makeTargetServiceIdByResourceUuid(imsg, "storage.primary", dstPs);
		// The reply callback receives whileCompletion, this volume and the initialized list.
		// Advancing the loop after a reply is left to it.
		flowChain.bus.send(imsg, new InstantiateVolumeReplyCallBack(self, whileCompletion, new AsyncBackup[0], err, whileCompletion, volumeInventory, initializedVolumes));
	}

	/**
	 * Stores the caller's collections without copying them, so entries that others add to the
	 * initialized list are visible to rollback.
	 */
	InstantiateVolumeFlow(KvmStorageLiveMigrationFlowChain chain, Map mappingDict, Map dstMap, List created, Map urlDict, List initialized) {
		this.flowChain = chain;
		this.volumeMappingDict = mappingDict;
		this.volToDst = dstMap;
		this.createdVolumes = created;
		this.volumeAllocatedUrlDict = urlDict;
		this.initializedVolumes = initialized;
		__name__ = "instantiate-volume-on-ps-" + chain.dstPsLabel();
	}

	/**
	 * Temporary volume uuid to source volume uuid.
	 */
	private final Map<String, String> volumeMappingDict;
	/**
	 * Source volume uuid to destination primary storage uuid.
	 */
	private final Map<String, String> volToDst;
	private final List<VolumeInventory> createdVolumes;
	/**
	 * Install URL for each temporary volume uuid.
	 */
	private final Map<String, String> volumeAllocatedUrlDict;
	/**
	 * The only list rollback reads. The run loop passes it to each step's reply callback and to
	 * the final completion.
	 */
	private final List<VolumeInventory> initializedVolumes;

	String __name__;

	public void rollback(FlowRollback trigger, Map data) {
		// Builds one delete message per initialized volume. Each resolves its storage with the
		// same two-step lookup as a run step and is routed to that storage.
		List<DeleteVolumeOnPrimaryStorageMsg> dmsgs = initializedVolumes.stream().map(v -> {
			String srcUuid = volumeMappingDict.get(v.getUuid());
			String dstPs = volToDst.get(srcUuid);
			DeleteVolumeOnPrimaryStorageMsg dmsg = new DeleteVolumeOnPrimaryStorageMsg();
			dmsg.setUuid(dstPs);
			dmsg.setVolume(v);
			flowChain.bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.primary", dstPs);
			return dmsg;
		}).collect(Collectors.toList());
		// With an empty list no batch is sent, but the rollback still continues.
		if (!dmsgs.isEmpty()) {
			flowChain.bus.send(dmsgs);
		}
		// send got no callback, so the rollback moves on without waiting for replies to the
		// deletes.
		trigger.rollback();
	}

	// static join point describing the woven loop body
	private static void initJoinPoints() {
		// The recorded file name, signature and parameter names describe the loop body. The
		// Factory and its static part are built once for the class.
		Factory factory = new Factory("KvmStorageLiveMigrationFlowChain.java", InstantiateVolumeFlow.class);
		instantiateVolumeStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1002", "lambda$0",
						"org.fenlario.storage.migration.InstantiateVolumeFlow",
						"java.util.Map:java.util.Map:java.util.Map:[Lorg.fenlario.header.errorcode.ErrorCode;:java.util.List:org.fenlario.header.volume.VolumeInventory:org.fenlario.header.core.WhileCompletion",
						"arg0:arg1:arg2:arg3:arg4:volumeInventory:whileCompletion", "", "void"), 396);
	}
}
