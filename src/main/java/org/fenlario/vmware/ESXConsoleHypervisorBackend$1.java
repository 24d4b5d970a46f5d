/*
 * Turns the reply to a VNC settings request into a console URI for a ReturnValueCompletion. run
 * first applies the thread-context before advice. It then hands a closure over itself and the
 * reply to the async-backup around advice, which leads to run_aroundBody0. That body fails the
 * completion on an unsuccessful reply; otherwise it builds an http URI from the reply's host and
 * port and passes it to success.
 */
package org.fenlario.vmware;

import java.net.URI;
import java.net.URISyntaxException;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;

class ESXConsoleHypervisorBackend$1 extends CloudBusCallBack{

	private final ReturnValueCompletion callback;

ESXConsoleHypervisorBackend$1(ESXConsoleHypervisorBackend outer, AsyncBackup x0, AsyncBackup[] x1, ReturnValueCompletion callback) {
		super(x0, x1);
		this.outer = outer;
		this.callback = callback;
		// Registers the new callback with the thread-context aspect once its fields are set.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	final ESXConsoleHypervisorBackend outer;

	@Override
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(ESXConsoleHypervisorBackend$1.this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(ESXConsoleHypervisorBackend$1.this, new ESXConsoleHypervisorBackend$1$AjcClosure1(new Object[]{ ESXConsoleHypervisorBackend$1.this, reply }));
	}

	static final void run_aroundBody0(final ESXConsoleHypervisorBackend$1 ajc$this, MessageReply reply) {
		if (!reply.isSuccess()) {
			ajc$this.callback.fail(reply.getError());
			return;
		}

		try {
			// A successful reply is treated as an ESXGetVmVncSettingsReply; only
			// URISyntaxException is caught below.
			ESXGetVmVncSettingsReply r = (ESXGetVmVncSettingsReply) reply;
			URI uri = new URI(String.format("http://%s:%d/", r.getHost(), r.getPort()));
			ajc$this.callback.success(uri);
		} catch (URISyntaxException e) {
			// A host that cannot form a valid URI ends here, and the completion receives an
			// internal error built from the exception.
			ajc$this.callback.fail(ajc$this.outer.errf.throwableToInternalError(e));
		}
	}
}
