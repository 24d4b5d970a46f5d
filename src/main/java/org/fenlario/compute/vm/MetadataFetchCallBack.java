/*
 * Receives the bus reply to the metadata read that GetMetadataFlow sends and decides whether the
 * flow continues. run() applies thread-context advice and AsyncBackupAspect advice, which reach
 * handleReply through MetadataReplyClosure. handleReply stores the returned text in the shared
 * owner's metadataJson, where ParseMetadataFlow reads it later. Each reply ends in exactly one
 * call: trigger.fail or trigger.next.
 */
package org.fenlario.compute.vm;

import org.apache.commons.lang.StringUtils;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageReply;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg;

// Handles the reply carrying the metadata JSON read from primary storage
class MetadataFetchCallBack extends CloudBusCallBack {
	/**
	 * Package-visible so handleReply can write the fetched text through flow.owner.
	 */
	final GetMetadataFlow flow;
	private final FlowTrigger trigger;
	private final String primaryStorageUuid;
	private final APIRegisterVmInstanceFromMetadataMsg msg;

	MetadataFetchCallBack(GetMetadataFlow flow, AsyncBackup backup, AsyncBackup[] backups,
	                      FlowTrigger trigger, String primaryStorageUuid,
	                      APIRegisterVmInstanceFromMetadataMsg msg) {
		super(backup, backups);
		this.flow = flow;
		this.trigger = trigger;
		this.primaryStorageUuid = primaryStorageUuid;
		this.msg = msg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
				new MetadataReplyClosure(new Object[]{this, reply}));
	}

	static final void handleReply(MetadataFetchCallBack cb, MessageReply reply) {
		// A failed reply passes its error straight to the flow and leaves metadataJson untouched.
		if (!reply.isSuccess()) {
			cb.trigger.fail(reply.getError());
			return;
		}

		GetVmInstanceMetadataFromPrimaryStorageReply r =
				reply.castReply();
		// Stored before the empty check, so owner still holds the empty value when the flow fails.
		cb.flow.owner.metadataJson = r.getMetadata();
		// StringUtils.isEmpty treats both null and a zero-length string as missing metadata, so
		// JSON parsing never runs without text.
		if (StringUtils.isEmpty(cb.flow.owner.metadataJson)) {
			cb.trigger.fail(Platform.operr(
					"agent returned empty metadata for primaryStorage[uuid:%s] path[%s]",
					cb.primaryStorageUuid, cb.msg.getMetadataPath()));
			return;
		}

		// Only non-empty metadata advances the flow to parsing.
		cb.trigger.next();
	}
}
