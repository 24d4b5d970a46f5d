/*
 * AspectJ around closure that, when AsyncBackupAspect proceeds, passes the callback in the first
 * passed value and the reply in state slot 1 to runBody, then returns null.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ZsesPrimaryStorageFactory$1$AjcClosure1 extends AroundClosure { 
public ZsesPrimaryStorageFactory$1$AjcClosure1 (Object[] _vals) { super(_vals); }
public Object run(Object[] _vals) { Object[] _state = super.state;
    ZsesPrimaryStorageFactory$1.runBody((org.fenlario.storage.primary.zses.ZsesPrimaryStorageFactory$1) _vals[0], (MessageReply) _state[1]);
return null; }}
