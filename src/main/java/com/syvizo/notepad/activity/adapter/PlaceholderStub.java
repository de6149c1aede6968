/*
 * Declares no fields or methods, so it carries no behavior.
 */
package com.syvizo.notepad.activity.adapter;

class PlaceholderStub {
}
