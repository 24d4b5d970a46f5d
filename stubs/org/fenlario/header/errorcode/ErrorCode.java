// Stand-in for the host's ErrorCode: the error record every completion, reply and event carries:
// a code, a description, details, the error that caused it, and extra values (opaque).
package org.fenlario.header.errorcode;

import java.io.Serializable;
import java.util.LinkedHashMap;

import org.fenlario.utils.gson.JSONObjectUtil;

public class ErrorCode implements Serializable {
    private String code;
    private String description;
    private String details;
    private ErrorCode cause;
    private LinkedHashMap<String, Object> opaque;

    public ErrorCode() {
    }

    public ErrorCode(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public ErrorCode(String code, String description, String details) {
        this(code, description);
        this.details = details;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public ErrorCode getCause() {
        return cause;
    }

    public void setCause(ErrorCode cause) {
        this.cause = cause;
    }

    /** Sets the error that caused this one and returns this error. */
    public ErrorCode causedBy(ErrorCode cause) {
        this.cause = cause;
        return this;
    }

    /** Same as causedBy. */
    public ErrorCode withCause(ErrorCode cause) {
        return causedBy(cause);
    }

    /** Keeps the exception's text in the opaque map (key "exception") and returns this error. */
    public ErrorCode withException(Throwable t) {
        return withOpaque("exception", String.valueOf(t));
    }

    public LinkedHashMap<String, Object> getOpaque() {
        return opaque;
    }

    /** Puts the value in the opaque map and returns this error. */
    public ErrorCode withOpaque(String key, Object value) {
        if (opaque == null) {
            opaque = new LinkedHashMap<>();
        }
        opaque.put(key, value);
        return this;
    }

    /** True when this error or one of its causes has one of the given codes. */
    public boolean isError(Enum... codes) {
        for (ErrorCode e = this; e != null; e = e.cause == e ? null : e.cause) {
            for (Enum c : codes) {
                if (c.toString().equals(e.code)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The details (or descriptions) of this error and its causes, joined. */
    public String getReadableDetails() {
        StringBuilder sb = new StringBuilder();
        for (ErrorCode e = this; e != null; e = e.cause == e ? null : e.cause) {
            String d = e.details != null ? e.details : e.description;
            if (d == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(", because ");
            }
            sb.append(d);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return JSONObjectUtil.toJsonString(this);
    }
}
