/*
 * Stand-in for the sliding menu library's close listener (com.jeremyfeinstein.slidingmenu,
 * under the one-letter name the code uses). No registry serves the library.
 */
package com.jeremyfeinstein.slidingmenu;

public interface h {

	/** The menu has closed. */
	void a();
}
