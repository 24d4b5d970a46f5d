// Stand-in for the host's notification helper: a notification about a resource (its record class
// and uuid) at a level. The host stand-in keeps no notification center, so it goes to the log.
package org.fenlario.core.notification;

import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class N {
    private static final CLogger logger = Utils.getLogger(N.class);

    private final String resourceType;
    private final String resourceUuid;

    private N(Class<?> resourceClass, String resourceUuid) {
        this.resourceType = resourceClass == null ? null : resourceClass.getSimpleName();
        this.resourceUuid = resourceUuid;
    }

    public static N New(Class<?> resourceClass, String resourceUuid) {
        return new N(resourceClass, resourceUuid);
    }

    public static N New() {
        return new N(null, null);
    }

    private String text(String fmt, Object... args) {
        if (resourceType == null) {
            return String.format(fmt, args);
        }
        return String.format("[%s uuid:%s] %s", resourceType, resourceUuid, String.format(fmt, args));
    }

    public void info_(String fmt, Object... args) {
        logger.info(text(fmt, args));
    }

    public void warn_(String fmt, Object... args) {
        logger.warn(text(fmt, args));
    }

    public void error_(String fmt, Object... args) {
        logger.error(text(fmt, args));
    }
}
