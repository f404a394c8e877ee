// example5: execute runs the text of its block as a template;
// the value-of builds its query from another value-of.
§[match:'ag:grammar']{
!{grammar ${@name} as ${@prefix}.
}
first rule returns ${//ag:production[@qName='${ag:rule/@pattern}']/@return};
}
