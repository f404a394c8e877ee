package net.dalleren.autogram.ast2.parsing.active;

import java.util.HashMap;
import java.util.Map;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.ast2.utils.DynaASTType;
import net.dalleren.autogram.utils.NamingUtils;

/**
 * The base AST active loader class.
 * The {@link ASTLoader} relies on an {@link IASTTypeResolver type resolver}
 * in order to determine the {@link IASTType} of the node to parse.
 * 
 * The typical use of this loader is to instantiate a parser and assign to each
 * active rule the {@link ASTLoader} instantiated with the requested
 * {@link IASTTypeResolver resolver}. The resolver implementation depends on the
 * target AST types, the base implementations provides enum and dynamic loaders
 * but it can be adapted on demand.
 *
 */
public class ASTLoader extends BaseActiveLoader {
	
	/**
	 * The type resolver provides the method to discover the {@link IASTType} from
	 * the rule's qName.
	 * 
	 * Several loader implementations can be provided, depending on the target type.
	 * It could be implemented with an {@code enum} or with a dynamic lookup.
	 *
	 */
	public interface IASTTypeResolver {
		
		/**
		 * Returns the current IASTType from the rule name.
		 * 
		 * @param qName The qualified name of the rule currently interpreted as an AST type.
		 * @return The AST type corresponding to the passed qName.
		 */
		public IASTType getType(String qName);
	}
	
	/**
	 * The AST loader with enum resolver relies on a {@link Enum} class in order
	 * to resolve the {@link IASTType AST types}. The enum constant is looked up
	 * from the upper-case form of the rule's qualified name.
	 * 
	 */
	public static class EnumTypeResolver<T extends Enum<T>> implements IASTTypeResolver {
		/**
		 * The resolver is bound to one enum class for its whole lifetime; each rule name maps to
		 * one constant of it.
		 */
		private Class<T> enumType;
		
		/**
		 * Creates a resolver for the specified enum type.
		 */
		public EnumTypeResolver(Class<T> enumType) {
			this.enumType = enumType;
		}

		@Override
		public IASTType getType(String qName) {
			String type = NamingUtils.upperName(qName);
			// Enum.valueOf throws IllegalArgumentException when no constant matches the
			// upper-cased name, so every active rule needs a same-named constant. The cast also
			// requires the enum to implement IASTType.
			return (IASTType) Enum.valueOf(enumType, type);
		}
	}
	
	/**
	 * The resolver interprets the qualified name as a namespace and a type.
	 * Based on the qualified name decomposition, it generates a new instance of
	 * {@link DynaASTType}, cached per qualified name.
	 */
	public static class DynaTypeResolver implements IASTTypeResolver {
		
		/**
		 * Caches each created type so that repeated lookups of the same qName return the same
		 * IASTType instance.
		 */
		private Map<String, IASTType> types;
		
		public DynaTypeResolver() {
			this.types = new HashMap<String, IASTType>();
		}

		@Override
		public IASTType getType(String qName) {
			// Dynamic type lookup;
			IASTType type = types.get(qName);
			// The first request for a qName creates the type from its namespace and type parts.
			// Later requests reuse the cached instance, and the map grows with each distinct rule
			// name.
			if (type == null) {
				type = new DynaASTType(NamingUtils.namespace(qName), NamingUtils.type(qName));
				types.put(qName, type);
			}
			return type;
			
		}
	}
	
	/** The own base resolver. */
	private IASTTypeResolver resolver;
	
	/**
	 * Creates the AST loader with the specified type resolver.
	 * @param resolver The {@link IASTTypeResolver resolver} in charge of interpreting the
	 * parse rule as an AST type.
	 */
	public ASTLoader(IASTTypeResolver resolver) {
		// The resolver is stored as passed, with no null check; a null resolver only fails later,
		// when getType is called.
		this.resolver = resolver;
	}
	
	/**
	 * Creates an {@link ASTLoader} based on an {@link EnumTypeResolver} instantiated
	 * with the specific Enum type class.
	 * @param enumType The {@link Enum} type.
	 */
	public static <T extends Enum<T>> ASTLoader enumBaseLoader(Class<T> enumType) {
		ASTLoader.EnumTypeResolver<T> resolver = new ASTLoader.EnumTypeResolver<T>(enumType);
		
		return new ASTLoader(resolver);
	}
	
	/**
	 * Creates an {@link ASTLoader} based on the {@link DynaTypeResolver}.
	 */
	public static ASTLoader dynaBaseLoader() {
		ASTLoader.DynaTypeResolver resolver = new ASTLoader.DynaTypeResolver();
		
		return new ASTLoader(resolver);
	}
	
	/**
	 * By default, this method delegates the {@link #getType(String)} to the resolver.
	 */
	protected IASTType getType(String qName) {
		// Subclasses may override this to map rule names without a resolver; load always goes
		// through this method.
		return resolver.getType(qName);
	}
	
	/**
	 * This implementations delegates the semantic node creation to the {@link ASTFactory}.
	 */
	public Object load(Pos pos, String qName, String[] keys, Object[] values) throws ParseException {
		// The node is located at the current offset of pos, as a zero-length location. The keys
		// and values arrays are passed on unchanged and are expected to be parallel.
		return ASTFactory.semanticNode(pos.location(), getType(qName), keys, values);
	}
}
