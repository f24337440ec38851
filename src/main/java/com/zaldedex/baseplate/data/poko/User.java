/*
 * Declares an empty user data class with no fields or methods.
 */
package com.zaldedex.baseplate.data.poko;

public class User {
}
