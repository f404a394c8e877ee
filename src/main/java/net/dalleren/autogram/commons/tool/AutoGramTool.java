/*
 * Dispatches the command-line program to one generator tool chosen by name. main first filters the
 * arguments down to the tool and help flags and parses them against the static option set. It then
 * creates the named tool by reflection from the registry map, and either prints that tool's usage
 * or hands it the full, unfiltered argument array. The file and directory helpers give tools a
 * shared way to turn positional or option arguments into File objects, creating them on request or
 * failing when they must already exist.
 */
package net.dalleren.autogram.commons.tool;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalleren.autogram.commons.agpeg.gen.AGPEGCallbackGenerator;
import net.dalleren.autogram.commons.agpeg.gen.AGPEGNodesGenerator;
import net.dalleren.autogram.commons.agpeg.gen.AGPEGParserGenerator;
import net.dalleren.autogram.commons.agpeg.gen.AGPEGPrettyPrinterGenerator;
import net.dalleren.autogram.commons.agpeg.gen.AGPEGSupportGenerator;
import net.dalleren.autogram.commons.agpeg.gen.AGPEGWholeASTTool;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;

public class AutoGramTool {
	
	private static Options options = createOptions();
	
	/**
	 * Registry from tool name to implementing class, filled once by the static block below.
	 * createTool casts each instance to ITool, so every class here must implement it and have an
	 * accessible no-argument constructor.
	 */
	private static Map<String, Class> tools = new HashMap<String, Class>();
	
	static {
		tools.put("agast", AGPEGWholeASTTool.class);
		tools.put("agpeg", AGPEGParserGenerator.class);
		tools.put("printer", AGPEGPrettyPrinterGenerator.class);
		tools.put("nodes", AGPEGNodesGenerator.class);
		tools.put("callback", AGPEGCallbackGenerator.class);
		tools.put("support", AGPEGSupportGenerator.class);
	}

	private static ITool createTool(String name) throws Exception {
		Class c = tools.get(name);
		if ( c != null ) {
			// A class without an accessible no-argument constructor, or one that is not an ITool,
			// throws here, and main reports the error like any other failure.
			return (ITool)c.newInstance();
		} 
		else {
			// Also reached when name is null; main prints this message followed by the general
			// usage.
			throw new Exception("Unknown tool " + name);
		}
	}
	
	public static File getFile(String fname, boolean newFile) throws IOException {
		File f = new File(fname);
		if (newFile) {
			// createNewFile leaves an existing file untouched, so a newFile request on an existing
			// path still returns that file.
			f.createNewFile();
		} else {
			if (!f.exists()) {
				throw new java.io.IOException("Unable to find file " + fname);
			}
		}
		return f;
	}

	public static File getArgFile(CommandLine line, int index, boolean newFile)
			throws IOException {
		try {
			// The index counts only the positional words left after options are parsed, so index 0
			// is the first non-option word; an index past the end becomes a missing-argument
			// error.
			return getFile(line.getArgs()[index], newFile);
		} catch (IndexOutOfBoundsException ex) {
			throw new IOException("Missing file argument.");
		}
	}

	public static File getOptFile(CommandLine line, char opt, boolean newFile)
			throws IOException {
		// The option is expected to be present with a value; this method does not check that.
		String fname = line.getOptionValue(opt);
		return getFile(fname, newFile);
	}

	public static File getDir(String dname, boolean newDir) throws IOException {
		File f = new File(dname);
		// An existing plain file at this path is rejected. A missing path is created only when
		// newDir is true, and is otherwise returned even though it does not exist.
		if (f.exists() && !f.isDirectory()) {
			throw new java.io.IOException("Invalid directory " + dname);
		}
		if (!f.exists() && newDir) {
			f.mkdirs();
		}
		return f;
	}

	public static File getArgDir(CommandLine line, int index, boolean newDir)
			throws IOException {
		try {
			return getDir(line.getArgs()[index], newDir);
		} catch (IndexOutOfBoundsException ex) {
			throw new IOException("Missing drectory argument.");
		}
	}

	public static File getOptDir(CommandLine line, char opt, boolean newDir)
			throws IOException {
		String fname = line.getOptionValue(opt);
		return getDir(fname, newDir);
	}
	
	private static Options createOptions() {
		OptionBuilder.withArgName("tool");
		OptionBuilder.hasArg();
		OptionBuilder.isRequired();
		OptionBuilder.withLongOpt("tool");
		OptionBuilder.withDescription("invoke a specific tool.");
		// OptionBuilder keeps its settings in static state that create consumes, so each option's
		// builder calls must come immediately before its own create call.
		Option tool = OptionBuilder.create('t');
		
		OptionBuilder.withLongOpt("help");
		OptionBuilder.withDescription("show help about a tool.");
		Option help = OptionBuilder.create('h');
		
		Options options = new Options();
		options.addOption(tool);
		options.addOption(help);
		return options;
	}
	
	private static void showUsage() {
		HelpFormatter f = new HelpFormatter();
		f.defaultLeftPad = 5;
		PrintWriter w = new PrintWriter(System.out);
		f.printHelp("autogram [options] bnf", options);
		w.flush();		
	}
	
	/**
	 * Keeps only -h/--help and -t/--tool with its value, dropping everything else so the strict
	 * parser does not reject options that belong to the chosen tool. For example,
	 * {"-t","agpeg","-o","out","g.bnf"} becomes {"-t","agpeg"}. A joined form such as
	 * "--tool=agpeg" matches neither test and is dropped.
	 */
	private static String[] subargs(String[] args) {
		List<String> sargs = new ArrayList<String>();
		for (int i = 0; i < args.length; i++) {
			String arg = args[i];
			if ("-h".equals(arg) || "--help".equals(arg)) {
				sargs.add(arg);
			}
			else if ("-t".equals(arg) || "--tool".equals(arg)) {
				sargs.add(arg);
				// Skips past the tool name so a value such as "-h" is not taken as the help flag;
				// a trailing -t with no value adds only the flag, and the parser then reports the
				// missing argument.
				i++;
				if (i<args.length) {
					sargs.add(args[i]);
				}
			}
		}
		return sargs.toArray(new String[sargs.size()]);
	}
	
	public static void main(String[] args) {
		String[] sargs = subargs(args);
		CommandLineParser parser = new GnuParser();
		try {
			// Parsing fails when -t is absent because the option is required.
			CommandLine line = parser.parse(options, sargs);
			String tname = line.getOptionValue('t');
			ITool tool = createTool(tname);
			if (line.hasOption('h')) {
				tool.showUsage();
				System.exit(0);
			}
			else {
				// The tool receives the original arguments, including -t and its value, so each
				// tool has to accept them.
				tool.main(args);
			}
		} 
		catch (Exception ex) {
			System.err.println(ex.getMessage());
			showUsage();
			// Every failure, whether from parsing, an unknown tool, instantiation or the tool
			// itself, ends here with the message, the usage text and exit status -1.
			System.exit(-1);
		}
	}

}
