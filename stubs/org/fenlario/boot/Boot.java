// Stand-in for the host's management server start: builds the Spring context from the host beans
// (registered here) and the modules' bean XML (classpath*:spring/*.xml), sets the database up, loads
// the records file, starts the components, registers the services with the bus, tells the
// management-node listeners, and serves the REST API on 127.0.0.1 (system properties rest.host,
// rest.port).
package org.fenlario.boot;

import java.sql.Timestamp;
import java.util.List;

import org.fenlario.core.GlobalPropertyLoader;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.CascadeFacadeImpl;
import org.fenlario.core.cloudbus.ApiMessageProcessor;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusGlobalProperty;
import org.fenlario.core.cloudbus.CloudBusImpl;
import org.fenlario.core.cloudbus.EventFacadeImpl;
import org.fenlario.core.cloudbus.ResourceDestinationMakerImpl;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.componentloader.PluginRegistryImpl;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.DatabaseSetup;
import org.fenlario.core.db.RecordsLoader;
import org.fenlario.core.thread.ThreadFacadeImpl;
import org.fenlario.core.timeout.ApiTimeoutManager;
import org.fenlario.core.timeout.TimeHelper;
import org.fenlario.header.Component;
import org.fenlario.header.Service;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.managementnode.ManagementNodeInventory;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.managementnode.ManagementNodeState;
import org.fenlario.header.managementnode.ManagementNodeVO;
import org.fenlario.header.rest.RESTFacadeImpl;
import org.fenlario.tag.TagManagerImpl;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.annotation.AnnotationConfigUtils;
import org.springframework.context.support.GenericApplicationContext;

public class Boot {
    private static final CLogger logger = Utils.getLogger(Boot.class);

    private static GenericApplicationContext ctx;
    private static RestServer rest;
    private static List<Component> started;

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : null);
        Runtime.getRuntime().addShutdownHook(new Thread(Boot::stop, "boot-stop"));
        Thread.currentThread().join();
    }

    /** Starts the management server; returns once the REST server listens. */
    public static synchronized GenericApplicationContext start(String recordsFile) {
        if (ctx != null) {
            throw new IllegalStateException("the management server is started already");
        }
        ClassLoader cl = Boot.class.getClassLoader();
        GlobalPropertyLoader.load(cl);

        GenericApplicationContext c = new GenericApplicationContext();
        c.setClassLoader(cl);
        ctx = c;
        Platform.setApplicationContext(c);
        try {
            AnnotationConfigUtils.registerAnnotationConfigProcessors(c);
            c.registerBean("cloudBus", CloudBusImpl.class);
            c.registerBean("pluginRegistry", PluginRegistryImpl.class);
            c.registerBean("threadFacade", ThreadFacadeImpl.class);
            c.registerBean("apiTimeoutManager", ApiTimeoutManager.class);
            c.registerBean("timeHelper", TimeHelper.class);
            c.registerBean("eventFacade", EventFacadeImpl.class);
            c.registerBean("resourceDestinationMaker", ResourceDestinationMakerImpl.class);
            c.registerBean("apiMessageProcessor", ApiMessageProcessor.class);
            c.registerBean("queryService", QueryService.class);
            c.registerBean("restFacade", RESTFacadeImpl.class);
            c.registerBean("cascadeFacade", CascadeFacadeImpl.class);
            c.registerBean("tagManager", TagManagerImpl.class);
            DatabaseSetup.register(c);
            RootBeanDefinition configurer = new RootBeanDefinition(AnnotationBeanConfigurerAspect.class);
            configurer.setFactoryMethodName("aspectOf");
            c.registerBeanDefinition("annotationBeanConfigurerAspect", configurer);

            XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(c);
            reader.setBeanClassLoader(cl);
            reader.loadBeanDefinitions("classpath*:spring/*.xml");
            c.refresh();

            c.getBean(ApiMessageProcessor.class).loadServiceConfigs(cl);
            ManagementNodeInventory self = joinSelf(c.getBean(DatabaseFacade.class));
            if (recordsFile != null) {
                RecordsLoader.load(recordsFile);
            }

            PluginRegistry pluginRgty = c.getBean(PluginRegistry.class);
            CloudBus bus = c.getBean(CloudBus.class);
            for (Service s : pluginRgty.getExtensionList(Service.class)) {
                bus.registerService(s);
            }
            started = new java.util.ArrayList<>();
            // a component that fails to start (false or an exception) is logged and left out
            for (Component comp : pluginRgty.getExtensionList(Component.class)) {
                try {
                    if (!comp.start()) {
                        logger.warn("the component " + comp.getClass().getName() + " failed to start, left out");
                        continue;
                    }
                } catch (RuntimeException e) {
                    logger.warn("the component " + comp.getClass().getName() + " failed to start, left out", e);
                    continue;
                }
                started.add(comp);
            }
            for (ManagementNodeChangeListener l : pluginRgty.getExtensionList(ManagementNodeChangeListener.class)) {
                l.iJoin(self);
            }
            for (ManagementNodeReadyExtensionPoint ext : pluginRgty.getExtensionList(ManagementNodeReadyExtensionPoint.class)) {
                ext.managementNodeReady();
            }

            rest = new RestServer(c);
            rest.start(System.getProperty("rest.host", "127.0.0.1"), Integer.getInteger("rest.port", 8989));
            // agents call back on the port the server really listens on (rest.port may be 0)
            CloudBusGlobalProperty.HTTP_PORT = rest.getPort();
            logger.info(String.format("the management server[uuid:%s] is ready", Platform.getManagementServerId()));
            return c;
        } catch (RuntimeException e) {
            stop();
            throw e;
        }
    }

    private static ManagementNodeInventory joinSelf(DatabaseFacade dbf) {
        ManagementNodeVO vo = new ManagementNodeVO();
        vo.setUuid(Platform.getManagementServerId());
        vo.setHostName(Platform.getManagementServerIp());
        vo.setPort(Integer.getInteger("rest.port", 8989));
        vo.setState(ManagementNodeState.RUNNING);
        Timestamp now = new Timestamp(System.currentTimeMillis());
        vo.setJoinDate(now);
        vo.setHeartBeat(now);
        vo = dbf.persistAndRefresh(vo);
        return ManagementNodeInventory.valueOf(vo);
    }

    /**
     * Sends an API message over the bus as the admin (when it has no session) and returns its event
     * or reply. With no service id it is checked and intercepted as a REST call is; with a service
     * id set (bus.makeLocalServiceId(msg, id)) it goes straight to that service.
     */
    public static Message call(APIMessage msg) {
        if (msg.getSession() == null) {
            msg.setSession(RestServer.adminSession());
        }
        return RestServer.call(ctx, msg);
    }

    /** The port the REST server listens on (useful when rest.port is 0). */
    public static int getRestPort() {
        return rest.getPort();
    }

    public static synchronized void stop() {
        if (rest != null) {
            rest.stop();
            rest = null;
        }
        if (started != null) {
            for (Component comp : started) {
                try {
                    comp.stop();
                } catch (Throwable t) {
                    logger.warn("failed to stop " + comp.getClass().getName(), t);
                }
            }
            started = null;
        }
        if (ctx != null) {
            try {
                ctx.close();
            } finally {
                ctx = null;
                Platform.setApplicationContext(null);
            }
        }
    }
}
