/*
 * A flow step that turns the metadataJson fetched by the previous step into a
 * VmInstanceMetadataDTO and settles the UUID to register under. It writes dto, metadataVmUuid,
 * vmUuid and regeneratedVmUuid to the shared owner for later steps. It fails the trigger on
 * unparsable JSON, a missing VM section or UUID, a failed rewrite, or an existing VM. Each failure
 * returns at once, so the trigger is completed only once.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.fenlario.compute.vm.metadata.VmMetadataUuidRewriteHelper;
import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.metadata.VmInstanceMetadataDTO;
import org.fenlario.utils.gson.JSONObjectUtil;

// Parses and validates the metadata
class ParseMetadataFlow extends NoRollbackFlow {
	String __name__ = "parse-metadata";

	final MevocoVmManagerImpl$11 owner;
	private final APIRegisterVmInstanceFromMetadataMsg msg;

	ParseMetadataFlow(MevocoVmManagerImpl$11 owner, APIRegisterVmInstanceFromMetadataMsg msg) {
		this.owner = owner;
		this.msg = msg;
	}

	@Override
	public void run(FlowTrigger trigger, Map data) {
		try {
			// Any parse exception becomes an operr failure that carries its message, instead of
			// escaping the flow.
			owner.dto = JSONObjectUtil.toObject(owner.metadataJson, VmInstanceMetadataDTO.class);
		} catch (Exception e) {
			trigger.fail(Platform.operr("failed to parse metadata JSON: %s", e.getMessage()));
			return;
		}

		// A parse can succeed and still yield no DTO or no VM section, so both are checked before
		// use.
		if (owner.dto == null || owner.dto.getVm() == null) {
			trigger.fail(Platform.operr("invalid metadata: DTO or VM section is null"));
			return;
		}

		// Read first only to reject metadata without a VM UUID; the rewrite below overwrites it
		// with the original UUID that the helper reports.
		owner.metadataVmUuid = owner.dto.getVm().getResourceUuid();
		if (StringUtils.isEmpty(owner.metadataVmUuid)) {
			trigger.fail(Platform.operr("vm resourceUuid is missing in metadata"));
			return;
		}

		try {
			// msg.isRegenerateUuid() is passed through; the helper returns the original UUID, the
			// target UUID to register under and a changed flag, which is stored as
			// regeneratedVmUuid.
			VmMetadataUuidRewriteHelper.RewriteResult rewriteResult = VmMetadataUuidRewriteHelper.rewriteVmUuid(
					owner.dto, msg.isRegenerateUuid());
			owner.metadataVmUuid = rewriteResult.originalVmUuid;
			owner.vmUuid = rewriteResult.targetVmUuid;
			owner.regeneratedVmUuid = rewriteResult.changed;
		} catch (Exception e) {
			trigger.fail(Platform.operr("failed to rewrite VM UUID in metadata: %s", e.getMessage()));
			return;
		}

		// Duplicate detection
		VmInstanceVO existing = owner.vmManager.dbf.findByUuid(owner.vmUuid, VmInstanceVO.class);
		// The lookup uses the target UUID, not the one in the metadata. A row in Registering state
		// is let through, so only a VM in any other state counts as a duplicate.
		if (existing != null && existing.getState() != VmInstanceState.Registering) {
			trigger.fail(Platform.operr(
					"vm[uuid:%s] already exists in state[%s], refuse duplicate registration",
					owner.vmUuid, existing.getState()));
			return;
		}

		// Advances only after every check passes, when owner holds dto and all the UUID fields.
		trigger.next();
	}
}
