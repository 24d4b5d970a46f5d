// Stand-in for the host's CascadeFacadeImpl (a plain class the boot registers as a bean): finds the
// cascade extensions among the registered beans and runs them depth first: the resources under a
// resource are handled before it, then the resource's own extensions. The first failure stops
// the cascade.
package org.fenlario.core.cascade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.fenlario.core.aspect.BackupFailer;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.springframework.beans.factory.annotation.Autowired;

public class CascadeFacadeImpl implements CascadeFacade {
    @Autowired
    private PluginRegistry pluginRgty;

    /** One step: an extension-like job run with an action. */
    private interface Step {
        void run(Completion completion);
    }

    @Override
    public void asyncCascade(String actionCode, String issuer, Object context, Completion completion) {
        asyncCascadeFull(actionCode, issuer, context, completion);
    }

    @Override
    public void asyncCascadeFull(String actionCode, String issuer, Object context, Completion completion) {
        CascadeAction action = new CascadeAction(actionCode, issuer, context);
        List<Step> steps = childSteps(action, new ArrayList<>());
        steps.addAll(ownSteps(issuer, action));
        runSteps(steps.iterator(), completion);
    }

    /** The steps of every resource under the parent action's issuer, deepest first. */
    private List<Step> childSteps(CascadeAction parent, List<String> path) {
        List<Step> steps = new ArrayList<>();
        if (path.contains(parent.getParentIssuer())) {
            return steps;
        }
        List<String> sub = new ArrayList<>(path);
        sub.add(parent.getParentIssuer());
        for (CascadeExtensionPoint ext : pluginRgty.getExtensionList(CascadeExtensionPoint.class)) {
            List<String> edges = ext.getEdgeNames();
            if (edges == null || !edges.contains(parent.getParentIssuer())) {
                continue;
            }
            CascadeAction child = ext.createActionForChildResource(parent);
            if (child == null) {
                continue;
            }
            steps.addAll(childSteps(child, sub));
            steps.addAll(ownSteps(ext.getCascadeResourceName(), child));
        }
        return steps;
    }

    /** The extensions of one resource: its own (or the branches replacing them), then the add-ons. */
    private List<Step> ownSteps(String resourceName, CascadeAction action) {
        List<Step> steps = new ArrayList<>();
        List<AsyncBranchCascadeExtensionPoint> branches = new ArrayList<>();
        boolean skipOrigin = false;
        for (AsyncBranchCascadeExtensionPoint b : pluginRgty.getExtensionList(AsyncBranchCascadeExtensionPoint.class)) {
            if (resourceName.equals(b.getCascadeResourceName())) {
                branches.add(b);
                skipOrigin |= b.skipOriginCascadeExtension(action);
            }
        }
        if (!skipOrigin) {
            for (CascadeExtensionPoint ext : pluginRgty.getExtensionList(CascadeExtensionPoint.class)) {
                if (resourceName.equals(ext.getCascadeResourceName())) {
                    steps.add(c -> ext.asyncCascade(action, c));
                }
            }
        }
        for (AsyncBranchCascadeExtensionPoint b : branches) {
            steps.add(c -> b.asyncCascade(action, c));
        }
        for (CascadeAddOnExtensionPoint a : pluginRgty.getExtensionList(CascadeAddOnExtensionPoint.class)) {
            CascadeExtensionPoint ext = a.cascadeAddOn(resourceName);
            if (ext != null) {
                steps.add(c -> ext.asyncCascade(action, c));
            }
        }
        return steps;
    }

    private void runSteps(Iterator<Step> it, Completion completion) {
        if (!it.hasNext()) {
            completion.success();
            return;
        }
        Step step = it.next();
        Completion next = new Completion(completion) {
            @Override
            public void success() {
                runSteps(it, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        };
        try {
            step.run(next);
        } catch (Throwable t) {
            next.fail(BackupFailer.toErrorCode(t));
        }
    }
}
