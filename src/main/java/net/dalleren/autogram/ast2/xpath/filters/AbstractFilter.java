package net.dalleren.autogram.ast2.xpath.filters;

import net.dalleren.autogram.ast2.xpath.IFilter;

/**
 * Base of the filters: a stateless filter has nothing to clean.
 */
public abstract class AbstractFilter implements IFilter
{
	/**
	 * Filters that cache during an evaluation, like LoadInFilter, override this to drop that
	 * cache.
	 */
	@Override
	public void clean()
	{
	}
}
