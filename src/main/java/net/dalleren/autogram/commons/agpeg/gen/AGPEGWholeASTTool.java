/*
 * Runs the parser, nodes, callback and support generators in that order on the same compiled
 * grammar and output directory, printing progress around each. The new generator instances rely on
 * the static naming context that this tool's main has already set. An exception stops the
 * remaining steps.
 */
package net.dalleren.autogram.commons.agpeg.gen;

import java.io.File;

import net.dalleren.autogram.ast2.IAST;

public class AGPEGWholeASTTool extends AGPEGBaseGenerator
{
  @Override
  public void generate(IAST grammar, File outputDir) throws Exception
  {
    System.out.print("Generating parser ... ");
    new AGPEGParserGenerator().generate(grammar, outputDir);
    System.out.println("ok!");
    System.out.print("Generating node enumeration ... ");
    new AGPEGNodesGenerator().generate(grammar, outputDir);
    System.out.println("ok!");
    System.out.print("Generating callback class ... ");
    new AGPEGCallbackGenerator().generate(grammar, outputDir);
    System.out.println("ok!");
    System.out.print("Generating package support ... ");
    new AGPEGSupportGenerator().generate(grammar, outputDir);
    System.out.println("ok!");
  }
}
