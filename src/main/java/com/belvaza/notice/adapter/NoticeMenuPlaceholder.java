/*
 * Declares an empty package-private class with no state or behaviour.
 */
package com.belvaza.notice.adapter;

class NoticeMenuPlaceholder {
}
