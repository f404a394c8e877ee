package net.dalleren.autogram.ast2.parsing.active;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.utils.NamingUtils;
import net.dalleren.javautils.robust.exceptions.CoreException;

import org.apache.commons.beanutils.MethodUtils;

/**
 * This loader is adapted for loading of Bean instances based on the rule's qualified name.
 * It requires a ClassResolver in order to resolve the associated Class. Once
 * the class is resolved, the loader do basically the following process :
 * <ol>
 * <li>It creates a new instance of this Class.</li>
 * <li>It calls each individual setter with the argument value based on the rule's attribute.
 *     The signature of the method is "set" + "attribute name with first upper case"
 *     ("add" for each element of a multi-valued attribute).</li>
 * </ol>
 * This generic implementation do not provide deep inspection of the Class: the pair
 * 'attribute-value' is directly mapped to the associated bean property.
 *
 */
public class BeanLoader extends BaseActiveLoader<Object> {
	
	public static interface ClassResolver {
		
		public Class resolve(String qName) throws ClassNotFoundException;
	}
	
	public static class SinglePackageResolver implements ClassResolver {
		
		private String pkgName;
		
		public SinglePackageResolver(String pkgName) {
			this.pkgName = pkgName;
		}
		
		public SinglePackageResolver(Class pkgClass) {
			// Uses the package of the given class, so bean classes must sit next to it.
			this.pkgName = pkgClass.getPackage().getName();
		}

		@Override
		public Class resolve(String qName) throws ClassNotFoundException {
			// For example, pkgName "a.b" and a qName whose javaName is "Foo" give the class name
			// "a.b.Foo".
			String cName = pkgName+"."+NamingUtils.javaName(qName);
			return Class.forName(cName);
		}
		
	}
	
	private ClassResolver resolver;

	public BeanLoader(ClassResolver resolver) {
		this.resolver = resolver;
	}
	
	/**
	 * A missing class is turned into an unchecked CoreException, which is not a ParseException.
	 */
	public Class getBeanClass(String qName) {
		
		try {
			return resolver.resolve(qName);
		} catch (ClassNotFoundException e) {
			throw new CoreException("Unable to find associated class for "+qName);
		}
	}
	
	/**
	 * beanClass and value are not used; the name depends only on attr and add. For example, attr
	 * "item" with add=true gives "addItem".
	 */
	public String getSetAttrMethod(Class beanClass, String attr, Object value, boolean add) {
		return (add ? "add" : "set")+firstUpperCase(attr);
	}
	
	@Override
	public Object load(Pos pos, String qName, String[] attrs, Object[] values) throws ParseException {
		try {
			Class beanClass = getBeanClass(qName);
			// The bean class needs an accessible no-argument constructor; otherwise a
			// CoreException is thrown.
			Object bean = beanClass.newInstance();
			
			int i = 0;
			
			for (String attr : attrs) {
				// values must be at least as long as attrs; it is indexed in parallel with attrs.
				Object value = values[i++];
				setBeanAttr(beanClass, bean, attr, value, false);
			}
			
			return bean;
		} catch (InstantiationException e) {
			throw new CoreException("Bad loading configuration.", e);
		} catch (IllegalAccessException e) {
			throw new CoreException("Bad loading configuration.", e);
		}
	}
	
	private void setBeanAttr(Class beanClass, Object bean, String attr, Object value, boolean add) throws ParseException {
		// Null values are skipped entirely, so the bean keeps the default for that property.
		if (value == null) {
			return;
		}
		
		// Each List element goes through "add" recursively. A nested list is flattened into
		// further add calls, and null elements are skipped.
		if (isMultiValued(value)) {
			Iterator it = iterator(value);
			while (it.hasNext()) {
				value = it.next();
				setBeanAttr(beanClass, bean, attr, value, true);
			}
		} else { // Single-valued
			String mName = getSetAttrMethod(beanClass, attr, value, add);
			try {
				// MethodUtils picks a compatible method by the runtime type of value. All
				// reflection failures become CoreException.
				MethodUtils.invokeMethod(bean, mName, value);
			} catch (IllegalArgumentException e) {
				throw new CoreException("Bad loading configuration.", e);
			} catch (IllegalAccessException e) {
				throw new CoreException("Bad loading configuration.", e);
			} catch (InvocationTargetException e) {
				throw new CoreException("Bad loading configuration.", e);
			} catch (NoSuchMethodException e) {
				throw new CoreException("Bad loading configuration.", e);
			}
		}
	}
}
