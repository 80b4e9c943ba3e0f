/*
 * Reads the FTP address, port and account from the application's resources once, in the
 * constructor, and exposes them read-only. Each new instance reads them again.
 */
package com.galderia.socialinsurance.ftp;

import android.content.res.Resources;

import com.galderia.socialinsurance.BaseApplication;
import com.zendeza.syx.socialinsurance.R;

/**
 * FTP connection settings, read from the settings place res/values/server.xml.
 */
public class FTPServer {
	private String ip;
	private int port;
	private String username;
	private String password;

	public FTPServer() {
		// BaseApplication.getInstance() must already be set. A missing resource id throws
		// Resources.NotFoundException.
		Resources res = BaseApplication.getInstance().getResources();
		ip = res.getString(R.string.ftp_ip);
		port = res.getInteger(R.integer.ftp_port);
		username = res.getString(R.string.ftp_username);
		password = res.getString(R.string.ftp_password);
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
