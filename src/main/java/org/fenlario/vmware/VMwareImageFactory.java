/*
 * Image factory for the vmware image type: it stores new image records and wraps records as
 * VMwareImageBase images. createImage runs its body inside the transactional around advice. That
 * advice receives a static join point prepared when the class loads. The body persists the record
 * and applies the account-ownership and column-encryption after advice. It then flushes and
 * refreshes, so the returned record matches what the database holds.
 */
package org.fenlario.vmware;

import javax.persistence.EntityManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AbstractTransactionAspect;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.fenlario.core.aspect.EncryptColumnAspect;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.aspect.OwnedByAccountAspect;
import org.fenlario.header.image.Image;
import org.fenlario.header.image.ImageFactory;
import org.fenlario.header.image.ImageType;
import org.fenlario.header.image.ImageVO;

public class VMwareImageFactory implements ImageFactory {
    /**
     * The shared type tag returned by getType; it is built in the static block after the join
     * point is set up.
     */
    static final ImageType type;
    static {
        // Must run first, because it sets ajc$tjp_0, which every createImage call hands to the
        // transaction advice.
        ajc$preClinit();
        type = new ImageType("vmware");
    }
    /**
     * Database access injected by Spring; createImage dereferences it, so it must be set before
     * any call.
     */
    @Autowired
    private DatabaseFacade dbf;
    /**
     * Static join point describing the execution of createImage, passed to the transaction advice
     * on each call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    @Transactional
    public ImageVO createImage(ImageVO vo) {
        // runs createImage_aroundBody0 inside the transaction advice
        AbstractTransactionAspect aspect = AnnotationTransactionAspect.aspectOf();
        // Slot 0 holds the factory and slot 1 the record; the closure reads the record back from
        // index 1.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = vo;
        return (ImageVO) aspect.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this, new VMwareImageFactory$AjcClosure1(os), ajc$tjp_0);
    }

    static final ImageVO createImage_aroundBody0(VMwareImageFactory imageFactory, ImageVO vo) {
        EntityManager entityManager = imageFactory.dbf.getEntityManager();
        try {
            try {
                entityManager.persist(vo);
            } finally {
                // Sits in finally, so the ownership advice runs even when persist throws.
                OwnedByAccountAspect.aspectOf().ajc$after$org_fenlario_header_aspect_OwnedByAccountAspect$2$14f35f51(entityManager, vo);
            }
        } finally {
            // In the outer finally, so the encryption advice runs after the ownership advice in
            // every case, including a failed persist.
            EncryptColumnAspect.aspectOf().ajc$after$org_fenlario_core_aspect_EncryptColumnAspect$1$14f35f51(entityManager, vo);
        }
        // Flushing writes the insert first, so that refresh can reload the row into vo, including
        // any values the database filled in.
        imageFactory.dbf.getEntityManager().flush();
        imageFactory.dbf.getEntityManager().refresh(vo);
        return vo;
    }

    public ImageType getType() {
        return type;
    }

    public Image getImage(ImageVO vo) {
        // Each call wraps the record in a new image object; nothing is cached.
        return new VMwareImageBase(vo);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VMwareImageFactory.java", VMwareImageFactory.class);
        // Describes createImage, with its single ImageVO parameter and its return type, as a
        // method-execution join point of this class.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createImage", "org.fenlario.vmware.VMwareImageFactory", "org.fenlario.header.image.ImageVO", "vo", "", "org.fenlario.header.image.ImageVO"), 25);
    }
}
