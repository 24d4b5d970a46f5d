// Stand-in for the host's error code builder: the code is the enum's text, the details the text given
// or the cause's details.
package org.fenlario.core.errorcode;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;

public class ErrorFacadeImpl implements ErrorFacade {
    @Override
    public ErrorCode instantiateErrorCode(Enum code, String details) {
        return Platform.err(code, "%s", details);
    }

    @Override
    public ErrorCode instantiateErrorCode(Enum code, ErrorCode cause) {
        return Platform.err(code, "%s", cause == null ? null : cause.getDetails()).causedBy(cause);
    }

    @Override
    public ErrorCode instantiateErrorCode(Enum code, String details, ErrorCode cause) {
        return Platform.err(code, "%s", details).causedBy(cause);
    }

    @Override
    public ErrorCode stringToOperationError(String details) {
        return Platform.operr("%s", details);
    }

    @Override
    public ErrorCode throwableToInternalError(Throwable t) {
        return Platform.operr("internal error: %s", t.getMessage());
    }
}
