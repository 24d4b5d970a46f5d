/*
 * Handles the reply to the live-migration overlay message sent by StorageMigrationBase$9. run goes
 * through SetThreadContextAspect's before advice, then AsyncBackupAspect's around advice, which
 * reaches run_aroundBody0 through the closure. On success it copies the inventory into the shared
 * outgoing reply, marks the migration as succeeded and advances the flow. On failure it fails the
 * flow with the reply's error.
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
import org.fenlario.storage.migration.primary.PrimaryStorageLiveMigrateVmReply;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmReply;

class StorageMigrationBase$9$1 extends CloudBusCallBack
{
	final StorageMigrationBase$9 flow;
	private final FlowTrigger trigger;
	private final PrimaryStorageMigrateVmReply oreply;
	/**
	 * Shared with the creating flow; set to true only on a successful reply.
	 */
	private final AtomicBoolean migrateSucceeded;

	public void run(MessageReply reply)
	{
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
						new StorageMigrationBase$9$1$AjcClosure1(new Object[] { this, reply }));
	}

	StorageMigrationBase$9$1(StorageMigrationBase$9 flow, AsyncBackup backup,
			AsyncBackup[] asyncBackups, FlowTrigger trigger, PrimaryStorageMigrateVmReply oreply, AtomicBoolean migrateSucceeded)
	{
		super(backup, asyncBackups);
		this.flow = flow;
		this.trigger = trigger;
		this.oreply = oreply;
		this.migrateSucceeded = migrateSucceeded;

		// Runs after every field is assigned, so the aspect sees a fully built callback.
		HasThreadContextAspect.aspectOf()
				.ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	static final void run_aroundBody0(StorageMigrationBase$9$1 callback, MessageReply reply)
	{
		if (!reply.isSuccess()) {
			callback.trigger.fail(reply.getError());
			return;
		}

		// The cast assumes a PrimaryStorageLiveMigrateVmReply; any other reply type throws
		// ClassCastException here.
		PrimaryStorageLiveMigrateVmReply treply = (PrimaryStorageLiveMigrateVmReply) reply.castReply();
		callback.oreply.setInventory(treply.getInventory());
		callback.migrateSucceeded.set(true);
		callback.trigger.next();
	}
}
