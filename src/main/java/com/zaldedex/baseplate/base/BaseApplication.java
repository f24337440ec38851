/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.zaldedex.baseplate.base;

public class BaseApplication {
}
