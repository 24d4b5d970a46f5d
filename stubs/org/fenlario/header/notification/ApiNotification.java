// Stand-in for the host's ApiNotification: what an API message reports once its event is out
// (after(evt), called by the REST server); the host stand-in keeps no notification center, so a
// finished notification goes to the log.
package org.fenlario.header.notification;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public abstract class ApiNotification {
    private static final CLogger logger = Utils.getLogger(ApiNotification.class);

    public abstract void after(APIEvent evt);

    protected Builder ntfy(String content) {
        return new Builder(content);
    }

    public static class Builder {
        private final String content;
        private String resourceUuid;
        private String resourceType;
        private APIMessage message;
        private APIEvent event;

        Builder(String content) {
            this.content = content;
        }

        public Builder resource(String uuid, String type) {
            this.resourceUuid = uuid;
            this.resourceType = type;
            return this;
        }

        public Builder messageAndEvent(APIMessage msg, APIEvent evt) {
            this.message = msg;
            this.event = evt;
            return this;
        }

        public void done() {
            logger.info(String.format("notification: %s [resource %s uuid:%s, API %s, success:%s]", content, resourceType,
                    resourceUuid, message == null ? null : message.getClass().getSimpleName(), event == null ? null : event.isSuccess()));
        }
    }
}
