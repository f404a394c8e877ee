package net.dalleren.autogram.commons.agpeg.xpath;

import net.dalleren.autogram.ast2.xpath.IFunction;
import net.dalleren.autogram.ast2.xpath.IPackage;
import net.dalleren.autogram.ast2.xpath.utils.InvocationFunction;
import net.dalleren.autogram.ast2.xpath.utils.PackageIntrospector;
import net.dalleren.javautils.reflect.IInvocation;
import net.dalleren.javautils.reflect.ISignature;
import net.dalleren.javautils.reflect.InvocationSet;
import net.dalleren.javautils.robust.exceptions.CoreException;

/**
 * This class provides access to all agpeg functions and operators. Functions
 * are obtained through introspection from the function class. No operator is
 * currently implemented.
 * @see #operator
 * @see #function
 */

public class AGPEGPackage implements IPackage
{
  /**
   * Created lazily by instance(); synchronized so only one instance is built.
   */
  private static IPackage instance;

  private InvocationSet functions = new InvocationSet();
  private InvocationSet operators = new InvocationSet();

  /**
   * Fills both tables once, so lookups later never change them.
   */
  private AGPEGPackage()
  {
    createFunctions();
    createOperators();
  }
  
  public static synchronized IPackage instance()
  {
    if (instance == null)
      instance = new AGPEGPackage();
    return instance;
  }

  /**
   * Actually, no operator is implemented.
   */
  private void createOperators()
  {
  }

  /**
   * Load agpeg core functions using introspection, mapping theses functions
   * with their name.
   */
  private void createFunctions()
  {
    PackageIntrospector i = null;
    try
    {
      i = new PackageIntrospector(AGPEGFunctions.class, functions);
      // Only methods listed in FUNCTION_NAMES are exposed; a new function in AGPEGFunctions must
      // be added to that list too.
      i.addStaticMethods(AGPEGFunctions.FUNCTION_NAMES);
    }
    catch(Exception ex)
    {
      // A missing or mismatched method fails package creation instead of being skipped.
      throw new CoreException("Unable to retrieve functions", ex);
    }
  }

  @Override
  public String namespace()
  {
    // Prefix used in queries such as ag:nonterminal and for the functions in this package.
    return "ag";
  }

  @Override
  public IFunction function(ISignature s, Object[] params)
  {
    // An unknown signature gives null, not an error.
    IInvocation i = functions.invocation(s);
    return i == null ? null : new InvocationFunction(i, params);
  }

  @Override
  public IFunction operator(ISignature s, Object[] params)
  {
    // No operator is registered, so this always returns null.
    IInvocation i = operators.invocation(s);
    return i == null ? null : new InvocationFunction(i, params);
  }
}
