/*
 * Done handler for the share flow in PciDeviceManager$26$3, used once its detach and attach steps
 * finish. handle passes through three layers. The transaction aspect runs handle_aroundBody2 via
 * AjcClosure3, which sets the thread context and gives AjcClosure1 to the async-backup aspect.
 * That aspect finally runs handle_aroundBody0, which calls detachPciDeviceFromVmInDb for the given
 * uuids and then rollback() on the stored FlowRollback.
 */
package org.fenlario.pciDevice;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AbstractTransactionAspect;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowRollback;

class PciDeviceManager$26$3$1 extends FlowDoneHandler {
    final PciDeviceManager$26$3 outer;
    private final FlowRollback rollback;
    private final List pciUuids;
    /**
     * Join point for handle, built once by preClinit and passed to the transaction aspect on every
     * call.
     */
    private static JoinPoint.StaticPart handleJoinPoint;

    static {
        preClinit();
    }

    PciDeviceManager$26$3$1(PciDeviceManager$26$3 outer, AsyncBackup backup, AsyncBackup[] backups, List pciUuids, FlowRollback rollback) {
        super(backup, backups);
        this.outer = outer;
        this.pciUuids = pciUuids;
        this.rollback = rollback;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs inside the transaction aspect, then the thread-context and async-backup aspects
    @Transactional
    public void handle(Map data) {
        AbstractTransactionAspect aspect = AnnotationTransactionAspect.aspectOf();
        aspect.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this,
                new PciDeviceManager$26$3$1$AjcClosure3(new Object[]{this, data}), handleJoinPoint);
    }

    static final void handle_aroundBody0(PciDeviceManager$26$3$1 handler, Map data) {
        // Reaches the manager through two outer links: the share flow, then its
        // PciDeviceManager$26 and that object's this$0 field.
        handler.outer.outer.this$0.detachPciDeviceFromVmInDb(handler.pciUuids);
        // rollback() runs only after the database call returns; an exception from that call skips
        // it.
        handler.rollback.rollback();
    }

    static final void handle_aroundBody2(PciDeviceManager$26$3$1 handler, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(handler);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(handler,
                new PciDeviceManager$26$3$1$AjcClosure1(new Object[]{handler, data}));
    }

    /**
     * Describes handle as a method-execution join point; it runs in the static initializer so
     * handleJoinPoint is set before handle can use it.
     */
    private static void preClinit() {
        Factory factory = new Factory("PciDeviceManager.java", PciDeviceManager$26$3$1.class);
        handleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handle", "org.fenlario.pciDevice.PciDeviceManager$26$3$1", "java.util.Map",
                        "data", "", "void"), 2121);
    }
}
