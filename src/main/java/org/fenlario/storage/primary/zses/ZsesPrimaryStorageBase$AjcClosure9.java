/*
 * AspectJ around closure that runs the reserve-capacity body on the ZsesPrimaryStorageBase in the
 * first passed value, passing a string, an unboxed long and a second string from state slots 1 to
 * 3.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ZsesPrimaryStorageBase$AjcClosure9 extends AroundClosure { 
public ZsesPrimaryStorageBase$AjcClosure9 (Object[] _vals) { super(_vals); }
public Object run(Object[] _vals) { Object[] _state = super.state;
    ZsesPrimaryStorageBase.reserveCapacityOnHost_aroundBody8((ZsesPrimaryStorageBase) _vals[ 0 ], (String) _state[ 1 ], Conversions.longValue( _state[ 2 ]), (String) _state[ 3 ]);
return null; }}
