/*
 * Once started, runs InterestPopulationLoader.load on its own thread, so the load does not block
 * the thread that started it.
 */
package com.belvaza.ui.fragment;

import com.belvaza.interest.business.InterestPopulationLoader;

class InterestLoadThread extends Thread {
	final InterestFragment parent;
	
	InterestLoadThread(InterestFragment parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		InterestPopulationLoader interestPopulationLoader = new InterestPopulationLoader();
		interestPopulationLoader.load();
	}
}
