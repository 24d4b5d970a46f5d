// Part of the stand-in for the host's API mediator: reads the serviceConfig files (which service
// handles which API message), checks each API message's @APIParam fields, then runs the API
// interceptors (global ones by position, and every ApiMessageInterceptor bean) before the message
// reaches its service.
package org.fenlario.core.cloudbus;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.fenlario.core.Platform;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor.InterceptorPosition;
import org.fenlario.header.apimediator.StopRoutingException;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ApiMessageProcessor {
    /** The id of the service answering @AutoQuery messages. */
    public static final String QUERY_SERVICE_ID = "query";

    private final Map<Class<?>, String> serviceIds = new LinkedHashMap<>();

    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    /** Reads every classpath*:serviceConfig/*.xml: {@code <service><id>..</id><message>fqcn</message>...</service>}. */
    public void loadServiceConfigs(ClassLoader loader) {
        try {
            Resource[] resources = new PathMatchingResourcePatternResolver(loader).getResources("classpath*:serviceConfig/*.xml");
            for (Resource r : resources) {
                Document doc;
                try (InputStream in = r.getInputStream()) {
                    doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
                }
                NodeList services = doc.getElementsByTagName("service");
                for (int i = 0; i < services.getLength(); i++) {
                    Element s = (Element) services.item(i);
                    String id = s.getElementsByTagName("id").item(0).getTextContent().trim();
                    NodeList msgs = s.getElementsByTagName("message");
                    for (int j = 0; j < msgs.getLength(); j++) {
                        String name = msgs.item(j).getTextContent().trim();
                        Class<?> clz = Class.forName(name, false, loader);
                        String old = serviceIds.put(clz, id);
                        if (old != null && !old.equals(id)) {
                            throw new IllegalStateException(String.format("the API message %s is listed for two services: %s and %s (%s)", name, old, id, r));
                        }
                    }
                }
            }
        } catch (IllegalStateException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the serviceConfig files: " + e, e);
        }
    }

    /** The API message classes of all serviceConfig files. */
    public Collection<Class<?>> getApiMessageClasses() {
        return Collections.unmodifiableSet(serviceIds.keySet());
    }

    /** The service handling an API message class: the query service for @AutoQuery ones. */
    public String serviceIdOf(Class<?> clz) {
        if (clz.isAnnotationPresent(AutoQuery.class)) {
            return QUERY_SERVICE_ID;
        }
        return serviceIds.get(clz);
    }

    public APIMessage process(APIMessage msg) {
        validateParams(msg);
        List<GlobalApiMessageInterceptor> globals = new ArrayList<>();
        APIMessage original = msg;
        for (GlobalApiMessageInterceptor g : pluginRgty.getExtensionList(GlobalApiMessageInterceptor.class)) {
            List<Class> classes = g.getMessageClassToIntercept();
            if (classes == null || classes.stream().anyMatch(c -> c.isInstance(original))) {
                globals.add(g);
            }
        }
        msg = runGlobal(globals, InterceptorPosition.SYSTEM, msg);
        msg = runGlobal(globals, InterceptorPosition.FRONT, msg);
        for (ApiMessageInterceptor i : pluginRgty.getExtensionList(ApiMessageInterceptor.class)) {
            if (!(i instanceof GlobalApiMessageInterceptor)) {
                msg = i.intercept(msg);
            }
        }
        msg = runGlobal(globals, InterceptorPosition.DEFAULT, msg);
        return runGlobal(globals, InterceptorPosition.END, msg);
    }

    private APIMessage runGlobal(List<GlobalApiMessageInterceptor> globals, InterceptorPosition pos, APIMessage msg) {
        for (GlobalApiMessageInterceptor g : globals) {
            InterceptorPosition p = g.getPosition() == null ? InterceptorPosition.DEFAULT : g.getPosition();
            if (p == pos) {
                msg = g.intercept(msg);
            }
        }
        return msg;
    }

    private void validateParams(APIMessage msg) {
        for (Class<?> c = msg.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                APIParam at = f.getAnnotation(APIParam.class);
                if (at == null || Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                Object value;
                try {
                    value = f.get(msg);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                validateParam(msg, f, at, value);
            }
        }
    }

    private ApiMessageInterceptionException invalid(String fmt, Object... args) {
        return new ApiMessageInterceptionException(Platform.argerr(fmt, args));
    }

    private void validateParam(APIMessage msg, Field f, APIParam at, Object value) {
        String name = msg.getClass().getSimpleName();
        if (value == null) {
            if (at.required()) {
                throw invalid("field[%s] of message[%s] is mandatory, can not be null", f.getName(), name);
            }
            return;
        }
        if (at.validValues().length > 0) {
            List<Object> values = value instanceof Collection ? new ArrayList<>((Collection<?>) value) : Collections.singletonList(value);
            for (Object v : values) {
                if (!Arrays.asList(at.validValues()).contains(String.valueOf(v))) {
                    throw invalid("valid value for field[%s] of message[%s] are %s, but %s found", f.getName(), name,
                            Arrays.toString(at.validValues()), v);
                }
            }
        }
        if (value instanceof String && at.maxLength() != Integer.MIN_VALUE && ((String) value).length() > at.maxLength()) {
            throw invalid("field[%s] of message[%s] exceeds max length of string. expected was <= %s, actual was %s",
                    f.getName(), name, at.maxLength(), ((String) value).length());
        }
        if (at.nonempty() && value instanceof Collection && ((Collection<?>) value).isEmpty()) {
            throw invalid("field[%s] of message[%s] must be a nonempty list", f.getName(), name);
        }
        if (at.numberRange().length == 2 && value instanceof Number) {
            long v = ((Number) value).longValue();
            if (v < at.numberRange()[0] || v > at.numberRange()[1]) {
                throw invalid("field[%s] of message[%s] must be in range of [%s, %s], but %s found", f.getName(), name,
                        at.numberRange()[0], at.numberRange()[1], value);
            }
        }
        if (at.resourceType() != Object.class) {
            List<Object> uuids = value instanceof Collection ? new ArrayList<>((Collection<?>) value) : Collections.singletonList(value);
            for (Object uuid : uuids) {
                if (uuid != null && !dbf.isExist(uuid, at.resourceType())) {
                    if (at.successIfResourceNotExisting()) {
                        answerSuccess(msg);
                    }
                    throw new ApiMessageInterceptionException(Platform.err(SysErrors.RESOURCE_NOT_FOUND,
                            "invalid field[%s], resource[uuids:%s, type:%s] not found", f.getName(), uuid,
                            at.resourceType().getSimpleName()));
                }
            }
        }
    }

    /** A missing resource that the API allows: answer it as a success and stop routing. */
    private void answerSuccess(APIMessage msg) {
        RestRequest rr = msg.getClass().getAnnotation(RestRequest.class);
        if (rr == null) {
            return;
        }
        try {
            if (APIEvent.class.isAssignableFrom(rr.responseClass())) {
                bus.publish((APIEvent) rr.responseClass().getConstructor(String.class).newInstance(msg.getId()));
            } else if (MessageReply.class.isAssignableFrom(rr.responseClass())) {
                bus.reply(msg, (MessageReply) rr.responseClass().getConstructor().newInstance());
            } else {
                return;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new StopRoutingException();
    }
}
