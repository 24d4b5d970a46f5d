/*
 * Builds the database row for a new root-volume template image inside an SQL batch and returns it.
 * The constructor runs Spring's configurable-bean injection advice when the aspect's conditions
 * hold. scripts looks up the source volume and fills an ImageVO from the request and the volume.
 * It persists and flushes the image through the backend's entity manager and then links it to the
 * requesting account. JPA runtime exceptions from persist or flush are passed to the
 * exception-translation advice and rethrown.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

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

class CreateImageSQLBatch extends SQLBatchWithReturn<ImageVO> {
    final CreateImageFlow flow;
    /**
     * Static join-point description of this class's constructor, built once by preClinit.
     */
    private static JoinPoint.StaticPart initStaticPart;

    static {
        preClinit();
    }

    CreateImageSQLBatch(CreateImageFlow flow) {
        this.flow = flow;
        // The join point records this object and the flow argument so the injection advice's
        // condition can inspect the construction.
        JoinPoint point = Factory.makeJP(initStaticPart, this, this, flow);
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    protected ImageVO scripts() {

        VolumeVO volvo = Q.New(VolumeVO.class).eq(ResourceVO_.uuid, flow.shareFlow.chain.msg.getVolumeUuid()).find();
        ImageVO imvo = new ImageVO();
        // A caller-supplied resource uuid becomes the image uuid. Otherwise Platform.getUuid()
        // makes a new one.
        if (flow.shareFlow.chain.msg.getResourceUuid() != null) {
            imvo.setUuid(flow.shareFlow.chain.msg.getResourceUuid());
        } else {
            imvo.setUuid(Platform.getUuid());
        }
        imvo.setDescription(flow.shareFlow.chain.msg.getDescription());
        imvo.setMediaType(ImageConstant.ImageMediaType.RootVolumeTemplate);
        imvo.setState(ImageState.Enabled);
        imvo.setGuestOsType(flow.shareFlow.chain.msg.getGuestOsType());
        // The format is copied from the source volume. The commit callback may later replace it
        // with the format in its reply.
        imvo.setFormat(volvo.getFormat());
        imvo.setName(flow.shareFlow.chain.msg.getName());
        imvo.setSystem(flow.shareFlow.chain.msg.isSystem());
        imvo.setPlatform(ImagePlatform.valueOf(flow.shareFlow.chain.msg.getPlatform()));
        // The image starts as Creating. The commit callback sets it to Ready once the template
        // exists.
        imvo.setStatus(ImageStatus.Creating);
        imvo.setType("zstack");
        imvo.setUrl(String.format("volume://%s", flow.shareFlow.chain.msg.getVolumeUuid()));

        EntityManager entityManager = flow.shareFlow.chain.backend.dbf.getEntityManager();
        try {
            // persist only schedules the insert. The flush below forces it to the database inside
            // this batch, so constraint errors surface here.
            entityManager.persist(imvo);
        } catch (RuntimeException e) {
            JpaExceptionTranslatorAspect.aspectOf()
                    .ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
            throw e;
        }
        EntityManager flushManager = flow.shareFlow.chain.backend.dbf.getEntityManager();
        try {
            flushManager.flush();
        } catch (RuntimeException e) {
            JpaExceptionTranslatorAspect.aspectOf()
                    .ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
            throw e;
        }

        // The account link uses the new image uuid, so it must follow the insert. If it throws,
        // execute fails and CreateImageFlow leaves imageVO unchanged.
        flow.shareFlow.chain.backend.acntMgr.createAccountResourceRef(flow.shareFlow.chain.accountUuid, imvo.getUuid(), ImageVO.class);
        return imvo;
    }

    /**
     * Builds the constructor join-point description used by the injection check. It is called from
     * the static initializer, so it runs once per class load.
     */
    private static void preClinit() {
        Factory factory = new Factory("FusionstorPrimaryStorageImageStoreBackend.java", CreateImageSQLBatch.class);
        initStaticPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("0",
                        "org.fenlario.storage.primary.imagestore.fusionstor.CreateImageSQLBatch",
                        "org.fenlario.storage.primary.imagestore.fusionstor.CreateImageFlow",
                        "arg0", ""), 215);
    }
}
