// Stand-in for the host's EncryptColumnAspect: after an entity is persisted, the host encrypts the
// columns its entity marks for encryption. No entity persisted through it here marks any column,
// so the advice has nothing to change.
package org.fenlario.core.aspect;

import javax.persistence.EntityManager;

public class EncryptColumnAspect {
    private static final EncryptColumnAspect INSTANCE = new EncryptColumnAspect();

    public static EncryptColumnAspect aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    public void ajc$after$org_fenlario_core_aspect_EncryptColumnAspect$1$14f35f51(EntityManager entityManager, Object entity) {
    }
}
