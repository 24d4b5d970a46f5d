/*
 * Handles the reply to the offline-migration overlay message sent by StorageMigrationBase$9, with
 * the same aspect wrapping as the live-migration callback. A failed reply logs a warning that
 * names the VM of the inner message, then fails the flow with the reply's error. A successful
 * reply marks the migration as succeeded, copies the offline reply's inventory into the shared
 * outgoing reply and advances the flow.
 */
package org.fenlario.storage.migration;

import java.util.concurrent.atomic.AtomicBoolean;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmReply;
import org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmReply;

class StorageMigrationBase$9$2 extends CloudBusCallBack
{
	final StorageMigrationBase$9 flow;
	/**
	 * Used only to name the VM in the failure log.
	 */
	private final PrimaryStorageOfflineMigrateVmMsg pmsg;
	private final FlowTrigger trigger;
	private final AtomicBoolean migrateSucceeded;
	private final PrimaryStorageMigrateVmReply oreply;

	public void run(MessageReply reply)
	{
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
						new StorageMigrationBase$9$2$AjcClosure1(new Object[] { this, reply }));
	}

	StorageMigrationBase$9$2(StorageMigrationBase$9 flow, AsyncBackup backup,
			AsyncBackup[] asyncBackups, PrimaryStorageOfflineMigrateVmMsg pmsg,
			FlowTrigger trigger, AtomicBoolean migrateSucceeded, PrimaryStorageMigrateVmReply oreply)
	{
		super(backup, asyncBackups);
		this.flow = flow;
		this.pmsg = pmsg;
		this.trigger = trigger;
		this.migrateSucceeded = migrateSucceeded;
		this.oreply = oreply;

		// Runs after every field is assigned, so the aspect sees a fully built callback.
		HasThreadContextAspect.aspectOf()
				.ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	static final void run_aroundBody0(StorageMigrationBase$9$2 callback, MessageReply reply)
	{
		if (!reply.isSuccess()) {
			StorageMigrationBase.logger.warn(String.format("block live migration failed for VM:%s", callback.pmsg.getVmInstanceUuid()));
			callback.trigger.fail(reply.getError());
			return;
		}

		// The cast assumes a PrimaryStorageOfflineMigrateVmReply; any other reply type throws
		// ClassCastException here.
		PrimaryStorageOfflineMigrateVmReply treply = (PrimaryStorageOfflineMigrateVmReply) reply.castReply();
		callback.migrateSucceeded.set(true);
		callback.oreply.setInventory(treply.getInventory());
		callback.trigger.next();
	}
}
