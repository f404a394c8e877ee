package net.dalleren.autogram.ast2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalleren.autogram.ast2.utils.BaseLocation;
import net.dalleren.autogram.ast2.xpath.IPackage;
import net.dalleren.autogram.ast2.xpath.XPathFactory;
import net.dalleren.autogram.ast2.xpath.XPathManager;
import net.dalleren.autogram.ast2.xpath.XPathPackage;

/**
 * Facade used to create an AST object from a type a location a root child node.
 */
public class ASTFactory {

    private ASTFactory() {
        // NOP
    }
    
    /**
     * Packages installed per AST type; the map is created lazily.
     */
    private static Map<IASTType, List<IPackage>>    pkgInstall;
    private static List<IPackage>                   pkgAll = new ArrayList<IPackage>();
    
    // the XPath package is installed for every AST type
    static {
        // A null type registers the package for all AST types; this runs before any ast() call can
        // install packages.
        addPackageSupport(null, XPathPackage.instance());
    }
    
    /**
     * With create false, a type with no packages yields null rather than an empty list.
     */
    private static List<IPackage> getPackageInstalls(IASTType type, boolean create) {
        if (pkgInstall == null) {
            pkgInstall = new HashMap<IASTType, List<IPackage>>();
        }
        List<IPackage> installs = pkgInstall.get(type);
        if (installs == null && create) {
            installs = new ArrayList<IPackage>();
            pkgInstall.put(type, installs);
        }
        
        return installs;
    }
    
    /**
     * Installs a package support for an AST type.
     * @param type
     * @param pkg
     */
    public static void addPackageSupport(IASTType type, IPackage pkg) {
        if (type == null) {
            pkgAll.add(pkg);
        }
        else {
            getPackageInstalls(type, true).add(pkg);
        }
    }

    /**
     * if keys is ranges [0, children.length-1] all keys in the array are not null, 
     * except if the child to set has already a key (in which case it is left apart). 
     *  
     * @param child
     * @param keys
     * @param index
     */
    protected static void setChildKey(IASTNode child, String[] keys, int index) {
        // Without keys, children keep whatever key they have.
        if (keys == null) {
            return;
        }
        
        if (index >= keys.length) {
            throw new IllegalArgumentException("Index out of key bounds.");
        }
        
        if (!(child instanceof AbstractNode)) {
            throw new IllegalArgumentException("All nodes must extend AbstractNode.");
        }
        
        AbstractNode c = (AbstractNode) child;
        // A key already set on the child takes precedence over the positional key.
        if (c.key() == null) {
            c.setKey(keys[index]);
        }
    }
    
    /**
     * Set the node key for a node.
     * @param node
     * @param key
     */
    public static void setNodeKey(IASTNode node, String key) {
        ((AbstractNode) node).setKey(key);
    }
    
    public static void debug(String[] keys, Object[] children) {
        for (String k : keys) {
            System.out.print(k+",");
        }
        System.out.println();
        for (Object k : children) {
            System.out.print(k+",");
        }
        System.out.println();
    }

    protected static void children(List<IASTNode> list, String[] keys, Object... children) {
        if (children == null) {
            return;
        }
        
        int index = 0;
        // index follows the position in the children array, so null entries still consume a key
        // slot.
        for (Object child: children) {
            if (child != null) {
                if (child instanceof IASTNode) {
                    list.add((IASTNode) child);
                    setChildKey((IASTNode) child, keys, index);
                }
                else if (child instanceof List) {
                    for (Object o : (List<?>) child) {
                        if (!(o instanceof IASTNode)) {
                            String msg = "Unrecognized child "+child;
                            if (keys != null) {
                                msg += " ["+keys[index]+"]";
                            }
                            throw new IllegalArgumentException(msg);
                        }
                        IASTNode node = (IASTNode) o;
                        list.add(node);
                        setChildKey(node, keys, index);
                    }
                }
                else {
                    // Any other value is wrapped in a LoadedNode with a placeholder location.
                    IASTNode node = toNode(child);
                    list.add(node);
                    setChildKey(node, keys, index);
                }
            }
            index++;
        }
    }
    
    protected static List<IASTNode> children(String[] keys, Object... children) {
        // The keys must line up one to one with the arguments, including nulls.
        if (keys != null && keys.length != children.length) {
            throw new IllegalArgumentException("Invalid node keys.");
        }
        List<IASTNode> list = new ArrayList<IASTNode>();
        children(list, keys, children);
        // Returns null instead of an empty list when every argument was null.
        return list.isEmpty()?null:list;
    }
    
    private static IASTNode toNode(Object value) {
        if (value instanceof IASTNode) {
            return (IASTNode) value;
        }
        else if (value != null) {
            return loadNode(new BaseLocation("[FAKE]"), value);
        }
        return null;
    }

    /**
     * Builds a new node of the same type whose children are the before-values, then the existing
     * children with their keys, then the after-values; the original node is left untouched.
     */
    public static IASTNode push(
            String[] bKeys, Object[] bValues, IASTNode node,
            String[] aKeys, Object[] aValues) {
        
        List<String>  keys       = new ArrayList<String>();
        List<Object>  children   = new ArrayList<Object>();
        
        // bKeys and bValues must have the same length; the same holds for aKeys and aValues.
        for (int i=0; i<bKeys.length; i++) {
            keys.add(bKeys[i]);
            children.add(toNode(bValues[i]));
        }
        
        for (IASTNode child: node.children()) {
            keys.add(child.key());
            children.add(child);
        }
        
        for (int i=0; i<aKeys.length; i++) {
            keys.add(aKeys[i]);
            children.add(toNode(aValues[i]));
        }

        String[] keyArray = new String[keys.size()];
        keyArray = keys.toArray(keyArray);
        return semanticNode(node.location(), node.type(), keyArray, children.toArray());
    }
        
    /**
     * Instantiate an AST for the type technology matching the type.
     * @param loc the location of the source buffer
     * @param type the terminal type of the source (must be a terminal node)
     * @return
     */
    public static IAST ast(ILocation loc, IASTType type) {
        return ast(loc, type, XPathFactory.xPathManager(XPathFactory.optimizedCompiler()));
    }

    /**
     * Instantiate an AST for the type technology matching the type.
     * @param loc the location of the source buffer
     * @param type the terminal type of the source (must be a terminal node)
     * @param root an AST preparsed AST root node
     * @return
     */
    public static IAST ast(ILocation loc, IASTType type, IASTNode root) {
        // The root is set without a parent link, so getParent on it is not this AST.
        IAST             ast = ast(loc, type, XPathFactory.xPathManager(XPathFactory.optimizedCompiler()));
        ((AST) ast).setRoot(root);
        
        return ast;
    }
    
    /**
     * Instantiate an AST for the type technology matching the type.
     * @param loc the location of the source buffer
     * @param type the terminal type of the source (must be a terminal node)
     * @param mgr the XPath manager in which the packages are installed
     * @return
     */
    public static IAST ast(ILocation loc, IASTType type, XPathManager mgr) {
        IAST         ast;
        
        ast = new AST(loc, type);
        ((AST) ast).setXPathManager(mgr);
        
        // Global packages are installed before type-specific ones.
        for (IPackage pkg : pkgAll) {
            mgr.install(pkg);
        }
        
        List<IPackage> installs = getPackageInstalls(type, false);
        if (installs != null) {
            for (IPackage pkg : installs) {
                mgr.install(pkg);
            }
        }
        
        return ast;
    }
    
    protected static IASTNode semanticNode(ILocation loc, IASTType type, List<IASTNode> children) {
        
        BranchNode node = new BranchNode(loc, type);
        if (children != null) {
            node.setChildren(children);
        }
        
        return node;
    }
    
    /**
     * Instantiate a branch node of given type and an
     * array of children definitions.
     * @param loc
     * @param type
     * @param keys
     * @param children
     * @return
     */
    public static IASTNode semanticNode(ILocation loc, IASTType type, String[] keys, Object... children) {
        try {
            List<IASTNode> list = children(keys,  children);
            return semanticNode(loc, type, list);
        } catch (IllegalArgumentException ex) {
            // Wraps key and child errors with the node type and source line; loc must not be null.
            throw new IllegalArgumentException("Unable to create node "+type+" at "+loc.line()+".\n", ex);
        }
    }
    
    /**
     * Instantiate load node with a load object.
     * 
     * @param loc
     * @param load
     * @return
     */
    public static IASTNode loadNode(ILocation loc, Object load) {
        return new LoadedNode(loc, load);
    }
    
    /**
     * Instantiate load node of given type with a load object.
     * @param loc
     * @param type
     * @param load
     * @return
     */
    public static IASTNode loadNode(ILocation loc, IASTType type, Object load) {
        return new LoadedNode(loc, type, load);
    }
    
    public static IASTNode loadNode(ILocation loc, String key, Object value) {
        LoadedNode node = new LoadedNode(loc, value);
        node.setKey(key);
        return node;
    }
    
    /**
     * Instantiate a node of a given type without children.
     * @param loc
     * @param type
     * @return
     */
    public static IASTNode terminalNode(ILocation loc, IASTType type) {
        return semanticNode(loc, type, null);
    }
    
    /**
     * Instantiate a new AST node of a given type with 
     * a single LoadedNode child.
     * @param loc
     * @param type
     * @param key
     * @param load
     * @return
     */
    public static IASTNode terminalNode(ILocation loc, IASTType type, String key, Object load) {
        // A null key leaves the single load child without a key.
        List<IASTNode> children = children(key == null ? null : new String[]{key}, loadNode(loc.copy(), load));
        return semanticNode(loc, type, children);
    }
}
