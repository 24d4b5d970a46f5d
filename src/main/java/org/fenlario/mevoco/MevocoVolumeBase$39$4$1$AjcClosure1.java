/*
 * Around-advice closure for MevocoVolumeBase$39$4$1.run that passes args[0] as the callback and
 * the reply stored at state[1] to run_aroundBody0, returning null because that body is void.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVolumeBase$39$4$1$AjcClosure1 extends AroundClosure {

	public MevocoVolumeBase$39$4$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		MevocoVolumeBase$39$4$1.run_aroundBody0((MevocoVolumeBase$39$4$1)args[0], (MessageReply) state[1]);
		return null;
	}
}
