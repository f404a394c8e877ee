/*
 * Parses a declaration language of keyworded blocks using PEG rules, starting at pModule and
 * descending through ordered-choice rules to composite and attribute rules that build nodes with
 * $makeComposite and $makeAttribute. Every rule shares one Pos cursor. Each alternative, optional
 * part or repeated part is bracketed by save/commit, with rollback on failure, so a failed attempt
 * restores the position before the next attempt. The helpers held in u and asy supply spacing,
 * identifiers, strings, cardinalities and attribute or external values. The punctuation rules here
 * match one character and then skip optional spacing.
 */
package examples.asyntax;

import java.util.ArrayList;
import java.util.List;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;

/**
 * An active parser implementation.
 */
public class ActiveMetaParser extends ActiveParser
{
  
  /**
   * Both constructors set this to this instance, so every meta.pX call runs on the same object.
   */
  private ActiveMetaParser meta;
  /**
   * Parses attribute and external values. It is built with this instance as its argument, and
   * getParser returns it for "asy" when there is no parent.
   */
  private ActiveSyntaxParser asy;
  /**
   * Parses spacing, identifiers, qualified identifiers, strings and cardinalities. getParser
   * returns it for "u" when there is no parent.
   */
  private ActiveUtilsParser u;
  
  /**
   * Top-level form with no parent, so getParser resolves "asy" and "u" to the helpers created
   * here.
   */
  public ActiveMetaParser()
  {
    super();
    this.meta = this;
    // Both helpers are anonymous subclasses created after meta is set, and each receives this
    // instance as its constructor argument.
    this.asy = new ActiveSyntaxParser(this) { };
    this.u = new ActiveUtilsParser(this) { };
  }
  
  /**
   * Nested form: with a non-null parent, getParser hands every lookup to that parent, so the
   * helpers built here are never returned from getParser.
   */
  public ActiveMetaParser(PEGParser parent)
  {
    super(parent);
    this.meta = this;
    this.asy = new ActiveSyntaxParser(this) { };
    this.u = new ActiveUtilsParser(this) { };
  }
  
  /**
   * With no parent, "asy" gives the syntax helper, "u" the utilities helper, and any other name,
   * such as "x", gives this parser. With a parent, the parent's answer is returned for every name,
   * including "asy" and "u".
   */
  @Override
  public PEGParser getParser(String qualified)
  {
    if (parent != null) 
    {
      return parent.getParser(qualified);
    }
    else if ("asy".equals(qualified)) 
    {
      return asy;
    }
    else if ("u".equals(qualified)) 
    {
      return u;
    }
    return this;
  }  
  
  /**
   * Entry rule: a module is exactly one "module" composite. There is no save/rollback here, so a
   * failure propagates straight to the caller.
   */
  public final Object pModule(Pos pos) throws ParseException
  { Object _tor = null;
    _tor = meta.pKwMODULEAsyComposite(pos); return _tor; }
  
  /**
   * Ordered choice over the six composite kinds allowed in a module body, and the first one that
   * parses wins. On failure, rollback(ex) restores the saved position and receives the exception
   * before the next keyword is tried.
   */
  public final Object pModuleField(Pos pos) throws ParseException
  { 
    try { pos.save(); Object _tor = null;
      _tor = meta.pKwTYPEAsyComposite(pos); pos.commit(); return _tor; } catch (ParseException ex) { pos.rollback(ex); }
    try { pos.save(); Object _tor = null;
      _tor = meta.pKwDATASOURCEAsyComposite(pos); pos.commit(); return _tor; } catch (ParseException ex) { pos.rollback(ex); }
    try { pos.save(); Object _tor = null;
      _tor = meta.pKwDYNAVARAsyComposite(pos); pos.commit(); return _tor; } catch (ParseException ex) { pos.rollback(ex); }
    try { pos.save(); Object _tor = null;
      _tor = meta.pKwVARIABLEAsyComposite(pos); pos.commit(); return _tor; } catch (ParseException ex) { pos.rollback(ex); }
    try { pos.save(); Object _tor = null;
      _tor = meta.pKwVIEWAsyComposite(pos); pos.commit(); return _tor; } catch (ParseException ex) { pos.rollback(ex); }
    try { pos.save(); Object _tor = null;
      _tor = meta.pKwCONTROLLERAsyComposite(pos); pos.commit(); return _tor; } catch (ParseException ex) { pos.rollback(ex); }
    // Reached only after every alternative has rolled back, so pos.charAt() reports the character
    // where the field began.
    return pos.error(new StringBuilder("<meta:module_field> expected, ").append(pos.charAt()).append(" found.").toString()); }
  
  /**
   * Order matters because the first two alternatives both start with "check". For "check: ..." the
   * attribute form succeeds. For "check nonEmpty: { ... }" the attribute form fails when ':' is
   * expected but 'n' is found; it is rolled back and the composite form is tried from the same
   * position. A "field" composite is the last option.
   */
  public final Object pTypeField(Pos pos) throws ParseException
  { 
    try { pos.save(); Object _tor = null;
      _tor = meta.pKwCHECKAsyExternal(pos); pos.commit(); return _tor; } catch (ParseException ex) { pos.rollback(ex); }
    try { pos.save(); Object _tor = null;
      _tor = meta.pKwCHECKAsyComposite(pos); pos.commit(); return _tor; } catch (ParseException ex) { pos.rollback(ex); }
    try { pos.save(); Object _tor = null;
      _tor = meta.pKwFIELDAsyComposite(pos); pos.commit(); return _tor; } catch (ParseException ex) { pos.rollback(ex); }
    return pos.error(new StringBuilder("<meta:type_field> expected, ").append(pos.charAt()).append(" found.").toString()); }
  
  /**
   * A check body field is either a "msg:" attribute whose value comes from u.pDString or a "test:"
   * attribute with an external value.
   */
  public final Object pCheckField(Pos pos) throws ParseException
  { 
    try { pos.save(); Object _tor = null;
      _tor = meta.pKwMSGAsyString(pos); pos.commit(); return _tor; } catch (ParseException ex) { pos.rollback(ex); }
    try { pos.save(); Object _tor = null;
      _tor = meta.pKwTESTAsyExternal(pos); pos.commit(); return _tor; } catch (ParseException ex) { pos.rollback(ex); }
    return pos.error(new StringBuilder("<meta:check_field> expected, ").append(pos.charAt()).append(" found.").toString()); }
  
  /**
   * A field body entry is either a "type:" attribute with a qualified-identifier value or a
   * "many:" attribute with a cardinality value. Here "type" is a key followed directly by ':',
   * unlike the "type" composite accepted in a module body.
   */
  public final Object pFieldField(Pos pos) throws ParseException
  { 
    try { pos.save(); Object _tor = null;
      _tor = meta.pKwTYPEAsyQname(pos); pos.commit(); return _tor; } catch (ParseException ex) { pos.rollback(ex); }
    try { pos.save(); Object _tor = null;
      _tor = meta.pKwMANYAsyCardinality(pos); pos.commit(); return _tor; } catch (ParseException ex) { pos.rollback(ex); }
    return pos.error(new StringBuilder("<meta:field_field> expected, ").append(pos.charAt()).append(" found.").toString()); }
  
  /**
   * Shape shared by every composite rule: keyword, optional spacing, name, ':', optional qualified
   * constructor, '{', one or more comma-separated attributes, '}'. Required parts fail the rule on
   * mismatch. Optional parts leave their variable null and the position unchanged.
   */
  public final Object pKwCHECKAsyComposite(Pos pos) throws ParseException
  { Object _key = null;
    _key = p$Keyword(pos, "check"); Object _name = null;
    // If u.pSpacing fails, rollback restores the position and parsing continues with the name.
    try { pos.save();
      u.pSpacing(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    _name = u.pIdentifier(pos);
    meta.pSy$58USymbol(pos); Object _constructor = null;
    // Optional constructor: for "check c: {" the qualified identifier fails at '{', is rolled
    // back, and _constructor stays null.
    try { pos.save();
      _constructor = u.pQidentifier(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    meta.pSy$123USymbol(pos); Object _attr = null;
    _attr = meta.pKwCHECKAsyAttrcommalist(pos);
    meta.pSy$125USymbol(pos);
    // The casts expect String from the keyword and identifier rules and a List from the list rule;
    // a null constructor passes its cast unchanged.
    return $makeComposite(pos, (String)_key, (String)_name, (String)_constructor, (List)_attr); }
  
  /**
   * Needs at least one element, because the first attribute is parsed without a save, so an empty
   * body "{ }" fails the whole composite. Example: for "a, b }" _f is a and _n is [b]. The third
   * attempt fails at '}', rollback returns to just before it, and '}' is left for the closing
   * symbol. toList joins _f and _n.
   */
  public final List<?> pKwCHECKAsyAttrcommalist(Pos pos) throws ParseException
  { Object _f = null;
    // The keyword string passed to asy.p$Attr matches the keyword this composite matched; each
    // list rule passes its own.
    _f = asy.p$Attr(pos, "check"); List<Object> _n = new ArrayList<>();
    // The catch sits outside the while, so the loop exits only when the first item fails.
    try { while (true) {
      pos.save();
      _n.add(meta.pKwCHECKAsyAttrcommalist_1_1(pos));
      // A failed repeat is not an error for this rule: rollback takes no exception, restores the
      // position, and the items collected so far are returned.
      pos.commit(); } } catch (ParseException ex) { pos.rollback(); }
    return toList(_f,_n); }
  
  /**
   * One repeated item: a ',' and then an attribute. If the attribute fails after the comma was
   * consumed, the caller's rollback still returns to before the comma.
   */
  private final Object pKwCHECKAsyAttrcommalist_1_1(Pos pos) throws ParseException
  { 
    meta.pSy$44USymbol(pos); Object _tor = null;
    _tor = asy.p$Attr(pos, "check"); return _tor; }
  
  /**
   * "check:" followed by an external value; $makeAttribute pairs the keyword with that value.
   */
  public final Object pKwCHECKAsyExternal(Pos pos) throws ParseException
  { Object _key = null;
    _key = meta.pKwCHECKAsyKey(pos); Object _value = null;
    _value = asy.pGexternal(pos);
    return $makeAttribute(pos, (String)_key, _value); }
  
  /**
   * The ':' must follow the keyword, which is what lets pTypeField tell this form apart from the
   * composite, where a name sits between the keyword and the colon.
   */
  public final Object pKwCHECKAsyKey(Pos pos) throws ParseException
  { Object _tor = null;
    _tor = p$Keyword(pos, "check");
    meta.pSy$58USymbol(pos); return _tor; }
  
  /**
   * Same shape as the check composite, for "controller"; it is the last alternative of
   * pModuleField.
   */
  public final Object pKwCONTROLLERAsyComposite(Pos pos) throws ParseException
  { Object _key = null;
    _key = p$Keyword(pos, "controller"); Object _name = null;
    try { pos.save();
      u.pSpacing(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    _name = u.pIdentifier(pos);
    meta.pSy$58USymbol(pos); Object _constructor = null;
    try { pos.save();
      _constructor = u.pQidentifier(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    meta.pSy$123USymbol(pos); Object _attr = null;
    _attr = meta.pKwCONTROLLERAsyAttrcommalist(pos);
    meta.pSy$125USymbol(pos);
    return $makeComposite(pos, (String)_key, (String)_name, (String)_constructor, (List)_attr); }
  
  /**
   * At-least-one comma list, as for check, with "controller" passed to each asy.p$Attr call.
   */
  public final List<?> pKwCONTROLLERAsyAttrcommalist(Pos pos) throws ParseException
  { Object _f = null;
    _f = asy.p$Attr(pos, "controller"); List<Object> _n = new ArrayList<>();
    try { while (true) {
      pos.save();
      _n.add(meta.pKwCONTROLLERAsyAttrcommalist_1_1(pos));
      pos.commit(); } } catch (ParseException ex) { pos.rollback(); }
    return toList(_f,_n); }
  
  private final Object pKwCONTROLLERAsyAttrcommalist_1_1(Pos pos) throws ParseException
  { 
    meta.pSy$44USymbol(pos); Object _tor = null;
    _tor = asy.p$Attr(pos, "controller"); return _tor; }
  
  /**
   * Same shape as the check composite, for "datasource"; it is the second alternative of
   * pModuleField.
   */
  public final Object pKwDATASOURCEAsyComposite(Pos pos) throws ParseException
  { Object _key = null;
    _key = p$Keyword(pos, "datasource"); Object _name = null;
    try { pos.save();
      u.pSpacing(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    _name = u.pIdentifier(pos);
    meta.pSy$58USymbol(pos); Object _constructor = null;
    try { pos.save();
      _constructor = u.pQidentifier(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    meta.pSy$123USymbol(pos); Object _attr = null;
    _attr = meta.pKwDATASOURCEAsyAttrcommalist(pos);
    meta.pSy$125USymbol(pos);
    return $makeComposite(pos, (String)_key, (String)_name, (String)_constructor, (List)_attr); }
  
  /**
   * At-least-one comma list, with "datasource" passed to each attribute call.
   */
  public final List<?> pKwDATASOURCEAsyAttrcommalist(Pos pos) throws ParseException
  { Object _f = null;
    _f = asy.p$Attr(pos, "datasource"); List<Object> _n = new ArrayList<>();
    try { while (true) {
      pos.save();
      _n.add(meta.pKwDATASOURCEAsyAttrcommalist_1_1(pos));
      pos.commit(); } } catch (ParseException ex) { pos.rollback(); }
    return toList(_f,_n); }
  
  private final Object pKwDATASOURCEAsyAttrcommalist_1_1(Pos pos) throws ParseException
  { 
    meta.pSy$44USymbol(pos); Object _tor = null;
    _tor = asy.p$Attr(pos, "datasource"); return _tor; }
  
  /**
   * Same shape as the check composite, for "dynavar"; it is reached from pModuleField.
   */
  public final Object pKwDYNAVARAsyComposite(Pos pos) throws ParseException
  { Object _key = null;
    _key = p$Keyword(pos, "dynavar"); Object _name = null;
    try { pos.save();
      u.pSpacing(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    _name = u.pIdentifier(pos);
    meta.pSy$58USymbol(pos); Object _constructor = null;
    try { pos.save();
      _constructor = u.pQidentifier(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    meta.pSy$123USymbol(pos); Object _attr = null;
    _attr = meta.pKwDYNAVARAsyAttrcommalist(pos);
    meta.pSy$125USymbol(pos);
    return $makeComposite(pos, (String)_key, (String)_name, (String)_constructor, (List)_attr); }
  
  /**
   * At-least-one comma list, with "dynavar" passed to each attribute call.
   */
  public final List<?> pKwDYNAVARAsyAttrcommalist(Pos pos) throws ParseException
  { Object _f = null;
    _f = asy.p$Attr(pos, "dynavar"); List<Object> _n = new ArrayList<>();
    try { while (true) {
      pos.save();
      _n.add(meta.pKwDYNAVARAsyAttrcommalist_1_1(pos));
      pos.commit(); } } catch (ParseException ex) { pos.rollback(); }
    return toList(_f,_n); }
  
  private final Object pKwDYNAVARAsyAttrcommalist_1_1(Pos pos) throws ParseException
  { 
    meta.pSy$44USymbol(pos); Object _tor = null;
    _tor = asy.p$Attr(pos, "dynavar"); return _tor; }
  
  /**
   * Same shape as the check composite, for "field"; it is the last alternative of pTypeField.
   */
  public final Object pKwFIELDAsyComposite(Pos pos) throws ParseException
  { Object _key = null;
    _key = p$Keyword(pos, "field"); Object _name = null;
    try { pos.save();
      u.pSpacing(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    _name = u.pIdentifier(pos);
    meta.pSy$58USymbol(pos); Object _constructor = null;
    try { pos.save();
      _constructor = u.pQidentifier(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    meta.pSy$123USymbol(pos); Object _attr = null;
    _attr = meta.pKwFIELDAsyAttrcommalist(pos);
    meta.pSy$125USymbol(pos);
    return $makeComposite(pos, (String)_key, (String)_name, (String)_constructor, (List)_attr); }
  
  /**
   * At-least-one comma list, with "field" passed to each attribute call.
   */
  public final List<?> pKwFIELDAsyAttrcommalist(Pos pos) throws ParseException
  { Object _f = null;
    _f = asy.p$Attr(pos, "field"); List<Object> _n = new ArrayList<>();
    try { while (true) {
      pos.save();
      _n.add(meta.pKwFIELDAsyAttrcommalist_1_1(pos));
      pos.commit(); } } catch (ParseException ex) { pos.rollback(); }
    return toList(_f,_n); }
  
  private final Object pKwFIELDAsyAttrcommalist_1_1(Pos pos) throws ParseException
  { 
    meta.pSy$44USymbol(pos); Object _tor = null;
    _tor = asy.p$Attr(pos, "field"); return _tor; }
  
  /**
   * "many:" attribute whose value comes from u.pCardinality; it is reached from pFieldField.
   */
  public final Object pKwMANYAsyCardinality(Pos pos) throws ParseException
  { Object _key = null;
    _key = meta.pKwMANYAsyKey(pos); Object _value = null;
    _value = u.pCardinality(pos);
    return $makeAttribute(pos, (String)_key, _value); }
  
  public final Object pKwMANYAsyKey(Pos pos) throws ParseException
  { Object _tor = null;
    _tor = p$Keyword(pos, "many");
    meta.pSy$58USymbol(pos); return _tor; }
  
  /**
   * Same shape as the check composite, for "module"; it is called only by pModule.
   */
  public final Object pKwMODULEAsyComposite(Pos pos) throws ParseException
  { Object _key = null;
    _key = p$Keyword(pos, "module"); Object _name = null;
    try { pos.save();
      u.pSpacing(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    _name = u.pIdentifier(pos);
    meta.pSy$58USymbol(pos); Object _constructor = null;
    try { pos.save();
      _constructor = u.pQidentifier(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    meta.pSy$123USymbol(pos); Object _attr = null;
    _attr = meta.pKwMODULEAsyAttrcommalist(pos);
    meta.pSy$125USymbol(pos);
    return $makeComposite(pos, (String)_key, (String)_name, (String)_constructor, (List)_attr); }
  
  /**
   * At-least-one comma list, with "module" passed to each attribute call.
   */
  public final List<?> pKwMODULEAsyAttrcommalist(Pos pos) throws ParseException
  { Object _f = null;
    _f = asy.p$Attr(pos, "module"); List<Object> _n = new ArrayList<>();
    try { while (true) {
      pos.save();
      _n.add(meta.pKwMODULEAsyAttrcommalist_1_1(pos));
      pos.commit(); } } catch (ParseException ex) { pos.rollback(); }
    return toList(_f,_n); }
  
  private final Object pKwMODULEAsyAttrcommalist_1_1(Pos pos) throws ParseException
  { 
    meta.pSy$44USymbol(pos); Object _tor = null;
    _tor = asy.p$Attr(pos, "module"); return _tor; }
  
  /**
   * "msg:" attribute whose value comes from u.pDString; it is the first alternative of
   * pCheckField.
   */
  public final Object pKwMSGAsyString(Pos pos) throws ParseException
  { Object _key = null;
    _key = meta.pKwMSGAsyKey(pos); Object _value = null;
    _value = u.pDString(pos);
    return $makeAttribute(pos, (String)_key, _value); }
  
  public final Object pKwMSGAsyKey(Pos pos) throws ParseException
  { Object _tor = null;
    _tor = p$Keyword(pos, "msg");
    meta.pSy$58USymbol(pos); return _tor; }
  
  /**
   * "test:" attribute whose value is parsed as an external value, as in the check attribute; it is
   * reached from pCheckField.
   */
  public final Object pKwTESTAsyExternal(Pos pos) throws ParseException
  { Object _key = null;
    _key = meta.pKwTESTAsyKey(pos); Object _value = null;
    _value = asy.pGexternal(pos);
    return $makeAttribute(pos, (String)_key, _value); }
  
  public final Object pKwTESTAsyKey(Pos pos) throws ParseException
  { Object _tor = null;
    _tor = p$Keyword(pos, "test");
    meta.pSy$58USymbol(pos); return _tor; }
  
  /**
   * Same shape as the check composite, for "type"; it is the first alternative of pModuleField.
   */
  public final Object pKwTYPEAsyComposite(Pos pos) throws ParseException
  { Object _key = null;
    _key = p$Keyword(pos, "type"); Object _name = null;
    try { pos.save();
      u.pSpacing(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    _name = u.pIdentifier(pos);
    meta.pSy$58USymbol(pos); Object _constructor = null;
    try { pos.save();
      _constructor = u.pQidentifier(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    meta.pSy$123USymbol(pos); Object _attr = null;
    _attr = meta.pKwTYPEAsyAttrcommalist(pos);
    meta.pSy$125USymbol(pos);
    return $makeComposite(pos, (String)_key, (String)_name, (String)_constructor, (List)_attr); }
  
  /**
   * At-least-one comma list, with "type" passed to each attribute call.
   */
  public final List<?> pKwTYPEAsyAttrcommalist(Pos pos) throws ParseException
  { Object _f = null;
    _f = asy.p$Attr(pos, "type"); List<Object> _n = new ArrayList<>();
    try { while (true) {
      pos.save();
      _n.add(meta.pKwTYPEAsyAttrcommalist_1_1(pos));
      pos.commit(); } } catch (ParseException ex) { pos.rollback(); }
    return toList(_f,_n); }
  
  private final Object pKwTYPEAsyAttrcommalist_1_1(Pos pos) throws ParseException
  { 
    meta.pSy$44USymbol(pos); Object _tor = null;
    _tor = asy.p$Attr(pos, "type"); return _tor; }
  
  /**
   * "type:" attribute whose value is a qualified identifier; it is the first alternative of
   * pFieldField.
   */
  public final Object pKwTYPEAsyQname(Pos pos) throws ParseException
  { Object _key = null;
    _key = meta.pKwTYPEAsyKey(pos); Object _value = null;
    _value = u.pQidentifier(pos);
    return $makeAttribute(pos, (String)_key, _value); }
  
  /**
   * Shares the keyword "type" with the composite, but the two appear in different choice rules,
   * and this one requires ':' right after the keyword.
   */
  public final Object pKwTYPEAsyKey(Pos pos) throws ParseException
  { Object _tor = null;
    _tor = p$Keyword(pos, "type");
    meta.pSy$58USymbol(pos); return _tor; }
  
  /**
   * Same shape as the check composite, for "variable"; it is reached from pModuleField.
   */
  public final Object pKwVARIABLEAsyComposite(Pos pos) throws ParseException
  { Object _key = null;
    _key = p$Keyword(pos, "variable"); Object _name = null;
    try { pos.save();
      u.pSpacing(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    _name = u.pIdentifier(pos);
    meta.pSy$58USymbol(pos); Object _constructor = null;
    try { pos.save();
      _constructor = u.pQidentifier(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    meta.pSy$123USymbol(pos); Object _attr = null;
    _attr = meta.pKwVARIABLEAsyAttrcommalist(pos);
    meta.pSy$125USymbol(pos);
    return $makeComposite(pos, (String)_key, (String)_name, (String)_constructor, (List)_attr); }
  
  /**
   * At-least-one comma list, with "variable" passed to each attribute call.
   */
  public final List<?> pKwVARIABLEAsyAttrcommalist(Pos pos) throws ParseException
  { Object _f = null;
    _f = asy.p$Attr(pos, "variable"); List<Object> _n = new ArrayList<>();
    try { while (true) {
      pos.save();
      _n.add(meta.pKwVARIABLEAsyAttrcommalist_1_1(pos));
      pos.commit(); } } catch (ParseException ex) { pos.rollback(); }
    return toList(_f,_n); }
  
  private final Object pKwVARIABLEAsyAttrcommalist_1_1(Pos pos) throws ParseException
  { 
    meta.pSy$44USymbol(pos); Object _tor = null;
    _tor = asy.p$Attr(pos, "variable"); return _tor; }
  
  /**
   * Same shape as the check composite, for "view"; it is reached from pModuleField.
   */
  public final Object pKwVIEWAsyComposite(Pos pos) throws ParseException
  { Object _key = null;
    _key = p$Keyword(pos, "view"); Object _name = null;
    try { pos.save();
      u.pSpacing(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    _name = u.pIdentifier(pos);
    meta.pSy$58USymbol(pos); Object _constructor = null;
    try { pos.save();
      _constructor = u.pQidentifier(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    meta.pSy$123USymbol(pos); Object _attr = null;
    _attr = meta.pKwVIEWAsyAttrcommalist(pos);
    meta.pSy$125USymbol(pos);
    return $makeComposite(pos, (String)_key, (String)_name, (String)_constructor, (List)_attr); }
  
  /**
   * At-least-one comma list, with "view" passed to each attribute call.
   */
  public final List<?> pKwVIEWAsyAttrcommalist(Pos pos) throws ParseException
  { Object _f = null;
    _f = asy.p$Attr(pos, "view"); List<Object> _n = new ArrayList<>();
    try { while (true) {
      pos.save();
      _n.add(meta.pKwVIEWAsyAttrcommalist_1_1(pos));
      pos.commit(); } } catch (ParseException ex) { pos.rollback(); }
    return toList(_f,_n); }
  
  private final Object pKwVIEWAsyAttrcommalist_1_1(Pos pos) throws ParseException
  { 
    meta.pSy$44USymbol(pos); Object _tor = null;
    _tor = asy.p$Attr(pos, "view"); return _tor; }
  
  /**
   * Each punctuation rule matches one character and then skips optional spacing, so callers never
   * handle whitespace after ',', ':', '{' or '}'. Only the character match can fail the rule,
   * since missing spacing is rolled back.
   */
  public final Object pSy$44USymbol(Pos pos) throws ParseException
  { Object _tor = null;
    _tor = p$Char(pos, ',');
    try { pos.save();
      u.pSpacing(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    return _tor; }
  
  /**
   * ':' follows a composite name or an attribute key.
   */
  public final Object pSy$58USymbol(Pos pos) throws ParseException
  { Object _tor = null;
    _tor = p$Char(pos, ':');
    try { pos.save();
      u.pSpacing(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    return _tor; }
  
  /**
   * '{' opens a composite body; the spacing skipped after it lets the first attribute start
   * directly.
   */
  public final Object pSy$123USymbol(Pos pos) throws ParseException
  { Object _tor = null;
    _tor = p$Char(pos, '{');
    try { pos.save();
      u.pSpacing(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    return _tor; }
  
  /**
   * '}' closes a composite body; the spacing skipped after it lets the next field's keyword start
   * directly.
   */
  public final Object pSy$125USymbol(Pos pos) throws ParseException
  { Object _tor = null;
    _tor = p$Char(pos, '}');
    try { pos.save();
      u.pSpacing(pos); pos.commit(); } catch (ParseException ex) { pos.rollback(); }
    return _tor; }
  
}
