package net.dalleren.autogram.tests.commons.agpeg.gen;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import junit.framework.Assert;
import net.dalleren.autogram.ast2.IASTNode;

/**
 * Compiles the Java files that a generator wrote, in-process, and loads their classes ahead of the
 * test classpath, so that a generated parser can stand beside the checked-in class of its name.
 */
class InProcess {

    static ClassLoader compile(final File dir) throws Exception {
        List<String> args = new ArrayList<String>();
        // Classes are written into dir beside their sources, and they compile against the test
        // classpath, so the generated code can use the runtime classes.
        args.add("-nowarn");
        args.add("-d");
        args.add(dir.getPath());
        args.add("-cp");
        args.add(System.getProperty("java.class.path"));
        for (File f : dir.listFiles()) {
            if (f.getName().endsWith(".java")) args.add(f.getPath());
        }
        // run returns 0 on success. getSystemJavaCompiler() gives null when no compiler is
        // available, so this needs a JDK.
        Assert.assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
        return new URLClassLoader(new URL[] {dir.toURI().toURL()}, InProcess.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Child-first only for classes whose .class file lies in dir; all other names go
                // to the parent as usual.
                synchronized (getClassLoadingLock(name)) {
                    // Checking findLoadedClass first keeps a class from being defined twice by
                    // this loader.
                    Class<?> c = findLoadedClass(name);
                    if (c == null && new File(dir, name.replace('.', '/') + ".class").exists()) c = findClass(name);
                    return c != null ? c : super.loadClass(name, resolve);
                }
            }
        };
    }

    /**
     * One node a line, indented by depth: type, key, location offsets and load.
     */
    static String dump(IASTNode node, String indent) {
        StringBuilder sb = new StringBuilder(indent).append(node.type().qName());
        // The key and the load are printed only when present, so nodes without them show type and
        // offsets alone.
        if (node.key() != null) sb.append(" as ").append(node.key());
        sb.append(' ').append(node.location().offset()).append('-').append(node.location().endOffset());
        if (node.isLoaded()) sb.append(" {").append(node.getLoadString()).append('}');
        sb.append('\n');
        for (IASTNode child : node.children()) sb.append(dump(child, indent + "  "));
        return sb.toString();
    }
}
