/*
 * Generates one file from the selected language's "PrettyPrinter" template for the compiled
 * grammar.
 */
package net.dalleren.autogram.commons.agpeg.gen;

import java.io.File;

import net.dalleren.autogram.ast2.IAST;

public class AGPEGPrettyPrinterGenerator extends AGPEGBaseGenerator
{
  @Override
  public void generate(IAST grammar, File outputDir) throws Exception
  {
    instanciate(grammar, outputDir, "PrettyPrinter");
  }
}
