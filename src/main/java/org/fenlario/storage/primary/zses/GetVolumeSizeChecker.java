/*
 * Checks a KVM command response for a volume-size query and maps it either to an error code or to
 * null.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.KvmCommandFailureChecker;
import org.fenlario.kvm.KvmResponseWrapper;

class GetVolumeSizeChecker implements KvmCommandFailureChecker {
    final ZsesKvmBackend backend ;
    GetVolumeSizeChecker(final ZsesKvmBackend backend){
        this.backend = backend;
    }

    @Override
    public ErrorCode getError(KvmResponseWrapper wrapper) {
        ZsesKvmBackend.GetVolumeSizeRsp rsp = wrapper.getResponse(ZsesKvmBackend.GetVolumeSizeRsp.class);
        // Null means the command did not fail; otherwise the response's error text is wrapped by
        // Platform.operr into an operation error.
        return rsp.isSuccess() ? null : Platform.operr(rsp.getError());
    }
}
