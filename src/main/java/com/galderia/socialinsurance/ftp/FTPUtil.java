/*
 * Uploads one local file to the FTP server set up by FTPServer, creating any missing folders on
 * the remote path first. ftpUpload connects, logs in, walks or builds the folders, stores the file
 * in binary mode and returns the remote path. It returns null when the login is refused.
 */
package com.galderia.socialinsurance.ftp;

import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FTPUtil {
    private FTPServer ftpServer = new FTPServer();

    public FTPUtil() {

    }
    public String ftpUpload(String remotePath, String localPath) throws Exception{
        FTPClient ftpClient = new FTPClient();
        FileInputStream fis=null;
        String returnMessage =null;
        try {
            ftpClient.setConnectTimeout(60*1000);
            ftpClient.connect(ftpServer.getIp(), ftpServer.getPort());
            boolean loginResult = ftpClient.login(ftpServer.getUsername(),
                    ftpServer.getPassword());
            int returnCode = ftpClient.getReplyCode();

            // A refused login or a reply that is not positive skips the upload, and the method
            // returns null instead of throwing.
            if (loginResult&&FTPReply.isPositiveCompletion(returnCode)) {
                ftpClient.enterLocalPassiveMode();

                // remotePath must start with "/" and have a file name after the last "/". For
                // example, "/SI/a/b.jpg" gives the folders SI and a. Each folder is entered
                // relative to the current one and is created only when entering it fails.
                String pathdir=remotePath.substring(1, remotePath.lastIndexOf("/"));
                for (String dir : pathdir.split("/")) {
                    if (dir.isEmpty() || ftpClient.changeWorkingDirectory(dir)) {
                        continue;
                    }
                    ftpClient.makeDirectory(dir);
                    if (!ftpClient.changeWorkingDirectory(dir)) {
                        throw new IOException("FTP目录创建失败：" + pathdir + " " + ftpClient.getReplyString());
                    }
                }
                ftpClient.setBufferSize(1024);
                fis = new FileInputStream(localPath);
                String fileName=remotePath.substring(remotePath.lastIndexOf("/")+1);
                // Binary mode keeps the image bytes unchanged. The file is stored, under the name
                // after the last "/", in the folder reached above.
                ftpClient.setFileType(ftpClient.BINARY_FILE_TYPE);
                if (!ftpClient.storeFile(fileName, fis)) {
                    throw new IOException("FTP上传文件失败：" + remotePath + " " + ftpClient.getReplyString());
                }

                returnMessage = remotePath;

                ftpClient.logout();
            }
        } finally {
            // A failure while closing is rethrown as a RuntimeException, which replaces any
            // exception already leaving the try block.
            try {
                if (fis != null) {
                    fis.close();
                }
                ftpClient.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException("关闭FTP连接发生异常！", e);
            }
        }
        return returnMessage;
    }
}
