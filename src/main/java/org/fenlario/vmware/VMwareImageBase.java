/*
 * Makes image objects created with new, not by the Spring container, still receive dependency
 * injection through AspectJ. A static initializer builds the constructor's join-point description
 * once. Each construction then makes a join point from it and hands the object to the
 * bean-configurer aspect, either before or after the body depending on the Configurable settings.
 * Message handling only logs the message and then defers to the base class.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.Message;
import org.fenlario.image.ImageBase;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VMwareImageBase extends ImageBase {
    /**
     * Set in the static block by ajc$preClinit, which has to run before any constructor passes it
     * to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static final CLogger logger = Utils.getLogger(VMwareImageBase.class);

    @Override
    public void handleMessage(Message msg) {
        logger.warn(String.format("[vc] got image message: %s", msg));
        super.handleMessage(msg);
    }

    VMwareImageBase(ImageVO self) {
        super(self);
        // Records this object as both the caller and the target, with the image value as the
        // single argument.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, self);
        // dependency injection before the constructor body, when configured for pre-construction
        if (AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
        }
        // dependency injection after construction, only when not configured before construction
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VMwareImageBase.java", VMwareImageBase.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.vmware.VMwareImageBase", "org.fenlario.header.image.ImageVO",
                "vo", ""), 24);
    }
}
