// Stand-in for the host's base of the global configs that define resource quotas.
package org.fenlario.identity;

public class QuotaGlobalConfig {
}
