// Stand-in for the host's builder of error codes from error enums, text and exceptions.
package org.fenlario.core.errorcode;

import org.fenlario.header.errorcode.ErrorCode;

public interface ErrorFacade {
    ErrorCode instantiateErrorCode(Enum code, String details);

    ErrorCode instantiateErrorCode(Enum code, ErrorCode cause);

    ErrorCode instantiateErrorCode(Enum code, String details, ErrorCode cause);

    ErrorCode stringToOperationError(String details);

    ErrorCode throwableToInternalError(Throwable t);
}
