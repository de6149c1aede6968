/*
 * Declares an empty public class with no fields or methods.
 */
package com.syvizo.notepad.database;

public class MyClass
{
}
