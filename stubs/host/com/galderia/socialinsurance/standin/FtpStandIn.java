// Stand-in for the FTP server the app uploads photos and fingerprint images to (ftp.FTPUtil via ftp.FTPServer's address).
package com.galderia.socialinsurance.standin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.filesystem.nativefs.impl.NativeFtpFile;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpFile;
import org.apache.ftpserver.ftplet.FtpReply;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.Ftplet;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * Apache FtpServer on 127.0.0.1 with one user whose home is the root folder. Like the server the
 * app's FTPUtil was written for, MKD creates the whole multi-level path at once (FTPUtil sends one
 * MKD of "a/b/c/d", changes into it and stores the file there, checking no reply).
 */
public class FtpStandIn {

	private final int port;
	private final File root;
	private final String user;
	private final String password;
	private FtpServer server;

	public FtpStandIn(int port, File root, String user, String password) {
		this.port = port;
		this.root = root;
		this.user = user;
		this.password = password;
	}

	public synchronized void start() throws FtpException {
		if (!root.isDirectory() && !root.mkdirs()) {
			throw new FtpException("FTP 根目录无法创建: " + root);
		}
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(port);
		DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
		data.setPassiveAddress("127.0.0.1");
		data.setPassiveExternalAddress("127.0.0.1");
		listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
		factory.addListener("default", listener.createListener());

		PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
		users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
		UserManager manager = users.createUserManager();
		BaseUser u = new BaseUser();
		u.setName(user);
		u.setPassword(password);
		u.setHomeDirectory(root.getAbsolutePath());
		List<Authority> authorities = new ArrayList<Authority>();
		authorities.add(new WritePermission());
		authorities.add(new ConcurrentLoginPermission(0, 0));
		u.setAuthorities(authorities);
		manager.save(u);
		factory.setUserManager(manager);
		Map<String, Ftplet> ftplets = new HashMap<String, Ftplet>(); // mutable: the server clears it on stop
		ftplets.put("mkdirs", new DefaultFtplet() {
			@Override
			public FtpletResult beforeCommand(FtpSession session, FtpRequest request) throws FtpException, IOException {
				if (!"MKD".equalsIgnoreCase(request.getCommand()) || !request.hasArgument()) {
					return super.beforeCommand(session, request);
				}
				FtpFile dir = session.getFileSystemView().getFile(request.getArgument());
				File physical = dir instanceof NativeFtpFile ? ((NativeFtpFile) dir).getPhysicalFile() : null;
				FtpReply reply;
				if (physical == null || !dir.isWritable()) {
					reply = new DefaultFtpReply(550, "Permission denied.");
				} else if (physical.exists()) {
					reply = new DefaultFtpReply(550, "\"" + dir.getAbsolutePath() + "\" already exists.");
				} else if (physical.mkdirs()) {
					reply = new DefaultFtpReply(257, "\"" + dir.getAbsolutePath() + "\" created.");
				} else {
					reply = new DefaultFtpReply(550, "Cannot create \"" + dir.getAbsolutePath() + "\".");
				}
				session.write(reply);
				// Returning SKIP keeps Apache FtpServer's own MKD handler from running, which
				// would create only the last level with File.mkdir and send a second reply. Here a
				// file system view that is not the native one yields no physical file and is
				// refused with 550 rather than handed on, and a path that already exists also gets
				// 550.
				return FtpletResult.SKIP;
			}
		});
		factory.setFtplets(ftplets);
		server = factory.createServer();
		server.start();
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** The bound port (the actual one when 0 was given). */
	public synchronized int port() {
		if (server instanceof DefaultFtpServer) {
			Listener l = ((DefaultFtpServer) server).getListener("default");
			if (l != null) {
				return l.getPort();
			}
		}
		return port;
	}

	public File root() {
		return root;
	}
}
