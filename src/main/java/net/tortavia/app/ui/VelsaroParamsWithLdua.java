package net.tortavia.app.ui;


import net.tortavia.app.AppContext;

/**
 * A request's parameters, made for the application that sends them.
 */
class VelsaroParamsWithLdua extends VelsaroParameters {
	VelsaroParamsWithLdua(AppContext appContext) {
	}
}
