/*
 * Global API interceptor at the system position. While the PAUSE_THE_WORLD global config is true,
 * it lets through only sync-call messages and messages carrying a system tag that matches
 * CONFIRM_CALL_API, and rejects all others with an argument error. While the config is false,
 * every message passes unchanged. Its priority is the lowest int value.
 */
package org.fenlario.mevoco;

import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APISyncCallMessage;

public class PauseWorldApiInterceptor implements GlobalApiMessageInterceptor {
    @Override
    public List<Class> getMessageClassToIntercept() {
        return null;
    }

    @Override
    public InterceptorPosition getPosition() {
        return InterceptorPosition.SYSTEM;
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (!MevocoGlobalConfig.PAUSE_THE_WORLD.value(Boolean.class)) {
            return msg;
        }

        if (msg instanceof APISyncCallMessage) {
            return msg;
        }

        // The null check means a message without a tag list falls through to rejection instead of
        // failing on stream. A single matching tag is enough to pass.
        if (msg.getSystemTags() != null && msg.getSystemTags().stream().anyMatch(t -> MevocoSystemTags.CONFIRM_CALL_API.isMatch(t))) {
            return msg;
        }

        // The error text includes the tag format, so a caller can see exactly what to add to
        // override the pause.
        throw new ApiMessageInterceptionException(
                Platform.argerr("ZStack has been paused, reject all API which are not read only. " +
                        "If you really want to call it and known the consequence, add '%s' into systemTags.",
                        MevocoSystemTags.CONFIRM_CALL_API.getTagFormat()
                )
        );
    }

    @Override
    public int getPriority() {
        return Integer.MIN_VALUE;
    }
}
