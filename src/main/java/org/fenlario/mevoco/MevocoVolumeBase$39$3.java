/*
 * Runs every registered ResizeVolumeExtensionPoint's beforeResizeVolume as one no-rollback step of
 * a volume resize flow. run fetches the extension list and calls trigger.next() at once when there
 * is none. Otherwise it walks the list with While, handing each extension to beforeResize together
 * with one shared ErrorCodeList. beforeResize packs its arguments into a join point and a state
 * array and passes control to the AsyncSafeAspect around advice; lambda$0_aroundBody0 holds the
 * actual extension call. ajc$tjp_0 must be set by the static initializer before any beforeResize
 * call.
 */
package org.fenlario.mevoco;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.ResizeVolumeExtensionPoint;
import org.fenlario.header.volume.ResizeVolumeStruct;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$39$3 extends NoRollbackFlow {
    String __name__ = "excute-extension-point";

    final MevocoVolumeBase$39 parent;

    /**
     * Only its uuid is read, in run; the VolumeVO passed to the extensions is volumeAfterSnapshot,
     * not this object.
     */
    private final VolumeVO vvo;

    private final long resize;

    private final VolumeType type;

    private final ResizeVolumeStruct struct;

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    MevocoVolumeBase$39$3(MevocoVolumeBase$39 parent, VolumeVO vvo, long resize, VolumeType type, ResizeVolumeStruct struct) {
        this.parent = parent;
        this.vvo = vvo;
        this.resize = resize;
        this.type = type;
        this.struct = struct;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        final List<ResizeVolumeExtensionPoint> exts = parent.this$0.pluginRgty.getExtensionList(ResizeVolumeExtensionPoint.class);
        // A null or empty list ends the step here with trigger.next(), so no volume lookup happens
        // and no ErrorCodeList is created.
        if (exts == null || exts.isEmpty()) {
            trigger.next();
            return;
        }

        VolumeVO volumeAfterSnapshot = Q.New(VolumeVO.class).eq(ResourceVO_.uuid, vvo.getUuid()).find();

        ErrorCodeList errList = new ErrorCodeList();
        // The same errList instance goes to every per-extension call and to the final callback
        // given to run, which also receives trigger.
        new While<>(exts).each((ext, completion1) -> {
			beforeResize(volumeAfterSnapshot, resize, type, struct, errList, ext, completion1);
        }).run(new MevocoVolumeBase$39$3$2(this, trigger, new AsyncBackup[0], errList, trigger));
    }

	// the extension call is routed through AsyncSafeAspect
	private void beforeResize(VolumeVO vvo, long resize, VolumeType type, ResizeVolumeStruct struct, ErrorCodeList errorCodeList, ResizeVolumeExtensionPoint ext, WhileCompletion completion1) {
		// Seven entries, the lambda's parameters in order; resize is boxed by
		// Conversions.longObject because the array holds only references.
		Object[] args = new Object[7];
		args[0] = vvo;
		args[1] = Conversions.longObject(resize);
		args[2] = type;
		args[3] = struct;
		args[4] = errorCodeList;
		args[5] = ext;
		args[6] = completion1;
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, args);
		AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
		// Nine entries: this first, then the same seven arguments, then the join point at index 8,
		// matching the parameter order of lambda$0_aroundBody0.
		Object[] state = new Object[9];
		state[0] = this;
		state[1] = vvo;
		state[2] = Conversions.longObject(resize);
		state[3] = type;
		state[4] = struct;
		state[5] = errorCodeList;
		state[6] = ext;
		state[7] = completion1;
		state[8] = joinPoint;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoVolumeBase$39$3$AjcClosure1(state), joinPoint);
	}

	static final void lambda$0_aroundBody0(MevocoVolumeBase$39$3 flow, VolumeVO vvo, long resize, VolumeType type, ResizeVolumeStruct struct, ErrorCodeList errorCodeList, ResizeVolumeExtensionPoint ext, WhileCompletion completion1, JoinPoint joinPoint) {
		// Each extension gets a fresh MevocoVolumeBase$39$3$1 callback built from this flow,
		// completion1 (passed twice), an empty AsyncBackup array and the shared ErrorCodeList.
		ext.beforeResizeVolume(vvo, resize, type, struct, new MevocoVolumeBase$39$3$1(flow, completion1, new AsyncBackup[0], completion1, errorCodeList));
	}

	/**
	 * Called once from the static initializer; it fills ajc$tjp_0, which Factory.makeJP in
	 * beforeResize reads on every call.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("MevocoVolumeBase.java", MevocoVolumeBase$39$3.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1002", "lambda$0", "org.fenlario.mevoco.MevocoVolumeBase$39$3",
				"org.fenlario.header.volume.VolumeVO:long:org.fenlario.header.volume.VolumeType:org.fenlario.header.volume.ResizeVolumeStruct:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.volume.ResizeVolumeExtensionPoint:org.fenlario.header.core.WhileCompletion",
				"arg0:arg1:arg2:arg3:arg4:ext:completion1", "", "void"), 1856);
	}
}
