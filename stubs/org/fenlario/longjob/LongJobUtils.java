// Stand-in for the host's long job helpers. The stand-in runs no long job framework, so no job is
// ever canceled and there is no cancel error to build.
package org.fenlario.longjob;

import org.fenlario.header.errorcode.ErrorCode;

public class LongJobUtils {
    public static ErrorCode buildErrIfCanceled() {
        return null;
    }
}
