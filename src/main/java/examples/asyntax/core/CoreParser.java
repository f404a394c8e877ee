/*
 * Recursive-descent PEG parser for a comma-separated list of "bean id: { fields [, checks] }"
 * blocks. Each field gives a dotted type name and a cardinality, and each check gives a bracketed
 * expression and a message. Terminal tokens such as identifiers, symbols, integers and strings
 * come from the UTILSParser held in u. Optional parts, repetitions and alternatives all follow one
 * protocol on the shared Pos: save before an attempt, commit on success, and rollback on
 * ParseException, so a failed attempt leaves the position unchanged. Completed rules go through
 * load with a type name and parallel key and value arrays.
 */
package examples.asyntax.core;

import examples.asyntax.commons.UTILSParser;

import java.util.ArrayList;
import java.util.List;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.active.ActiveParser;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.utils.Cardinality;

public class CoreParser extends ActiveParser
{
    /**
     * Self-reference through which the rule methods call one another.
     */
    private CoreParser core = this;
    /**
     * Supplies the terminal rules (identifier, symbol, int, dotted identifier, pDString); it is
     * constructed with this parser as its argument.
     */
    private UTILSParser u = new UTILSParser(this) {};

    public CoreParser()
    {
        super();
    }
    
    public CoreParser(PEGParser parent)
    {
        super(parent);
    }
    
    public PEGParser getParser( String prefix)
    {
        // A parent, if set, answers every lookup. Otherwise "u" maps to the token parser, and any
        // other prefix, including null, maps to this.
        if(parent!= null) return parent.getParser(prefix);
        if("u".equals(prefix)) return u;
        return this;
    }
    
    //beandef
    public Object pBeandefs(Pos pos) throws ParseException
    {
        Object _tor = null;
            // Entry rule: one or more bean definitions separated by commas, returned as the list
            // built by the comma-list rule.
            _tor = core.pBeanDefUCommalist(pos);   
        return _tor;
    }
    
    public Object pBeanDef(Pos pos) throws ParseException
    {
            // Accepts input such as bean Person: { field ..., check ... }; fields are required and
            // at least one must be present, while checks are optional.
            p$Keyword(pos, "bean");
        Object _lid = null;
            _lid = u.pIdentifier(pos);
            u.pSymbol(pos, ':');
            u.pSymbol(pos, '{');
        Object _field = null;
            _field = core.pBeanDefFieldUCommalist(pos);
        Object _check = null;
            // If the ", checks" attempt fails, rollback restores the position and _check stays
            // null, so the closing brace is matched next.
            try
            {
               pos.save();
                _check = core.pBeanDef_5(pos);
               pos.commit();
            }
            catch( ParseException ex)
            {
               pos.rollback();
            }
            u.pSymbol(pos, '}');
       // The keys and values arrays are paired by position and must stay in step.
       return load(pos, "core:BeanDef", new String[]{"lid","field","check"}, new Object[]{_lid,_field,_check});
    }
    public Object pBeanDef_5(Pos pos) throws ParseException
    {
            // Expects the comma to still be unread; the field list rolls back its own failed ",
            // field" attempt, which leaves that comma for this rule.
            u.pSymbol(pos, ',');
        Object _tor = null;
            _tor = core.pBeanDefCheckUCommalist(pos);   
        return _tor;
    }
    
    public Object pBeanDefField(Pos pos) throws ParseException
    {
            // The sections have a fixed order: type, comma, many. An example is field age: { type:
            // java.lang.Integer, many: [0-1] }.
            p$Keyword(pos, "field");
        Object _lid = null;
            _lid = u.pIdentifier(pos);
            u.pSymbol(pos, ':');
            u.pSymbol(pos, '{');
        Object _type = null;
            _type = core.pBeanDefField_4(pos);
            u.pSymbol(pos, ',');
        Object _many = null;
            _many = core.pBeanDefField_6(pos);
            u.pSymbol(pos, '}');
       return load(pos, "core:BeanDefField", new String[]{"lid","type","many"}, new Object[]{_lid,_type,_many});
    }
    public Object pBeanDefField_4(Pos pos) throws ParseException
    {
            p$Keyword(pos, "type");
            u.pSymbol(pos, ':');
        Object _tor = null;
            _tor = core.pQName(pos);   
        return _tor;
    }
    
    public Object pBeanDefField_6(Pos pos) throws ParseException
    {
            p$Keyword(pos, "many");
            u.pSymbol(pos, ':');
        Object _tor = null;
            _tor = core.pCardinality(pos);   
        return _tor;
    }
    
    public Object pBeanDefCheck(Pos pos) throws ParseException
    {
            // The sections have a fixed order: test, comma, msg. The test is a bracketed
            // expression and msg is read by u.pDString.
            p$Keyword(pos, "check");
        Object _lid = null;
            _lid = u.pIdentifier(pos);
            u.pSymbol(pos, ':');
            u.pSymbol(pos, '{');
        Object _test = null;
            _test = core.pBeanDefCheck_4(pos);
            u.pSymbol(pos, ',');
        Object _msg = null;
            _msg = core.pBeanDefCheck_6(pos);
            u.pSymbol(pos, '}');
       return load(pos, "core:BeanDefCheck", new String[]{"lid","test","msg"}, new Object[]{_lid,_test,_msg});
    }
    public Object pBeanDefCheck_4(Pos pos) throws ParseException
    {
            p$Keyword(pos, "test");
            u.pSymbol(pos, ':');
        Object _tor = null;
            _tor = core.pExpr(pos);   
        return _tor;
    }
    
    public Object pBeanDefCheck_6(Pos pos) throws ParseException
    {
            p$Keyword(pos, "msg");
            u.pSymbol(pos, ':');
        Object _tor = null;
            _tor = u.pDString(pos);   
        return _tor;
    }
    
    public Object pExpr(Pos pos) throws ParseException
    {
            // The opening bracket is matched by p$Char, and p$Block with the pair "[]" yields the
            // rule's value. Then u.pSymbol matches the closing bracket, so the result excludes the
            // outer brackets.
            p$Char(pos, '[');
        Object _tor = null;
            _tor = core.p$Block(pos, "[]");
            u.pSymbol(pos, ']');   
        return _tor;
    }
    
    public Object pQName(Pos pos) throws ParseException
    {
        Object _qName = null;
            // The dotted identifier becomes the single qName entry of a core:QName object.
            _qName = u.pDotQIdentifier(pos);
       return load(pos, "core:QName", new String[]{"qName"}, new Object[]{_qName});
    }
    
    public Object pCardinality(Pos pos) throws ParseException
    {
                        // The alternatives are tried in order, each followed by optional spacing,
                        // and the first success is returned. For "[2-5]" the range branch
                        // succeeds. For "[3]" the range branch fails because ']' appears where '-'
                        // is expected; it rolls back to '[' and the single branch succeeds.
                        try
                {
                   pos.save();
                            Object _tor = null;
                    _tor = core.pExplicitc(pos);
                            try
                    {
                       pos.save();
                               // Trailing spacing is optional: its failure is rolled back without
                               // failing the branch.
                               u.__pSpacing(pos);
                       pos.commit();
                    }
                    catch( ParseException ex)
                    {
                       pos.rollback();
                    }
                   pos.commit();
                            
                            return _tor;
                }
                catch( ParseException ex)
                {
                   pos.rollback( ex);
                }
                            
                try
                {
                   pos.save();
                            Object _tor = null;
                    _tor = core.pSinglec(pos);
                            try
                    {
                       pos.save();
                               u.__pSpacing(pos);
                       pos.commit();
                    }
                    catch( ParseException ex)
                    {
                       pos.rollback();
                    }
                   pos.commit();
                            
                            return _tor;
                }
                catch( ParseException ex)
                {
                   pos.rollback( ex);
                }
                            
                try
                {
                   pos.save();
                            Object _tor = null;
                    _tor = core.pWildwardc(pos);
                            try
                    {
                       pos.save();
                               u.__pSpacing(pos);
                       pos.commit();
                    }
                    catch( ParseException ex)
                    {
                       pos.rollback();
                    }
                   pos.commit();
                            
                            return _tor;
                }
                catch( ParseException ex)
                {
                   pos.rollback( ex);
                }
                            
                
                // Reached only when all three branches have failed; the value of pos.error is
                // returned as the rule's result.
                return pos.error("core:cardinality expected.");
     }
    
    public Cardinality pSinglec(Pos pos) throws ParseException
    {
            p$Char(pos, '[');
        Object _minmax = null;
            _minmax = u.pInt(pos);
            p$Char(pos, ']');
       // The cast assumes u.pInt yields an Integer; Cardinality.single receives that one number.
       return Cardinality.single((Integer)_minmax );
    }
    
    public Cardinality pExplicitc(Pos pos) throws ParseException
    {
            p$Char(pos, '[');
        Object _min = null;
            _min = u.pInt(pos);
            p$Char(pos, '-');
        Object _max = null;
            _max = u.pInt(pos);
            p$Char(pos, ']');
       // Two integers between brackets joined by '-', such as [0-3], become
       // Cardinality.explicit(min, max).
       return Cardinality.explicit( (Integer)_min, (Integer)_max );
    }
    
    public Cardinality pWildwardc(Pos pos) throws ParseException
    {
                        // Accepts exactly one of the characters ?, *, + or 1, tried in that order.
                        // The character returned by p$Char is passed to Cardinality.wildcard.
                        try
                {
                   pos.save();
                            Object _c = null;
                    _c = p$Char(pos, '?');
                   pos.commit();
                            
                            return Cardinality.wildcard((Character)_c);
                }
                catch( ParseException ex)
                {
                   pos.rollback( ex);
                }
                            
                try
                {
                   pos.save();
                            Object _c = null;
                    _c = p$Char(pos, '*');
                   pos.commit();
                            
                            return Cardinality.wildcard((Character)_c);
                }
                catch( ParseException ex)
                {
                   pos.rollback( ex);
                }
                            
                try
                {
                   pos.save();
                            Object _c = null;
                    _c = p$Char(pos, '+');
                   pos.commit();
                            
                            return Cardinality.wildcard((Character)_c);
                }
                catch( ParseException ex)
                {
                   pos.rollback( ex);
                }
                            
                try
                {
                   pos.save();
                            Object _c = null;
                    _c = p$Char(pos, '1');
                   pos.commit();
                            
                            return Cardinality.wildcard((Character)_c);
                }
                catch( ParseException ex)
                {
                   pos.rollback( ex);
                }
                            
                
                // Reached only when none of the four characters matched; the result of pos.error
                // is cast to Cardinality.
                return (Cardinality)pos.error("core:wildwardc expected.");
    }
    
    public List<?> pBeanDefUCommalist(Pos pos) throws ParseException
    {
                   Object _f = null;
                    // The first element is required, so its ParseException propagates to the
                    // caller.
                    _f = core.pBeanDef(pos);
       List<Object> _n = new ArrayList<Object>();
       
    
      
        try
        {
            // The loop ends only through an exception. The failed ", bean" attempt is rolled back,
            // leaving the position just after the last complete item.
            while(true)
               {
                    pos.save();
                          _n.add( core.pBeanDefUCommalist_1(pos));
                    pos.commit();
                        }
            }
            catch( ParseException ex)
            {
                pos.rollback();
            }
      
        // toList joins the first element with the rest.
        return toList(_f, _n);
    }
    
    public Object pBeanDefUCommalist_1(Pos pos) throws ParseException
    {
            u.pSymbol(pos, ',');
        Object _tor = null;
            _tor = core.pBeanDef(pos);   
        return _tor;
    }
    
    
    public List<?> pBeanDefFieldUCommalist(Pos pos) throws ParseException
    {
                   Object _f = null;
                    // Same scheme as the bean list. For "f1, f2, check ..." the third attempt
                    // reads ',' and then fails on the check keyword, and rollback returns to
                    // before that comma.
                    _f = core.pBeanDefField(pos);
       List<Object> _n = new ArrayList<Object>();
       
    
      
        try
        {
            while(true)
               {
                    pos.save();
                          _n.add( core.pBeanDefFieldUCommalist_1(pos));
                    pos.commit();
                        }
            }
            catch( ParseException ex)
            {
                pos.rollback();
            }
      
        return toList(_f, _n);
    }
    
    public Object pBeanDefFieldUCommalist_1(Pos pos) throws ParseException
    {
            u.pSymbol(pos, ',');
        Object _tor = null;
            _tor = core.pBeanDefField(pos);   
        return _tor;
    }
    
    
    public List<?> pBeanDefCheckUCommalist(Pos pos) throws ParseException
    {
                   Object _f = null;
                    // Same scheme for checks; here a failed ", check" attempt ends the list just
                    // before the closing brace.
                    _f = core.pBeanDefCheck(pos);
       List<Object> _n = new ArrayList<Object>();
       
    
      
        try
        {
            while(true)
               {
                    pos.save();
                          _n.add( core.pBeanDefCheckUCommalist_1(pos));
                    pos.commit();
                        }
            }
            catch( ParseException ex)
            {
                pos.rollback();
            }
      
        return toList(_f, _n);
    }
    
    public Object pBeanDefCheckUCommalist_1(Pos pos) throws ParseException
    {
            u.pSymbol(pos, ',');
        Object _tor = null;
            _tor = core.pBeanDefCheck(pos);   
        return _tor;
    }
    
    
}
