// Stand-in for the host's APIMessage: a message coming from the API (REST), carrying the caller's
// session and the system/user tags given with the call.
package org.fenlario.header.message;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.rest.APINoSee;

public abstract class APIMessage extends NeedReplyMessage {
    @APINoSee
    private SessionInventory session;
    private List<String> systemTags;
    private List<String> userTags;

    public SessionInventory getSession() {
        return session;
    }

    public void setSession(SessionInventory session) {
        this.session = session;
    }

    public List<String> getSystemTags() {
        return systemTags;
    }

    public void setSystemTags(List<String> systemTags) {
        this.systemTags = systemTags;
    }

    public void addSystemTag(String tag) {
        if (systemTags == null) {
            systemTags = new ArrayList<>();
        }
        systemTags.add(tag);
    }

    public List<String> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<String> userTags) {
        this.userTags = userTags;
    }

    /** Read-only APIs: synchronous calls and queries. */
    public static boolean isReadOnlyApi(Class<?> clz) {
        return APISyncCallMessage.class.isAssignableFrom(clz)
                || org.fenlario.header.query.APIQueryMessage.class.isAssignableFrom(clz);
    }

    /** Thrown by checks of an API message; answered as an invalid-argument error of the API. */
    public static class InvalidApiMessageException extends RuntimeException {
        public InvalidApiMessageException(String fmt, Object... args) {
            super(args == null || args.length == 0 ? fmt : String.format(fmt, args));
        }
    }
}
