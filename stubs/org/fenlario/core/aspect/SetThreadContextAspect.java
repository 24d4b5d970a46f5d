// Stand-in for the host's SetThreadContextAspect: before an async object (completion, callback,
// task, flow handler) runs, it puts the thread context recorded in the object on the current thread.
package org.fenlario.core.aspect;

import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;

public class SetThreadContextAspect {
    private static final SetThreadContextAspect INSTANCE = new SetThreadContextAspect();

    public static SetThreadContextAspect aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    public static void restoreContext(Object obj) {
        HasThreadContextAspect.restore(obj);
        PassMaskWordsAspect.restore(obj);
    }

    // SyncTask.call()
    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$1$93be3762(Object obj) {
        restoreContext(obj);
    }

    // Completion.success()
    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(Object obj) {
        restoreContext(obj);
    }

    // Completion.fail(ErrorCode)
    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(Object obj) {
        restoreContext(obj);
    }

    // ReturnValueCompletion.success(T)
    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(Object obj) {
        restoreContext(obj);
    }

    // ReturnValueCompletion.fail(ErrorCode)
    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(Object obj) {
        restoreContext(obj);
    }

    // NoErrorCompletion.done()
    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(Object obj) {
        restoreContext(obj);
    }

    // CloudBusCallBack.run(MessageReply)
    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(Object obj) {
        restoreContext(obj);
    }

    // CloudBusListCallBack.run(List)
    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$10$20a46d0c(Object obj) {
        restoreContext(obj);
    }

    // ChainTask.run(SyncTaskChain)
    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(Object obj) {
        restoreContext(obj);
    }

    // REST callback success
    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(Object obj) {
        restoreContext(obj);
    }

    // REST callback fail
    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(Object obj) {
        restoreContext(obj);
    }

    // FlowDoneHandler.handle(Map)
    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(Object obj) {
        restoreContext(obj);
    }

    // FlowErrorHandler.handle(ErrorCode, Map)
    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(Object obj) {
        restoreContext(obj);
    }

    // FlowFinallyHandler.Finally()
    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$17$d26fafc6(Object obj) {
        restoreContext(obj);
    }
}
