/*
 * Turns a failure anywhere in the metadata flow into a failure of the caller's
 * ReturnValueCompletion. handle() applies thread-context advice and AsyncBackupAspect advice,
 * which reach handleError through MetadataErrorHandleClosure.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

// Flow error handler
class MetadataErrorHandler extends FlowErrorHandler {
	final MevocoVmManagerImpl$11 owner;
	/**
	 * A raw ReturnValueCompletion supplied by the caller; only its fail method is used.
	 */
	private final ReturnValueCompletion completion;

	MetadataErrorHandler(MevocoVmManagerImpl$11 owner, AsyncBackup backup, AsyncBackup[] backups,
	                     ReturnValueCompletion completion) {
		super(backup, backups);
		this.owner = owner;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void handle(ErrorCode errCode, Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// State slot 0 is this handler, slot 1 the error and slot 2 the flow data.
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
				new MetadataErrorHandleClosure(new Object[]{this, errCode, data}));
	}

	static final void handleError(MetadataErrorHandler handler, ErrorCode errCode, Map data) {
		// The flow data map is ignored; only the error code is forwarded to the caller.
		handler.completion.fail(errCode);
	}
}
