/*
 * Callback that turns a cloud-bus reply into a garbage-collection outcome: a successful reply
 * completes the stored GCCompletion, and any other reply hands its error to that completion's
 * fail.
 */
package org.fenlario.vmware;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.gc.GCCompletion;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class VmwarePrimaryStorageDeleteVolumeGC$1 extends CloudBusCallBack {
	
	final VmwarePrimaryStorageDeleteVolumeGC gc;
	private final GCCompletion completion;
	
	VmwarePrimaryStorageDeleteVolumeGC$1(VmwarePrimaryStorageDeleteVolumeGC gc, AsyncBackup asyncTaskContextBackup, AsyncBackup[] backup, GCCompletion completion) {
		super(asyncTaskContextBackup, backup);
		this.gc = gc;
		this.completion = completion;
	}

	@Override
	public void run(MessageReply reply) {
		if (reply.isSuccess()) {
			completion.success();
		} else {
			// The reply's own error is passed through unchanged.
			completion.fail(reply.getError());
		}
	}
}
