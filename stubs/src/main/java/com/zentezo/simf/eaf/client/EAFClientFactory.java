/*
 * Stand-in for the EAF sign-in and organisation service of the SIMF framework (the maker's own,
 * not served). getEAFClient() returns one client for the whole process.
 */
package com.zentezo.simf.eaf.client;

public class EAFClientFactory {

	private static final EAFClient client = new EAFClient();

	public static EAFClient getEAFClient() {
		return client;
	}
}
