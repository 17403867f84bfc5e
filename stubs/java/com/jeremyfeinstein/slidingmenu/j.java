/*
 * Stand-in for the sliding menu library's open listener (com.jeremyfeinstein.slidingmenu,
 * under the one-letter name the code uses). No registry serves the library.
 */
package com.jeremyfeinstein.slidingmenu;

public interface j {

	/** A menu has opened. */
	void a();
}
