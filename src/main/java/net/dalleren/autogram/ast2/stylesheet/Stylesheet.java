package net.dalleren.autogram.ast2.stylesheet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeSet;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.stylesheet.stmt.ApplyTemplates;
import net.dalleren.autogram.ast2.stylesheet.stmt.IStatement;
import net.dalleren.autogram.ast2.utils.ASTVisiting;
import net.dalleren.javautils.comparisons.HashCodeUtils;
import net.dalleren.javautils.robust.exceptions.CoreException;

/**
 * Defines a stylesheet transformation.
 * 
 * 
 */
@SuppressWarnings("nls")
public class Stylesheet {
	/** Mode used when no mode is specified by the rule */
	public final static String MASTER_MODE = "__master_mode";

	/** Reference to the AST being processed by the stylesheets */
	private IAST ast;

	/**
	 * Defines a key used for storing templates. Check equality is based on the
	 * content of the template. Order of insertion is so kept and considered for
	 * ordering.
	 * 
	 * 
	 */
	static class TemplateKey implements Comparable<Object> {
		/** Index of this template within the mode */
		public int index;
		/** Template that has to be triggered */
		public ITemplate template;
		/** Mode in which the template has to be processed */
		public String mode;
		/** XPath expression used to match the node */
		public String match;
		/** Priority (used with index) */
		public double priority;

		/**
		 * Constructor
		 * 
		 * @param index
		 *            the index
		 * @param template
		 *            the associated template
		 * @param match
		 * @param mode
		 * @param priority
		 */
		public TemplateKey(int index, ITemplate template, String match,
				String mode, double priority) {
			this.index = index;
			this.template = template;
			this.mode = mode;
			this.match = match;
			this.priority = priority;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean equals(Object arg0) {
			if (!(arg0 instanceof TemplateKey))
				return false;
			TemplateKey other = (TemplateKey) arg0;
			// Index is left out so the same match, mode, template and priority counts as one
			// entry.
			if (this.match.equals(other.match) && this.mode.equals(other.mode)
					&& this.template.equals(other.template)
					&& this.priority == other.priority)
				return true;
			return false;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int hashCode() {
			// Hashes the same fields equals compares, leaving out index.
			int hash = HashCodeUtils.hash(23, this.template);
			hash = HashCodeUtils.hash(hash, this.mode);
			hash = HashCodeUtils.hash(hash, this.match);
			hash = HashCodeUtils.hash(hash, this.priority);
			return hash;
		}

		/**
		 * {@inheritDoc}
		 */
		public int compareTo(Object arg0) {
			if (!(arg0 instanceof TemplateKey))
				throw new IllegalArgumentException(
						"Cannot compare to another object.");
			TemplateKey other = (TemplateKey) arg0;

			// first compare the mode
			int modeC = this.mode.compareTo(other.mode);
			if (modeC != 0)
				return modeC;

			// then compare the priority -- the higher the priority, the earlier
			// we match.
			double d = other.priority - this.priority;
			// Priorities that differ by any amount are ordered by sign only, avoiding truncation
			// of a fractional difference to an int.
			if (d != 0.0)
				return (d < 0.0) ? -1 : 1;

			// ultimately compare the indices
			int indexC = this.index - other.index;
			return indexC;
		}
	}

	/** Map of templates. On the keys each contains a set of template keys */
	private Map<String, Set<TemplateKey>> templates;
	/** Current stack of modes for dealing with modes */
	private Stack<String> modes;

	/**
	 * Constructor
	 */
	public Stylesheet() {
		// Created before defaultTemplates runs because the subclass overrides call addTemplate
		// during construction.
		this.templates = new HashMap<String, Set<TemplateKey>>();
		this.modes = new Stack<String>();

		// add default templates
		defaultTemplates();
	}

	/**
	 * Load the default templates for the stylesheet. /!\ Method called by the
	 * stylesheet constructor. May lead to object pointing to null.
	 */
	protected void defaultTemplates() {
		// recurse by default
		addTemplate("/", new RecurseTemplate("*", MASTER_MODE), MASTER_MODE,
				0.5);
		addTemplate("*", new RecurseTemplate("*", MASTER_MODE), MASTER_MODE,
				0.5);
	}

	/**
	 * Get set of templates associated with a given mode.
	 * 
	 * @param mode
	 *            the mode of the templates
	 * @param create
	 *            flag indicating if the entry should be created if missing.
	 */
	protected Set<TemplateKey> getTemplates(String mode, boolean create) {
		Set<TemplateKey> ts = this.templates.get(mode);
		if (ts == null && create) {
			// A TreeSet keeps keys in compareTo order, which is the order templates are tried in
			// applyTemplates.
			ts = new TreeSet<TemplateKey>();
			this.templates.put(mode, ts);
		}
		return ts;
	}

	/**
	 * Add a template triggered when a node matching selector <match> has to be
	 * processed. It is associated with the sprecified <mode>.
	 * 
	 * @param match
	 *            the xpath expression for matching node
	 * @param template
	 *            the template to trigger when a node matches
	 * @param mode
	 *            the mode in which the matching has to be done
	 * @param priority
	 *            the priority of the template
	 */
	public void addTemplate(String match, ITemplate template, String mode,
			double priority) {
		// A null mode registers the template under the master mode.
		if (mode == null)
			mode = MASTER_MODE;

		// adds the template to the set depending on the mode
		Set<TemplateKey> ts = getTemplates(mode, true);

		// create the key and store it
		TemplateKey key = new TemplateKey(ts.size(), template, match, mode,
				priority);
		// The TreeSet uses compareTo rather than equals for duplicates, and the new index always
		// differs, so a repeated registration is still added.
		ts.add(key);

		// set the stylesheet to point to this
		template.setStylesheet(this);
	}

	/**
	 * Add a template triggered when a node matching selector <match> has to be
	 * processed. It is associated with the specified <modes>.
	 * 
	 * @param match
	 *            the xpath expression for matching node
	 * @param template
	 *            the template to trigger when a node matches
	 * @param modes
	 *            the modes in which the matching has to be done
	 * @param priority
	 *            the priority of the template
	 * 
	 *            Method registering a template for a set of modes.
	 */
	public void addTemplate(String match, ITemplate template, String[] modes,
			double priority) {
		for (String mode : modes) {
			addTemplate(match, template, mode, priority);
		}
	}

	/**
	 * Add a template in the master mode, with priority 1.0.
	 * 
	 * @param match
	 *            the xpath expression for matching node
	 * @param template
	 *            the template to trigger when a node matches
	 */
	public void addTemplate(String match, ITemplate template) {
		// Priority 1.0 outranks the 0.5 default templates.
		addTemplate(match, template, MASTER_MODE, 1.0);
	}

	/**
	 * Declares that each node matching path <select> shall have an empty
	 * behavior.
	 * 
	 * @param select
	 *            the path defining the type of the nodes
	 * @param mode
	 *            the mode in which this behavior is active
	 * @param priority
	 *            indicates the priority of this behavior compared to another
	 */
	public void addEmptyTemplate(String select, String mode, double priority) {
		addTemplate(select, EmptyTemplate.instance(), mode, priority);
	}

	/**
	 * Execute current stylesheet on a AST.
	 * 
	 * @param ast
	 *            the sytnax tree
	 * @return transformed AST
	 */
	public Object execute(IAST ast) {
		// store the ast
		this.ast = ast;

		// forcibly loads the ast.
		try {
			// Forces the tree to be parsed before templates run, so parse errors surface here as
			// CoreException.
			ast.root();
		} catch (ParseException e1) {
			throw new CoreException("Unable to execute stylesheet", e1);
		}

		// call the init method
		initialize(ast);

		// start the application of templates on root node
		applyTemplates(ast, ".", MASTER_MODE);

		// call the terminate method
		return terminate(ast);
	}

	/**
	 * Variant for executing on an AST node
	 * 
	 * @param node
	 *            the AST node
	 * @return transformed Node
	 */
	public Object execute(IASTNode node) {
		// A whole tree takes the other path so it is loaded first.
		if (node instanceof IAST)
			return execute((IAST) node);

		// get the AST
		ast = ASTVisiting.getAST(node);

		// initialize
		initialize(node);

		// start the application of templates on current node
		applyTemplates(node, ".", MASTER_MODE);

		// call the terminate method
		return terminate(node);
	}

	/**
	 * Method called by execute() to carry out the initialization of the
	 * stylesheet.
	 * 
	 * @param node
	 *            the node on which to initialize
	 */
	protected void initialize(IASTNode node) {
		// nothing by default
	}

	/**
	 * Method called by execute() when the transformation is over. The result of
	 * this transformation shall be returned.
	 * 
	 * @param node
	 *            the node on which to terminate
	 * @return the result of the transformation
	 */
	protected Object terminate(IASTNode node) {
		// The base stylesheet produces no result; subclasses return their output here.
		return null;
	}

	// ------------------------------------------------------------------------------
	/**
	 * Get the current mode of the stylesheet.
	 * 
	 * @return the current mode, null if no mode is currently active.
	 */
	private String getMode() {
		return this.modes.isEmpty() ? null : this.modes.peek();
	}

	/**
	 * Check if the specified mode is the current one or not.
	 * 
	 * @param mode
	 *            the mode to check with current active mode
	 * @return true if the specified mode is the current one.
	 */
	private boolean isMode(String mode) {
		// Avoids pushing the same mode again when recursing within it, so the stack only grows on
		// a mode change.
		if (!this.modes.isEmpty() && getMode().equals(mode))
			return true;
		return false;
	}

	/**
	 * Push a mode onto the stack, indicating the use of a particular set of
	 * templates.
	 * 
	 * @param mode
	 *            the mode to push on the stack
	 */
	private void pushMode(String mode) {
		this.modes.push(mode);
	}

	/**
	 * Pop the last active mode of the stack.
	 */
	private void popMode() {
		this.modes.pop();
	}

	// ------------------------------------------------------------------------------

	/**
	 * Applies templates to a given node and its descendent.
	 * 
	 * @param node
	 *            the node top which templates have to be applied
	 * @param select
	 *            the path selecting nodes for which to apply templates
	 * @param mode
	 *            the mode of the templates
	 */
	public void applyTemplates(IASTNode node, String select, String mode) {
		boolean doPop = false;

		// if mode is specified, then push or check
		if (mode == null) {
			// A null mode inherits the current mode, which is null if no mode is active.
			mode = getMode();
		} else if (!isMode(mode)) {
			pushMode(mode);
			// Only a mode pushed by this call is popped here, keeping the stack balanced across
			// nested calls.
			doPop = true;
		}

		// A CoreException thrown here skips the pop below, leaving the mode stack unbalanced.
		try {
			// get an iterator over candidate nodes
			Iterator<IASTNode> nodes = ast.query(select).iterate(node);

			// if there are nodes
			if (nodes.hasNext()) {
				// get the set of templates for this mode
				Set<TemplateKey> templates = getTemplates(mode, false);

				// for each node
				if (templates != null) {
					// Nodes with no templates in the mode are silently skipped.
					while (nodes.hasNext()) {
						node = nodes.next();

						// for each template
						for (TemplateKey key : templates) {
							// try to match with the pattern
							if (ast.matches(node, key.match)) {
								// trigger template with parameters
								Object[] params = getTemplateParameters(
										key.template, node);
								// Parameters default to null here; subclasses override
								// getTemplateParameters to supply them.
								key.template.execute(node, params);
								// Only the first matching template in sort order runs for each
								// node.
								break;
							}
						}
					}
				}
			}
		} catch (ParseException ex) {
			// A ParseException during query or matching is rethrown as a CoreException.
			throw new CoreException(
					"Bad stylesheet XPath expression.", ex);
		}
		// pop mode if necessary
		if (doPop)
			popMode();
	}

	/**
	 * Method returning a set of parameters for a particular template.
	 * 
	 * @param template
	 *            the template for which to return parameters
	 * @param node
	 *            the node being processed
	 * @return the parameter for this template
	 */
	protected Object[] getTemplateParameters(ITemplate template,
			IASTNode node) {
		// A null array is passed straight to execute as its varargs parameter.
		return null;
	}

	// ==========================================================================================
	/**
	 * Get a statement applying templates to node in specific mode and
	 * restriction
	 * 
	 * @param select
	 *            the path
	 * @param mode
	 *            the mode
	 * @return the apply statement
	 */
	public static IStatement fApplyTemplates(String select, String mode) {
		return new ApplyTemplates(select, mode);
	}

	/**
	 * Get a statement printing a trace message.
	 * 
	 * @param msg
	 *            the message to print
	 * @return a tracing statement
	 */
	public static IStatement fTrace(String msg) {
		return new TraceStatement(msg);
	}

	// ------------------------------------------------------------------------------
	public void debug() {
		System.out
				.println("STYLESHEET ---------------------------------------------");
		for (String s : templates.keySet()) {
			Set<TemplateKey> ts = templates.get(s);
			System.out.println("\nOn mode: '" + s
					+ "' -------------------------------");
			for (TemplateKey t : ts) {
				// Prints templates in the order they are tried within each mode; the order of
				// modes follows the HashMap.
				System.out.println("\u00a7[match: '" + t.match
						+ "', priority: '" + t.priority + "']");
				System.out.println("\t " + t.template);
			}
		}
	}
	// ------------------------------------------------------------------------------
}
