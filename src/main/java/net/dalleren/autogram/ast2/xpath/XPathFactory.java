package net.dalleren.autogram.ast2.xpath;

import net.dalleren.autogram.ast2.xpath.axes.AncestorAxe;
import net.dalleren.autogram.ast2.xpath.axes.AttributeAxe;
import net.dalleren.autogram.ast2.xpath.axes.ChainOp;
import net.dalleren.autogram.ast2.xpath.axes.ChildAxe;
import net.dalleren.autogram.ast2.xpath.axes.DescendantAxe;
import net.dalleren.autogram.ast2.xpath.axes.FollowingAxe;
import net.dalleren.autogram.ast2.xpath.axes.FollowingSiblingAxe;
import net.dalleren.autogram.ast2.xpath.axes.ParentAxe;
import net.dalleren.autogram.ast2.xpath.axes.PrecedingAxe;
import net.dalleren.autogram.ast2.xpath.axes.PrecedingSiblingAxe;
import net.dalleren.autogram.ast2.xpath.axes.RootAxe;
import net.dalleren.autogram.ast2.xpath.axes.SelfAxe;
import net.dalleren.autogram.ast2.xpath.filters.AndFilter;
import net.dalleren.autogram.ast2.xpath.filters.ExistsFilter;
import net.dalleren.autogram.ast2.xpath.filters.FunctionFilter;
import net.dalleren.autogram.ast2.xpath.filters.IsRootFilter;
import net.dalleren.autogram.ast2.xpath.filters.KeyIs;
import net.dalleren.autogram.ast2.xpath.filters.NotFilter;
import net.dalleren.autogram.ast2.xpath.filters.OrFilter;
import net.dalleren.autogram.ast2.xpath.filters.TypeIs;
import net.dalleren.autogram.ast2.xpath.internal.BaseCompiler;
import net.dalleren.autogram.ast2.xpath.internal.CachedCompiler;
import net.dalleren.autogram.ast2.xpath.internal.OptimizedCompiler;
import net.dalleren.autogram.ast2.xpath.internal.ResponsabilityCompiler;
import net.dalleren.autogram.ast2.xpath.internal.UnoptimizedCompiler;
import net.dalleren.javautils.reflect.InvocationFactory;

/**
 * Static entry points for building compilers, managers, axes, filters and functions; the class is
 * never instantiated.
 */
public class XPathFactory {

	private XPathFactory() {
		//do nothing
	}
	
	/**
	 * The three compilers are given in this order to the chain built by ResponsabilityCompiler,
	 * with CachedCompiler first.
	 */
	public static IXPathCompiler optimizedCompiler() {
		return ResponsabilityCompiler.fResponsabilityCompiler(new CachedCompiler(), new BaseCompiler(), new OptimizedCompiler());
	}
	
	/**
	 * Same chain as optimizedCompiler, with UnoptimizedCompiler in the last place.
	 */
	public static IXPathCompiler unOptimizedCompiler() {
		return ResponsabilityCompiler.fResponsabilityCompiler(new CachedCompiler(), new BaseCompiler(), new UnoptimizedCompiler());
	}
	
	/**
	 * Only two compilers in the chain, without the final optimizing or unoptimizing stage.
	 */
	public static IXPathCompiler baseCompiler() {
		return ResponsabilityCompiler.fResponsabilityCompiler(new CachedCompiler(), new BaseCompiler());
	}

	/**
	 * Createa <code>XPathManager</code>
	 * 
	 * @param compiler the compiler which is able to compile the XPath
	 * 
	 * @return a new <code>XPathManager</code>
	 */
	public static XPathManager xPathManager(IXPathCompiler compiler) {
		// The XPathManager constructor registers itself with the compiler, so a compiler passed
		// here is tied to the new manager from then on.
		XPathManager manager = new XPathManager(compiler);
		return manager;
	}

	/**
	 * Creates an XPath from the given manager and chained expression.
	 * @param manager The manager supporting the XPath.
	 * @param op The chained expression making the XPath.
	 */
	public static XPath unit(XPathManager manager, ChainOp op) {
		return new XPath(manager, op);
	}
	
	/**
	 * Chains the given sub-expressions into a single expression.
	 * @param ops The sub-expressions to chain.
	 */
	public static ChainOp expr(IOp... ops) {
		// The given sub-expressions are handed to ChainOp in the order given; an empty varargs
		// call is passed through unchanged.
		ChainOp op = new ChainOp(ops);
		return op;
	}
	
	/**
	 * Force iteration on the root node.
	 * @param filter  The filters applied on the set of resulting nodes.
	 * @param qName The qualified name of the root node.
	 */
	public static IOp root(IFilter filter, String qName) {
		IOp op = new RootAxe(filter, qName);
		return op;
	}

	/**
	 * Force iteration along the self node.
	 * @param filter The filters applied on the set of resulting nodes.
	 * @param qName The qualified name of the self node.
	 */
	public static IOp self(IFilter filter, String qName) {
		IOp op = new SelfAxe(filter, qName);
		return op;
	}

	/**
	 * Iterates along the direct descendants of the initial node with the following key and successive characteristics.
	 * @param filter The filters applied on the set of resulting nodes.
	 * @param qName The qualified name of the direct descendants to match against.
	 */
	public static IOp child(IFilter filter, String qName) {
		IOp op = new ChildAxe(filter, qName);
		return op;
	}

	/**
	 * Iterates along the direct parent of the initial node with the following key and successive characteristics.
	 * @param filter The filters applied on the set of resulting nodes.
	 * @param qName The qualified name of the direct parent to match against.
	 */
	public static IOp parent(IFilter filter, String qName) {
		IOp op = new ParentAxe(filter, qName);
		return op;
	}

	/**
	 * Iterates along the attributes of the initial nodes with the following key and successive characteristics.
	 * <br> The load associated with the resulting nodes is the string value of attributes.
	 * @param filter The filters applied on the set of resulting nodes.
	 * @param qName The qualified name of the attributes to match against.
	 */
	public static IOp attribute(IFilter filter, String qName) {
		IOp op = new AttributeAxe(filter,qName);
		return op;
	}

	/**
	 * Iterates along the preceding direct nodes of the initial nodes with the following key and successive characteristics.
	 * @param filter The filters applied on the set of resulting nodes.
	 * @param qName The qualified name of preceding nodes to match against.
	 */
	public static IOp preceding(IFilter filter, String qName) {
		IOp op = new PrecedingAxe(filter, qName);
		return op;
	}

	/**
	 * Iterates along the following direct nodes of the initial nodes with the following key and successive characteristics.
	 * @param filter The filters applied on the set of resulting nodes.
	 * @param qName The qualified name of following nodes to match against.
	 */
	public static IOp following(IFilter filter, String qName) {
		IOp op = new FollowingAxe(filter, qName);
		return op;
	}

	/**
	 * Iterates along the preceding side sibling of the initial nodes with the following key and successive characteristics.
	 * @param filter The filters applied on the set of resulting nodes.
	 * @param qName The qualified name of preceding sibling nodes to match against.
	 */
	public static IOp precedingSibling(IFilter filter, String qName) {
		IOp op = new PrecedingSiblingAxe(filter, qName);
		return op;
	}

	/**
	 * Iterates along the following side sibling of the initial nodes with the following key and successive characteristics.
	 * @param filter The filters applied on the set of resulting nodes.
	 * @param qName The qualified name of following sibling nodes to match against.
	 */
	public static IOp followingSibling(IFilter filter, String qName) {
		IOp op = new FollowingSiblingAxe(filter, qName);
		return op;
	}
	
	/**
	 * Iterates along the ancestors which are the direct parent and their parent till there is none.
	 * @param filter The filters applied on the set of resulting nodes.
	 * @param qName The qualified name of the ancestors to match against.
	 */
	public static IOp ancestor(IFilter filter, String qName) {
		IOp op = new AncestorAxe(filter, qName);
		return op;
	}

	/**
	 * Iterates along the descendants of the initial node with the following key and successive characteristics.
	 * @param filter The filters applied on the set of resulting nodes.
	 * @param qName The qualified name of the descendants to match against.
	 */
	public static IOp descendant(IFilter filter, String qName) {
		IOp op = new DescendantAxe(filter, qName);
		return op;
	}
	
	/**
	 * Filters the input to only keep the non (filter.accept()) nodes.
	 * @param filter The filter.
	 */
	public static IFilter not(IFilter filter) {
		IFilter f = new NotFilter(filter);
		return f;
	}

	/**
	 * Filters the input to only keep the nodes accepted by at least one of the filters.
	 * @param filters The filters.
	 */
	public static IFilter or(IFilter... filters) {
		// Every filter passed in is handed to OrFilter; this method does not check for an empty
		// array.
		IFilter f = new OrFilter(filters);
		return f;
	}
	
	/**
	 * Filters the input to only keep the nodes accepted by all the filters.
	 * @param filters The filters.
	 */
	public static IFilter and(IFilter... filters) {
		// Every filter passed in is handed to AndFilter; this method does not check for an empty
		// array.
		IFilter f = new AndFilter(filters);
		return f;
	}
	
	/**
	 * Filters the input to only keep the nodes for which the given expression selects something.
	 * @param op The expression.
	 */
	public static IFilter exists(ChainOp op) {
		IFilter f = new ExistsFilter(op);
		return f;
	}
	
	/**
	 * Filters the input to only keep the nodes with the given key.
	 * @param name The key.
	 */
	public static IFilter keyIs(String name) {
		IFilter f = new KeyIs(name);
		return f;
	}
	
	/**
	 * Filters the input to only keep the nodes with the given type.
	 * @param name The qualified name of the type.
	 */
	public static IFilter qNameIs(String name) {
		IFilter f = new TypeIs(name);
		return f;
	}
	
	/**
	 * Filters the input with the result of the given function.
	 * @param f The function.
	 */
	public static IFilter ffilter(IFunction f) {
		IFilter filter = new FunctionFilter(f);
		return filter;
	}
	
	/**
	 * Filters the input to only keep the root nodes.
	 */
	public static IFilter isRoot() {
		IFilter f = new IsRootFilter();
		return f;
	}

	/**
	 * Returns true or false depending on whether this is the last node of the set
	 * @return true or false
	 */
	public static IFunction isLast() {
		// Looked up by the name "last" with null params in the shared XPathPackage; the lookup
		// returns null when no function with that signature is registered.
		IFunction function = XPathPackage.instance().function(InvocationFactory.signature("last"), null);
		return function;
	}
	
	/**
	 * Returns true or false depending on whether this is the first node of the set
	 * @return true or false
	 */
	public static IFunction isFirst() {
		// Looked up by the name "first" in the same way as isLast; null comes back when no such
		// function is registered.
		IFunction function = XPathPackage.instance().function(InvocationFactory.signature("first"), null);
		return function;
	}

}
