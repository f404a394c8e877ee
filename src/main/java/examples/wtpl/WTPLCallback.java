/*
 * Default callbacks for the Web Template Language node types. There is one method per WTPLNodes
 * constant, with the same name. Each returns nonOverrided(node) until a subclass overrides it.
 */
package examples.wtpl;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.utils.CallbackBase;

/**
 * Generated callback for Web Template Language
 */

public class WTPLCallback<T> extends CallbackBase<T>
{
  public WTPLCallback()
  {
    super(WTPLNodes.values(), WTPLCallback.class);
  }

  // callback stubs
  public T UNIT(IASTNode node) throws Exception { return nonOverrided(node); }
  public T VALUEOF(IASTNode node) throws Exception { return nonOverrided(node); }
  public T LOOP(IASTNode node) throws Exception { return nonOverrided(node); }
  public T INCLUDE(IASTNode node) throws Exception { return nonOverrided(node); }
  public T IF(IASTNode node) throws Exception { return nonOverrided(node); }
  public T EXECUTE(IASTNode node) throws Exception { return nonOverrided(node); }
}
