/*
 * Keeps a reference to a PhoneCareService and does nothing else with it.
 */
package net.tortavia.app.ui;

class PhoneCareServiceHolder {

	final PhoneCareService service;

	PhoneCareServiceHolder(PhoneCareService service) {
		this.service = service;
	}

}
