/*
 * Fixed set of language codes, each returning its code from toString and matching
 * case-sensitively.
 */
package com.brarotro.exgratia.utils;

public enum LanguageEnum {

    EN("en"),
    KN("kn"),
    HI("hi");

    private final String name;

    LanguageEnum(String s) {
        name = s;
    }

    public boolean equalsLanguage(String otherName) {
        return name.equals(otherName);
    }

    public String toString() {
        return this.name;
    }
}
