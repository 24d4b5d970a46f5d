/*
 * Around closure that unpacks the handler and the MessageReply from its stored state and calls
 * MevocoVolumeBase$8.run_aroundBody0; it returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVolumeBase$8$AjcClosure1 extends AroundClosure {
	public MevocoVolumeBase$8$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		MevocoVolumeBase$8.run_aroundBody0(((MevocoVolumeBase$8)state[0]),((MessageReply)state[1]));
		return null;
	}
}
