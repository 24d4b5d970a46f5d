/*
 * One static string, the deploy mode, bound to a global property that falls back to its annotation
 * default when unset.
 */
package org.fenlario.mevoco;

import org.fenlario.core.GlobalProperty;
import org.fenlario.core.GlobalPropertyDefinition;

@GlobalPropertyDefinition
public class MevocoGlobalProperty {
    /**
     * The name of a DeployMode constant.
     */
    @GlobalProperty(name = "deployMode", defaultValue = "zstack")
    public static String DEPLOY_MODE;
}
