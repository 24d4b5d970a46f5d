/*
 * Database batch that applies a host's reported network-interface state change. scripts() updates
 * the matching HostNetworkInterfaceVO's carrier flag, then the MII status of the bond the
 * interface belongs to, if there is one. The constructor runs Spring's @Configurable injection
 * advice, and the static initializer builds the join-point static part that the constructor needs.
 * Persistence goes through the outer manager's dbf.
 */
package org.fenlario.compute.host;

import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.host.ChangeHostNetworkInterfaceStateMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;

class MevocoHostManagerImpl$34 extends SQLBatch {
   final MevocoHostManagerImpl this$0;
   private final ChangeHostNetworkInterfaceStateMsg msg;
   /**
    * Static join-point description for this class's initialization, set once by ajc$preClinit in
    * the static initializer before any constructor can read it.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;

   MevocoHostManagerImpl$34(MevocoHostManagerImpl impl, ChangeHostNetworkInterfaceStateMsg msg) {
      this.this$0 = impl;
      this.msg = msg;
      // Spring @Configurable dependency injection after construction
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, impl, msg);
      if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class)) && AbstractDependencyInjectionAspect.ajc$if$6f1(joinPoint)) {
         ((AbstractDependencyInjectionAspect)AnnotationBeanConfigurerAspect.aspectOf()).ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
      }
   }

   protected void scripts() {
      HostNetworkInterfaceVO interfaceVO = (HostNetworkInterfaceVO)Q.New(HostNetworkInterfaceVO.class).eq(HostNetworkInterfaceVO_.hostUuid, this.msg.getHostUuid()).eq(HostNetworkInterfaceVO_.interfaceName, this.msg.getInterfaceName()).find();
      // Carrier is active only when the status equals "up" exactly; "down", "UP" or any other
      // string sets it false.
      interfaceVO.setCarrierActive(this.msg.getInterfaceStatus().equals("up"));
      this.this$0.dbf.updateAndRefresh(interfaceVO);

      // The interface is saved before the bond is read, so the slave check below runs after this
      // interface's new carrier state is written.
      HostNetworkBondingVO bondingVO = (HostNetworkBondingVO)Q.New(HostNetworkBondingVO.class).eq(ResourceVO_.uuid, interfaceVO.getBondingUuid()).find();
      // an interface that is no bonding's slave has no bond to update
      if (bondingVO == null) {
         return;
      }
      Set<HostNetworkInterfaceVO> slaves = bondingVO.getSlaves();
      // the bond goes down only when none of its slaves has carrier
      if ("down".equals(this.msg.getInterfaceStatus())) {
         // Example: a bond whose slave eth0 has carrier on while eth1 reports down; anyMatch finds
         // eth0, so the bond's status and row are left as they were.
         if (!slaves.stream().anyMatch(HostNetworkInterfaceVO::isCarrierActive)) {
            bondingVO.setMiiStatus("down");
            this.this$0.dbf.update(bondingVO);
         }
      } else {
         // Any status other than "down" marks the bond up, without looking at the other slaves.
         bondingVO.setMiiStatus("up");
         this.this$0.dbf.update(bondingVO);
      }

   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("MevocoHostManagerImpl.java", MevocoHostManagerImpl$34.class);
      ajc$tjp_0 = factory.makeSJP("initialization", factory.makeConstructorSig("0", "org.fenlario.compute.host.MevocoHostManagerImpl$34", "org.fenlario.compute.host.MevocoHostManagerImpl:org.fenlario.header.host.ChangeHostNetworkInterfaceStateMsg", "arg0:arg1", ""), 2134);
   }

   static {
      ajc$preClinit();
   }
}
