/*
 * Maps one row of CM_Resource_Server, keyed by hostId through DBTable. This is the value
 * CM_Content_Type's hostId column refers to. Address, port, user name and password are all held as
 * strings.
 */
package com.zentezo.comp.commons.po;

import com.zentezo.comp.commons.utils.DBTable;

/**
 * One row of CM_Resource_Server: an FTP resource server and its login.
 */
@DBTable(key="hostId")
public class CM_Resource_ServerPO {

	private String hostId;
	private String ipAddress;
	/**
	 * port is a String, so callers must parse it before using it as a number.
	 */
	private String port;
	private String username;
	private String password;

	public String getHostId() {
		return hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
