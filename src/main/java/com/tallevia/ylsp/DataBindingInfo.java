/*
 * Declares an empty public class with no fields or methods.
 */
package com.tallevia.ylsp;

public class DataBindingInfo {
}
