// Stand-in for the host's GlobalApiMessageInterceptor: an interceptor of the API messages of the
// classes it names (all when null), run at its position: SYSTEM first, then FRONT, then the services'
// interceptors, then DEFAULT, then END.
package org.fenlario.header.apimediator;

import java.util.List;

public interface GlobalApiMessageInterceptor extends ApiMessageInterceptor {
    enum InterceptorPosition {
        SYSTEM,
        FRONT,
        DEFAULT,
        END
    }

    default List<Class> getMessageClassToIntercept() {
        return null;
    }

    default InterceptorPosition getPosition() {
        return InterceptorPosition.DEFAULT;
    }

    /**
     * Among interceptors at the same position, a lower priority runs first.
     */
    default int getPriority() {
        return 0;
    }
}
