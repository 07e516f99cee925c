package com.litesuits.orm.db.enums;

/**
 * Stand-in for LiteOrm's AssignType (not served by any registry): AUTO_INCREMENT gives a saved
 * object whose key is 0 the next number.
 */
public enum AssignType {
    AUTO_INCREMENT
}
