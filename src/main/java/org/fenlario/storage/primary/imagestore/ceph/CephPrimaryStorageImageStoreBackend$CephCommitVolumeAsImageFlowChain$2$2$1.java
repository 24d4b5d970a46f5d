/*
 * Builds and stores the image row for the template inside one SQL batch and returns it to the
 * create-image flow. scripts reads the source volume, fills a new ImageVO from the message fields,
 * persists and flushes it through the entity manager, and then links the image to the chain's
 * account. The constructor runs Spring's configurable-bean dependency injection through
 * AnnotationBeanConfigurerAspect. The static initialiser prepares the join point that this
 * injection needs. A runtime exception from persist or flush goes to the JPA exception translator
 * aspect and is then rethrown.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import javax.persistence.EntityManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.orm.jpa.aspectj.JpaExceptionTranslatorAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.image.ImagePlatform;
import org.fenlario.header.image.ImageState;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeVO;

class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$2$1 extends SQLBatchWithReturn<ImageVO> {
    /**
     * Static join point describing this constructor; ajc$preClinit sets it once when the class is
     * initialised, and every instance reuses it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // This must run before any constructor, because the constructor builds its join point from
        // ajc$tjp_0.
        CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$2$1.ajc$preClinit();
    }

    final CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$2 flow;

    CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$2$1(CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$2 flow) {
        this.flow = flow;
        // Spring @Configurable injection after construction
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, flow);
        // Injection runs only when the annotation test returns false and the join point test
        // returns true; both tests belong to the Spring aspects.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class))) {
            if (AbstractDependencyInjectionAspect.ajc$if$6f1(thisJoinPoint)) {
                ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf()).ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
            }
        }
    }

    @Override
    protected ImageVO scripts() {

        // This loads the volume row that matches the message's volume uuid; the image format below
        // is copied from it.
        VolumeVO volvo = Q.New(VolumeVO.class).eq(ResourceVO_.uuid, flow.shareFlow.chain.msg.getVolumeUuid()).find();
        ImageVO imvo = new ImageVO();
        // A caller-supplied resource uuid becomes the image uuid; otherwise a fresh uuid is
        // generated.
        if (flow.shareFlow.chain.msg.getResourceUuid() != null) {
            imvo.setUuid(flow.shareFlow.chain.msg.getResourceUuid());
        } else {
            imvo.setUuid(Platform.getUuid());
        }
        imvo.setDescription(flow.shareFlow.chain.msg.getDescription());
        imvo.setMediaType(ImageConstant.ImageMediaType.RootVolumeTemplate);
        imvo.setState(ImageState.Enabled);
        imvo.setGuestOsType(flow.shareFlow.chain.msg.getGuestOsType());
        imvo.setFormat(volvo.getFormat());
        imvo.setName(flow.shareFlow.chain.msg.getName());
        imvo.setSystem(flow.shareFlow.chain.msg.isSystem());
        imvo.setPlatform(ImagePlatform.valueOf(flow.shareFlow.chain.msg.getPlatform()));
        // The row starts with status Creating, and this batch does not change that status.
        imvo.setStatus(ImageStatus.Creating);
        imvo.setType("zstack");
        imvo.setUrl(String.format("volume://%s", flow.shareFlow.chain.msg.getVolumeUuid()));
        {
            EntityManager entityManager = flow.shareFlow.chain.backend.dbf.getEntityManager();
            try {
                // persist makes the entity managed, and the flush below forces the insert to the
                // database inside this batch.
                entityManager.persist(imvo);
            }
            catch (RuntimeException e_1) {
                // The translator aspect sees the raw exception first, and the same exception is
                // then rethrown unchanged.
                JpaExceptionTranslatorAspect.aspectOf().ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e_1);
                throw e_1;
            }
        }
        {
            EntityManager entityManager = flow.shareFlow.chain.backend.dbf.getEntityManager();
            try {
                // Flushing here means the image row already exists in the database when the
                // account reference below is written.
                entityManager.flush();
            }
            catch (RuntimeException e_2) {
                JpaExceptionTranslatorAspect.aspectOf().ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e_2);
                throw e_2;
            }
        }

        // Links the chain's account to the new image uuid as its owner; this happens only after
        // the row has been flushed.
        flow.shareFlow.chain.backend.acntMgr.createAccountResourceRef(flow.shareFlow.chain.accountUuid, imvo.getUuid(), ImageVO.class);
        return imvo;
    }

    private static void ajc$preClinit() {
        // Registers the constructor's initialisation join point, with this class as the declaring
        // type and the enclosing flow as its only parameter.
        Factory factory = new Factory("CephPrimaryStorageImageStoreBackend.java", CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$2$1.class);

        ajc$tjp_0 = factory.makeSJP("initialization", factory.makeConstructorSig("0", "org.fenlario.storage.primary.imagestore.ceph.CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$2$1", "org.fenlario.storage.primary.imagestore.ceph.CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$2", "arg0", ""), 221);
    }

}
