/*
 * Around closure whose run casts args[0] to the dotted-name completion and passes the error code
 * from the constructor array's second slot to fail_aroundBody6.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostManagerImpl$41$4$1$1$AjcClosure7 extends AroundClosure {
	public MevocoHostManagerImpl$41$4$1$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		MevocoHostManagerImpl$41$4$1$1.fail_aroundBody6((MevocoHostManagerImpl$41$4$1$1)args[0], (ErrorCode)state[1]);
		return null;
	}

}
