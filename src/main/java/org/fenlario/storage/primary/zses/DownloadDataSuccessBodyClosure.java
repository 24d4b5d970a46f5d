/*
 * Innermost closure on the success path. It casts args[0] to DownloadDataCompletion and state[1]
 * to the reply, then runs successBody, which records the reply and advances the trigger.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;

public class DownloadDataSuccessBodyClosure extends AroundClosure {

	public DownloadDataSuccessBodyClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		DownloadDataCompletion.successBody((DownloadDataCompletion) args[0], (DownloadDataVolumeToPrimaryStorageReply) state[1]);
		return null;
	}

}
