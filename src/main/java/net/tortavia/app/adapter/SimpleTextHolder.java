/*
 * Groups a name text view and a value text view so both travel as one reference.
 */
package net.tortavia.app.adapter;

import android.widget.TextView;

class SimpleTextHolder {
	TextView nameView;
	TextView valueView;
}
