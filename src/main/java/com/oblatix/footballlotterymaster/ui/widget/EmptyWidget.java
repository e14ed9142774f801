/*
 * Declares a package-private class with no fields, methods or constructors.
 */
package com.oblatix.footballlotterymaster.ui.widget;

class EmptyWidget {
}
