/*
 * Drives a command-line generator. main parses the options and reads the grammar file given as the
 * first argument, then parses and checks it as an AGPEG AST. It compiles that AST with the naming
 * context of the chosen language and passes the result to the subclass's generate. Subclasses
 * implement generate by calling instanciate with a template name; instanciate loads that template
 * from the naming class's resources and writes the rendered grammar to a new file. The static
 * naming field links these steps, so instanciate works only after main has set it.
 */
package net.dalleren.autogram.commons.agpeg.gen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.URL;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.check.ConsoleCheckRecipient;
import net.dalleren.autogram.ast2.utils.BaseLocation;
import net.dalleren.autogram.commons.agpeg.AGPEGNodes;
import net.dalleren.autogram.commons.agpeg.AGPEGSupport;
import net.dalleren.autogram.commons.agpeg.compile.AGPEGCompiler;
import net.dalleren.autogram.commons.agpeg.compile.INamingContext;
import net.dalleren.autogram.commons.agpeg.compile.java.JavaNaming;
import net.dalleren.autogram.commons.agpeg.compile.php.PhpNaming;
import net.dalleren.autogram.commons.tool.AutoGramTool;
import net.dalleren.autogram.commons.tool.ITool;
import net.dalleren.autogram.commons.tpl.TPLNodes;
import net.dalleren.autogram.commons.tpl.TPLStylesheet;
import net.dalleren.autogram.commons.tpl.TPLSupport;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;

/**
 * This tool uses the AGPEG library in order to load an AutoGram document
 * using the AGPEG grammar describing this document, checks it, then compiles
 * it with the naming context of the selected output language before
 * generating output files.
 */

public abstract class AGPEGBaseGenerator implements ITool
{
  /**
   * Built once when the class loads; main uses it to parse arguments and showUsage uses it for the
   * help text.
   */
  private static Options options = createOptions();
  /**
   * Naming context of the chosen language, assigned in main; instanciate reads it to find
   * templates and the file extension, so it is null until main reaches compilation.
   */
  private static INamingContext naming;

  /**
   * OptionBuilder keeps its settings in static state that create() consumes, so each option's
   * calls must end with create before the next option starts.
   */
  private static Options createOptions()
  {
    OptionBuilder.withArgName("tool");
    OptionBuilder.hasArg();
    OptionBuilder.isRequired();
    OptionBuilder.withLongOpt("tool");
    OptionBuilder.withDescription("invoke a specific tool.");
    Option tool = OptionBuilder.create('t');

    OptionBuilder.withArgName("lang");
    OptionBuilder.hasArg();
    OptionBuilder.isRequired();
    OptionBuilder.withLongOpt("lang");
    OptionBuilder.withDescription("use the specified output language.");
    Option lang = OptionBuilder.create('l');

    OptionBuilder.withArgName("dir");
    OptionBuilder.hasArg();
    OptionBuilder.withLongOpt("output");
    OptionBuilder.withDescription("flush agpeg parser files in output directory.");
    Option output = OptionBuilder.create('o');

    OptionBuilder.withLongOpt("help");
    OptionBuilder.withDescription("show this help.");
    Option help = OptionBuilder.create('h');

    Options options = new Options();
    options.addOption(tool);
    options.addOption(lang);
    options.addOption(output);
    options.addOption(help);

    return options;
  }

  @Override
  public void showUsage()
  {
    HelpFormatter formatter = new HelpFormatter();
    formatter.defaultLeftPad = 5;

    PrintWriter writer = new PrintWriter(System.out);
    formatter.printHelp("autogram --tool agpeg [options] ag-file", options);
    writer.flush();
  }

  /**
   * Try to create a new file.
   * @param outputDir path used to create the file.
   * @param fileName name of the file.
   * @throws IOException
   */
  protected static Writer createFile(File outputDir, String fileName) throws IOException
  {
    File file = new File(outputDir, fileName);
    // The return value is ignored; if the file already exists, FileOutputStream truncates it, so
    // the earlier output is replaced.
    file.createNewFile();
    return new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
  }

  /**
   * Called by main as its last step, with the compiled grammar AST and the output directory.
   */
  protected abstract void generate(IAST grammar, File outputDir) throws Exception;

  public void instanciate(IAST grammar, File outputDir, String tpl) throws Exception
  {
    // Templates are looked up relative to the naming class, so each language carries its own set;
    // tpl "Parser" resolves to "Parser.tpl".
    URL tplUrl = naming.getClass().getResource(tpl + ".tpl");
    if (tplUrl == null)
      throw new Exception("No tpl " + tpl + " for selected language.");
    ILocation tplLoc = new BaseLocation(tplUrl);
    IAST tplAST = ASTFactory.ast(tplLoc, TPLNodes.STYLESHEET_AST);
    tplAST.root();
    TPLStylesheet stylesheet = TPLStylesheet.compile(tplAST);

    String agName = grammar.root().getAttrString("name");
    // Output name is the grammar name, then the template name, then the extension: a grammar named
    // Expr with tpl "Nodes" gives "ExprNodes." followed by the naming extension.
    Writer fileWriter = createFile(outputDir, agName + tpl + "." + naming.getExtension());
    stylesheet.prettyPrint(grammar, fileWriter);
    fileWriter.close();
  }

  /**
   * -t agpeg -l java|php ag-file
   */
  public void main(String[] args)
  {
    CommandLineParser parser = new GnuParser();
    try
    {
      // Parsing fails when the required tool or lang option is missing, which lands in the catch
      // block and prints usage.
      CommandLine line = parser.parse(options, args);
      
      System.out.print("Initializing tool ... ");
      // get agpeg file.
      File ag = AutoGramTool.getArgFile(line, 0, false);
      // get output directory.
      File outputDir = ag.getParentFile();
      if (line.hasOption('o'))
        outputDir = AutoGramTool.getOptDir(line, 'o', false);
      // install agpeg and tpl support.
      AGPEGSupport.install();
      // instanciate later builds TPL stylesheet ASTs, which happens only after this install.
      TPLSupport.install();
      System.out.println("ok!");

      // create a location from file and create an AGPEG ast.
      System.out.print("Parsing "+ag.getName()+" ... ");
      ILocation loc = new BaseLocation(ag);
      IAST ast = ASTFactory.ast(loc, AGPEGNodes.GRAMMAR_AST);
      ast.root();
      // check the AST.
      ast.check(new ConsoleCheckRecipient());
      System.out.println("ok!");

      System.out.print("Compiling grammar ...");
      // get the naming context based on specified language.
      // default is Java naming.
      String lang = "java";
      if (line.hasOption('l'))
        lang = line.getOptionValue('l');
      // Cleared first because the field is static and may still hold the context from an earlier
      // call.
      naming = null;
      if ("java".equals(lang))
        naming = new JavaNaming();
      else if ("php".equals(lang))
        naming = new PhpNaming();
      else
        throw new Exception("Unknown lang " + lang);
      // call the compiler.
      ast = new AGPEGCompiler(naming).makeCall(ast);
      System.out.println("ok!");

      generate(ast, outputDir);
    }
    catch(Exception ex)
    {
      // something is wrong.
      System.err.println(ex.getMessage());
      ex.printStackTrace();
      showUsage();
      // A failure at any step, including an unknown language or a missing template, ends the
      // process with status -1 after usage is shown.
      System.exit(-1);
    }
  }
}
