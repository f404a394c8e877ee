/*
 * Base for parsed objects that carry a lid and print themselves as an indented, brace-delimited
 * text tree. The public toString starts at indent 1 and calls the subclass's two-argument
 * toString. That method is expected to hand its field names and values to the keys/values helper.
 * The helper writes each field through the per-value formatter, which recurses into nested Active
 * values and lists each element of a collection.
 */
package examples.asyntax.core;

import java.util.Collection;

public abstract class Active implements IActive
{
    protected String lid;

    /**
     * {@inheritDoc}
     */
    public String getLid()
    {
        return lid;
    }

    /**
     * {@inheritDoc}
     */
    public void setLid(String lid)
    {
        this.lid = lid;
    }

    private void toString(final StringBuffer sb, final int indent, final String key,
            final Object value)
    {
        // A collection is written element by element under the same key, with ",\n" between
        // elements; an empty collection writes nothing, not even indentation.
        if(value instanceof Collection)
        {
            int j = -1;
            for(Object v : (Collection<?>) value)
            {
                 if(j++ != -1) sb.append( ",\n" );
                 this.toString(sb, indent, key, v);
            }
            return;
        }

        for(int o = 0; o < indent; o++) sb.append('\t');
        // A nested Active prints its own block one indent deeper, after the key and a space.
        if(value instanceof Active)
        {
            sb.append( key).append(' ');
            ((Active) value).toString( sb, indent+1 );
        }
        else if( value instanceof String)
        {
            sb.append( key).append(": ").append('"').append(value).append('"');
        }
        else
            sb.append(key).append(": ").append(value);
    }

    protected abstract void toString(final StringBuffer sb, final int indent);

    /**
     * values must be at least as long as keys, since they are paired by index. For example, lid
     * "b", keys {a, c}, values {"x", 2} and indent 1 give "b: {\n\ta: \"x\",\n\tc: 2\n}". It
     * always returns null.
     */
    protected String toString(final StringBuffer sb, final int indent, final String []keys, final Object[] values)
    {
        sb.append( this.lid).append(": {\n");
        // Starts at -1 so no separator precedes the first key; the post-increment also makes i the
        // index of the current key when values[i] is read.
        int i = -1;
        for(String key : keys)
        {
             if(i++ != -1) sb.append( ",\n" );
             this.toString(sb, indent, key, values[i]);
        }
        sb.append("\n");

        // The closing brace gets indent-1 tabs, so it lines up with the key that introduced a
        // nested block.
        for(i = 1; i < indent; i++) sb.append('\t');
        sb.append("}");
        return null;
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        this.toString(sb, 1);
        return sb.toString();
    }
}
