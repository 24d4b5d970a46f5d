// Stand-in for the host's CascadeFacade: carries an action (deletion check, delete...) from a
// resource to the resources that hang on it.
package org.fenlario.core.cascade;

import org.fenlario.header.core.Completion;

public interface CascadeFacade {
    /** Cascades to the resources under the issuer (the issuer's own extensions are not run). */
    void asyncCascade(String actionCode, String issuer, Object context, Completion completion);

    /** Like asyncCascade, and also runs the issuer's own cascade extensions last. */
    void asyncCascadeFull(String actionCode, String issuer, Object context, Completion completion);
}
