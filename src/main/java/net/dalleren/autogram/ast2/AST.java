/*
 * Wraps a parsed source as a tree node with at most one child, its root. The root is built lazily:
 * root(), visit, query and matcher call reparse when no root is set. reparse asks ParserFactory
 * for a parser matching the AST's type and location and adopts the result as child 0. XPath
 * compiling and matching go to the XPathManager given through setXPathManager, which must be set
 * before query or matcher; ASTFactory sets it when it creates the AST. Checking is handed to
 * whatever checker ASTCheckerFactory returns for the type.
 */
package net.dalleren.autogram.ast2;

import java.util.ArrayList;
import java.util.List;

import net.dalleren.autogram.ast2.check.ASTChecker;
import net.dalleren.autogram.ast2.check.ASTCheckerFactory;
import net.dalleren.autogram.ast2.check.ICheckRecipient;
import net.dalleren.autogram.ast2.parsing.IParser;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.ParserFactory;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.ast2.xpath.XPathManager;
import net.dalleren.javautils.robust.exceptions.CoreException;

public class AST extends AbstractNode implements IAST {

    private IASTNode                    root;
    private XPathManager                xPathManager;
    
    public AST(ILocation loc, IASTType type) {
        super(loc, type);
    }
    
    public void setXPathManager(XPathManager xPathManager) {
        this.xPathManager = xPathManager;
    }

    @Override
    public IASTNode getParent() {
        // An AST is always the top of its tree, so it has no parent.
        return null;
    }

    @Override
    public boolean hasChildren() {
        if (root!=null) {
            return true;
        }
        return false;
    }

    @Override
    public List<IASTNode> children() {
        // A fresh list is built on each call, so adding to it leaves the root unchanged.
        List<IASTNode> list = new ArrayList<IASTNode>(1);
        
        if (root!=null) {
            list.add(root);
        }
        
        return list;
    }

    @Override
    public int childCount() {
        return (root==null)?0:1;
    }

    @Override
    public IASTNode childAt(int index) {
        // Only index 0 is valid, and only once a root is set; childAt never triggers a parse.
        if (index != 0 || root == null) {
            throw new IndexOutOfBoundsException();
        }
        return root;
    }

    @Override
    public void setChild(int pos, IASTNode child) {
        // Unlike the addChild variants, this only stores the node and does not set its parent.
        if (pos == 0) {
            root = child;
        } 
        else {
            throw new IndexOutOfBoundsException();
        }
    }
    
    @Override
    public void addChild(IASTNode node) {
        // Any previous root is replaced rather than kept, because the AST holds a single child.
        assertIsAbstractNode(node);
        root = node;
        ((AbstractNode) node).setParent(this);
    }

    @Override
    public void addChild(IASTNode child, int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException();
        }
        assertIsAbstractNode(child);
        root = child;
        ((AbstractNode) child).setParent(this);
    }

    @Override
    public void addChild(IASTNode node, String key) {
        assertIsAbstractNode(node);
        root = node;
        ((AbstractNode) node).setKey(key);
        ((AbstractNode) node).setParent(this);
    }

    @Override
    public int position() {
        return 0;
    }

    @Override
    public String key() {
        return null;
    }

    @Override
    public Object getAttr(String name) {
        return null;
    }

    @Override
    public String getAttrString(String name) {
        return null;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public Object getLoad() {
        return null;
    }

    @Override
    public String getLoadString() {
        return null;
    }

    @Override
    public IASTNode root() throws ParseException {
        // A null root means not yet parsed, so the first call pays for the parse and later calls
        // return the stored node.
        if (root==null) {
            reparse();
        }
        return root;
    }
    
    /**
     * Set the root node of this AST. Any previous 
     * version of this node is destroy. <b>Note: this 
     * function is destined to be used by the factory
     * only.</b>
     * @param root
     */
    public void setRoot(IASTNode root) {
        this.root = root;
    }
    
    /**
     * Reparse the underlying buffer. Any work done
     * one the root node is lost.
     */
    public void reparse() throws ParseException {
        ILocation loc = location();
        IParser parser = ParserFactory.instance().getParser(type(), loc);
        if (parser == null) {
            // A missing parser is reported as a configuration CoreException, while syntax errors
            // from parse surface as ParseException.
            throw new CoreException("Bad autoGram config: no parser for "+type());
        }
        
        // The new root is given this AST as parent and position 0, matching what childAt and
        // childCount report.
        root = parser.parse(this, loc);
        assertIsAbstractNode(root);
        ((AbstractNode) root).setParent(this);
        ((AbstractNode) root).setPosition(0);
    }
    
    @Override
    public boolean visit(IASTVisitor visitor) throws ParseException {
        if (root == null) {
            reparse();
        }
        return accept(visitor);
    }
    
    @Override
    public XPath query(String xpath) throws ParseException {
        if (root == null) {
            reparse();
        }
        // The parse is forced first, even though compile is given only the xpath string.
        return xPathManager.compile(xpath);
    }
    
    @Override
    public XPath matcher(String xpath) throws ParseException {
        if (root == null) {
            reparse();
        }
        return xPathManager.matcher(xpath);
    }
    
    @Override
    public boolean matches(IASTNode n, String xpath) throws ParseException {
        // True when the matcher yields at least one result when iterating from n.
        return matcher(xpath).iterate(n).hasNext();
    }

    @Override
    public void check(ICheckRecipient recipient) throws ParseException {
        ASTChecker checker = ASTCheckerFactory.instance().factor(type());
        // A type with no registered checker passes silently, and the recipient receives nothing.
        if (checker != null) {
            checker.check(this, recipient);
        }
    }
}
