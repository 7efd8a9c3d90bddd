/*
 * Opens FTP sessions to resource servers described by the CM_Resource_ServerPO rows held in
 * rsConfigs. getFtpClient finds a row by host id, and createFtpClient connects, logs in and sets
 * passive binary mode. Each call returns a new, live client, which the caller then owns.
 */
package com.zentezo.comp.commons.connmgr.rs;

import com.zentezo.comp.commons.po.CM_Resource_ServerPO;
import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPTransferType;

import java.util.ArrayList;

/**
 * <p>Title: ResourceContainer.java</p> 
 * <p>Description: 资源库容器</p>
 */

public class ResourceContainer {

	private ArrayList rsConfigs = null;

	public ArrayList getRsConfigs() {
		return rsConfigs;
	}

	public void setRsConfigs(ArrayList rsConfigs) {
		this.rsConfigs = rsConfigs;
	}

	/**
	 * 创建一个ftpClient实例
	 */
	private FTPClient createFtpClient(CM_Resource_ServerPO config)
			throws Exception {
		FTPClient ftpClient = null;
		try {
			if (config != null) {
				ftpClient = new FTPClient();
			}
			// 设置超时时间
			ftpClient.setTimeout(3000);
			ftpClient.setRemoteHost(config.getIpAddress());

			// A null port leaves the client's default port in place. An unparsable port such as
			// "abc" falls back to 21, the standard FTP port.
			if (config.getPort() != null) {
				try {
					ftpClient.setRemotePort(Integer.parseInt(config.getPort()));
				} catch (Exception e) {
					ftpClient.setRemotePort(21);
				}
			}
			ftpClient.connect();
			ftpClient.login(config.getUsername(), config.getPassword());
			ftpClient.setConnectMode(FTPConnectMode.PASV);
			// 设置默认传输类型
			// 传输方式有两种：Binary和Ascii
			ftpClient.setType(FTPTransferType.BINARY);
			return ftpClient;
		} catch (Exception e) {
			// 登录等失败时断开已建立的连接
			if (ftpClient != null && ftpClient.connected()) {
				try {
					ftpClient.quit();
				} catch (Exception ignore) {
				}
			}
			throw (e);
		}

	}

	/**
	 * 根据资源库Id获取有效的ftpClient
	 */
	public FTPClient getFtpClient(String hostId) throws Exception {
		FTPClient ftpClient = null;

		if (this.rsConfigs != null) {
			// A linear scan where host ids compare case-insensitively and the first match wins, so
			// "rs01" matches a row holding "RS01".
			for (int i = 0; i < this.rsConfigs.size(); i++) {
				CM_Resource_ServerPO config = (CM_Resource_ServerPO) this.rsConfigs
						.get(i);
				if (config.getHostId().equalsIgnoreCase(hostId)) {
					ftpClient = createFtpClient(config);
					return ftpClient;
				}
			}

		}
		// Returns null when rsConfigs is null or no row matches.
		return ftpClient;
	}
}
