/*
 * An empty class with no fields or methods.
 */
package com.belvaza.ui.activity.notice;

class EmptyStub {
}
