/*
 * Callback contract for a named object that reloads its configuration.
 */
package com.zentezo.comp.commons.conf;

public interface ConfigDataListener {

	public abstract void doConfigRefresh();

	public abstract String getListenerName();

}
