/*
 * Runs a sequence of axis operators as one path. The first operator selects from a single start
 * node, and each later one receives the previous operator's iterator, so results flow lazily from
 * step to step. clean() runs before every evaluation to reset state held by the operators, such as
 * the visited set of a DuplicatesOp. toXPathString and toPhysicalString render the same sequence
 * as text.
 */
package net.dalleren.autogram.ast2.xpath.axes;

import java.util.Iterator;
import java.util.List;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.IOp;
import net.dalleren.autogram.ast2.xpath.XPath;

public class ChainOp extends AbstractOp
{
	private IOp[] operators;

	public ChainOp(IOp... operators)
	{
		if (operators == null || operators.length == 0)
		{
			throw new IllegalArgumentException("At least one operator must be provided.");
		}
		this.operators = operators;
	}

	public ChainOp(IOp[] operators, Boolean reverse)
	{
		if (operators == null || operators.length == 0)
		{
			throw new IllegalArgumentException("At least one operator must be provided.");
		}
		// With reverse set, the operators are copied into a new array in the opposite order; for
		// example, [a, b, c] becomes [c, b, a].
		if (reverse)
		{
			int size = operators.length;
			this.operators = new IOp[size];
			for (int i = 0; i < size; i++)
			{
				this.operators[i] = operators[size - i - 1];
			}
		}
		else
		{
			this.operators = operators;
		}
	}

	public ChainOp(List<IOp> operators)
	{
		if (operators == null)
		{
			throw new IllegalArgumentException("Operators cannot be null.");
		}
		this.operators = operators.toArray(new IOp[operators.size()]);
	}

	@Override
	public void clean()
	{
		super.clean();
		for (IOp op : operators)
		{
			op.clean();
		}
	}

	@Override
	public Iterator<IASTNode> select(XPath xpath, Iterator<IASTNode> it)
	{
		throw new IllegalStateException("This method should not be used [cleaning bug].");
	}

	@Override
	public Iterator<IASTNode> select(XPath xpath, IASTNode node)
	{
		// Clearing first means state left by an earlier evaluation does not hide nodes this time.
		clean();

		Iterator<IASTNode> it = operators[0].select(xpath, node);
		for (int i = 1, size = operators.length; i < size; i++)
		{
			it = operators[i].select(xpath, it);
		}
		return it;
	}

	@Override
	protected String getAxeString()
	{
		return "";
	}

	@Override
	public String toXPathString()
	{
		StringBuffer sb = new StringBuffer();
		int index = 0;
		for (IOp op : this.operators)
		{
			if (op instanceof DuplicatesOp)
			{
				continue;
			}
			// index counts the steps appended so far. No slash goes before the first step, and
			// none is added when operators[index - 2] is a RootAxe.
			if (index++ != 0 && !(this.operators[index - 2] instanceof RootAxe))
			{
				sb.append("/");
			}
			sb.append(op.toXPathString());
		}
		return sb.toString();
	}

	public String toPhysicalString()
	{
		StringBuffer sb = new StringBuffer();
		int index = 0;
		for (IOp op : this.operators)
		{
			if (index++ != 0)
			{
				sb.append("/");
			}
			sb.append(op.getClass().getSimpleName());
		}
		return sb.toString();
	}

	@Override
	public String toString()
	{
		return this.toXPathString();
	}

	public boolean isAbsolute()
	{
		return (this.operators[0] instanceof RootAxe);
	}

	public boolean isAttributed()
	{
		if (this.operators.length < 2)
		{
			throw new AssertionError("Expected at leats two operators (duplicates at end).");
		}

		// The second-last operator is checked because the last one is expected to be the
		// duplicates step.
		return (this.operators[this.operators.length - 2] instanceof AttributeAxe);
	}
}
