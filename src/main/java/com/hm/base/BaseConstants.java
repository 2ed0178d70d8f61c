/*
 * Declares a final class with no members, which cannot be extended.
 */
package com.hm.base;

public final class BaseConstants {
}
