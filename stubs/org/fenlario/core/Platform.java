// Stand-in for the host's Platform: static access to the component loader (the Spring context of the
// boot), this management node's identity and address, uuids, and the builders of ErrorCode.
package org.fenlario.core;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import org.fenlario.core.componentloader.ComponentLoader;
import org.fenlario.core.componentloader.ComponentLoaderImpl;
import org.fenlario.core.statemachine.StateMachine;
import org.fenlario.core.statemachine.StateMachineImpl;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.exception.CloudRuntimeException;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

public class Platform {
    private static volatile ComponentLoader loader;
    private static final String MANAGEMENT_SERVER_ID = System.getProperty("management.server.id",
            UUID.randomUUID().toString().replace("-", ""));

    /** Called by the boot once its Spring context exists. */
    public static void setApplicationContext(ApplicationContext ctx) {
        loader = ctx == null ? null : new ComponentLoaderImpl(ctx);
    }

    public static ComponentLoader getComponentLoader() {
        if (loader == null) {
            throw new CloudRuntimeException("the management server is not started: no component loader");
        }
        return loader;
    }

    public static String getManagementServerId() {
        return MANAGEMENT_SERVER_ID;
    }

    public static String getManagementServerIp() {
        return System.getProperty("management.server.ip", System.getProperty("rest.host", "127.0.0.1"));
    }

    /** The virtual IP of the management nodes; this stand-in runs one node, so its own IP unless set. */
    public static String getManagementServerVip() {
        return System.getProperty("management.server.vip", getManagementServerIp());
    }

    public static boolean isMinimalOn() {
        return Boolean.getBoolean("minimal");
    }

    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getUuidFromBytes(byte[] name) {
        return UUID.nameUUIDFromBytes(name).toString().replace("-", "");
    }

    public static <T extends Enum<T>, K extends Enum<K>> StateMachine<T, K> createStateMachine() {
        return new StateMachineImpl<>();
    }

    /**
     * Makes an object; an @Configurable object gets its @Autowired fields from the context (the
     * host weaves that into their constructors).
     */
    public static <T> T New(Supplier<T> supplier) {
        T obj = supplier.get();
        if (obj != null && loader != null && obj.getClass().isAnnotationPresent(Configurable.class)) {
            ApplicationContext ctx = ((ComponentLoaderImpl) loader).getApplicationContext();
            if (ctx instanceof ConfigurableApplicationContext) {
                ((ConfigurableApplicationContext) ctx).getBeanFactory().autowireBean(obj);
            }
        }
        return obj;
    }

    public static String i18n(String fmt, Object... args) {
        return fmt(fmt, args);
    }

    // the message of a rejected allocation candidate, formatted as i18n does
    public static String i18m(String fmt, Object... args) {
        return fmt(fmt, args);
    }

    private static String fmt(String fmt, Object... args) {
        if (fmt == null || args == null || args.length == 0) {
            return fmt;
        }
        return String.format(fmt, args);
    }

    private static String description(Enum<?> code) {
        if (code == SysErrors.OPERATION_ERROR) {
            return "An operation failed";
        } else if (code == SysErrors.INVALID_ARGUMENT_ERROR) {
            return "One or more API argument is invalid";
        } else if (code == SysErrors.INTERNAL) {
            return "An internal error happened";
        } else if (code == SysErrors.TIMEOUT) {
            return "The operation timed out";
        } else if (code == SysErrors.RESOURCE_NOT_FOUND) {
            return "The resource is not found";
        }
        return code.name();
    }

    public static ErrorCode err(Enum<?> code, String fmt, Object... args) {
        return new ErrorCode(code.toString(), description(code), fmt(fmt, args));
    }

    public static ErrorCode err(Enum<?> code, ErrorCode cause, String fmt, Object... args) {
        return err(code, fmt, args).causedBy(cause);
    }

    public static ErrorCode operr(String fmt, Object... args) {
        return err(SysErrors.OPERATION_ERROR, fmt, args);
    }

    public static ErrorCode operr(ErrorCode cause, String fmt, Object... args) {
        return err(SysErrors.OPERATION_ERROR, cause, fmt, args);
    }

    public static ErrorCode argerr(String fmt, Object... args) {
        return err(SysErrors.INVALID_ARGUMENT_ERROR, fmt, args);
    }

    public static ErrorCode argerr(ErrorCode cause, String fmt, Object... args) {
        return err(SysErrors.INVALID_ARGUMENT_ERROR, cause, fmt, args);
    }

    public static ErrorCode inerr(String fmt, Object... args) {
        return err(SysErrors.INTERNAL, fmt, args);
    }

    /** An error whose details are the (already localized) text of an outside system's exception. */
    public static ErrorCode experr(String fmt, Object... args) {
        return err(SysErrors.OPERATION_ERROR, fmt, args);
    }

    public static ErrorCodeList multiErr(ErrorCodeList errors) {
        return multiErr(errors.getCauses());
    }

    public static ErrorCodeList multiErr(List<ErrorCode> errors) {
        ErrorCodeList list = new ErrorCodeList();
        list.setCode(SysErrors.OPERATION_ERROR.toString());
        list.setDescription(description(SysErrors.OPERATION_ERROR));
        list.setCauses(new ArrayList<>(errors));
        StringBuilder sb = new StringBuilder();
        for (ErrorCode e : errors) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(e.getDetails());
        }
        list.setDetails(sb.toString());
        return list;
    }

    public static ErrorCodeList multiErr(List<ErrorCode> errors, String fmt, Object... args) {
        ErrorCodeList list = multiErr(errors);
        list.setDetails(fmt(fmt, args));
        return list;
    }
}
