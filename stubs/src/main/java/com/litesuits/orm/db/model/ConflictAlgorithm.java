package com.litesuits.orm.db.model;

/**
 * Stand-in for LiteOrm's ConflictAlgorithm (not served by any registry): Replace puts the updated
 * object in place of the kept one with the same key.
 */
public enum ConflictAlgorithm {
    Replace
}
