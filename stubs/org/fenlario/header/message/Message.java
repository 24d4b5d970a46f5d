// Stand-in for the host's Message: base of everything sent over the bus (an id, the id of the service
// it is routed to, its creation time and free headers).
package org.fenlario.header.message;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.fenlario.header.core.AsyncBackup;

public abstract class Message implements Serializable, AsyncBackup {
    private String id = UUID.randomUUID().toString().replace("-", "");
    private String serviceId;
    private long createdTime = System.currentTimeMillis();
    private Map<String, Object> headers = new HashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

    public void putHeaderEntry(String key, Object value) {
        headers.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getHeaderEntry(String key) {
        return (T) headers.get(key);
    }

    public String getMessageName() {
        return getClass().getName();
    }

    /** A new uuid, for the __example__ methods of API classes. */
    public static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A uuid fixed for the given class, for the __example__ methods of API classes. */
    public static String uuid(Class<?> clz) {
        return DocUtils.createFixedUuid(clz);
    }
}
