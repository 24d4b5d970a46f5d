// Stand-in for the host's CascadeConstant: the action codes of cascades.
package org.fenlario.core.cascade;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public interface CascadeConstant {
    String DELETION_CHECK_CODE = "deletion.check";
    String DELETION_DELETE_CODE = "deletion.delete";
    String DELETION_FORCE_DELETE_CODE = "deletion.forceDelete";
    String DELETION_CLEANUP_CODE = "deletion.cleanup";

    List<String> DELETION_CODES = Collections.unmodifiableList(Arrays.asList(
            DELETION_CHECK_CODE, DELETION_DELETE_CODE, DELETION_FORCE_DELETE_CODE, DELETION_CLEANUP_CODE));
}
