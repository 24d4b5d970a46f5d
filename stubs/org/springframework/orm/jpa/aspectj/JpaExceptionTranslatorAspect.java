// Stand-in for Spring's JpaExceptionTranslatorAspect (spring-aspects before 5), whose woven
// after-throwing advice the code calls on JPA exceptions. The callers rethrow the exception
// themselves, so the advice only logs it.
package org.springframework.orm.jpa.aspectj;

import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class JpaExceptionTranslatorAspect {
    private static final CLogger logger = Utils.getLogger(JpaExceptionTranslatorAspect.class);
    private static final JpaExceptionTranslatorAspect INSTANCE = new JpaExceptionTranslatorAspect();

    public static JpaExceptionTranslatorAspect aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    public void ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(RuntimeException e) {
        logger.debug(String.format("JPA call failed: %s", e.getMessage()));
    }
}
