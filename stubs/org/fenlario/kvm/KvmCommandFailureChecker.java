// Stand-in for the host's check of a KVM agent response: the error the response carries, or null.
package org.fenlario.kvm;

import org.fenlario.header.errorcode.ErrorCode;

public interface KvmCommandFailureChecker {
    ErrorCode getError(KvmResponseWrapper wrapper);
}
