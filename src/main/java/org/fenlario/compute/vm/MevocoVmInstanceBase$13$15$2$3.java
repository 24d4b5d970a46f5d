/*
 * A SQL batch that gives each newly cloned data volume a fresh lastAttachDate while keeping the
 * order of their origin volumes. scripts sorts the image specs by their origin's last-attach date
 * and assigns timestamps one second apart, ending one second before now. The constructor asks
 * Spring's AspectJ configurer to inject dependencies into the new batch, and execute is called
 * from updateVolumeLastAttachDate.
 */
package org.fenlario.compute.vm;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;

    class MevocoVmInstanceBase$13$15$2$3 extends SQLBatch {
        final MevocoVmInstanceBase$13$15$2 outer;
        /**
         * Image specs of the origin data volumes; each spec's snapshot names its origin volume
         * uuid.
         */
        private final List dataVolImageSpecs;
        /**
         * Maps an origin volume uuid to the uuid of the volume created from it; scripts uses the
         * value as the row key.
         */
        private final Map newVolumeByOriginVolume;
        /**
         * Static description of this constructor's initialization join point, built once by the
         * static block.
         */
        private static JoinPoint.StaticPart initJoinPoint;

        static {
            initJoinPoints();
        }

        MevocoVmInstanceBase$13$15$2$3(MevocoVmInstanceBase$13$15$2 outer, List dataVolImageSpecs, Map newVolumeByOriginVolume) {
            super();
            this.outer = outer;
            this.dataVolImageSpecs = dataVolImageSpecs;
            this.newVolumeByOriginVolume = newVolumeByOriginVolume;
            JoinPoint joinPoint = Factory.makeJP(initJoinPoint, this, this,
                    new Object[] {outer, dataVolImageSpecs, newVolumeByOriginVolume});
            // Dependency injection after construction runs only when both aspect guard checks
            // pass, one on the @Configurable annotation and one on the initialization join point.
            if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                    && AbstractDependencyInjectionAspect.ajc$if$6f1(joinPoint)) {
                AnnotationBeanConfigurerAspect.aspectOf()
                        .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
            }
        }

        @Override
        protected void scripts() {
            // Stream sorting of an ordered list is stable, so specs with equal dates keep their
            // list order.
            List originVolumeOrderList = (List) dataVolImageSpecs.stream()
                    .sorted(Comparator.comparing((MevocoVmInstanceBase.VolumeImageSpec it) -> it.lastAttachDate))
                    .collect(Collectors.toList());
            // Read once, so every offset in the loop is measured from the same instant.
            LocalDateTime now = LocalDateTime.now();
            // older volumes get earlier timestamps, one second apart, to keep the original attach order
            for (int count = originVolumeOrderList.size(); count > 0; count--) {
                // count runs down from size to 1, so the index climbs from 0. With three sorted
                // specs A, B, C, A gets now-3s, B gets now-2s and C gets now-1s. An empty list
                // writes nothing.
                String originVolumeUuid = ((MevocoVmInstanceBase.VolumeImageSpec)originVolumeOrderList.get(originVolumeOrderList.size() - count)).snapshot.getVolumeUuid();
                // The update targets the new volume found by the origin uuid, not the origin
                // volume itself.
                sql(VolumeVO.class)
                        .eq(ResourceVO_.uuid, newVolumeByOriginVolume.get(originVolumeUuid))
                        .set(VolumeAO_.lastAttachDate, Timestamp.valueOf(now.plusSeconds(-count)))
                        .update();
            }
        }

        /**
         * Records the source file and a constructor signature with three parameters for the join
         * point that the constructor builds.
         */
        private static void initJoinPoints() {
            Factory factory = new Factory("MevocoVmInstanceBase.java", MevocoVmInstanceBase$13$15$2$3.class);
            initJoinPoint = factory.makeSJP("initialization",
                    factory.makeConstructorSig("0", "org.fenlario.compute.vm.MevocoVmInstanceBase$13$15$2$3",
                            "org.fenlario.compute.vm.MevocoVmInstanceBase$13$15$2:java.util.List:java.util.Map", "arg0:arg1:arg2", ""),
                    1670);
        }
    }
