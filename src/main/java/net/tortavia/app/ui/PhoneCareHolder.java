/*
 * Keeps a reference to a PhoneCareService and does nothing else with it.
 */
package net.tortavia.app.ui;

 final class PhoneCareHolder {

	final PhoneCareService service;

	PhoneCareHolder(PhoneCareService service) {
		this.service = service;
	}

}
