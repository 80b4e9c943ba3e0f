/*
 * Builds the FTP locations of uploaded photos. getRemoteFilePath makes a path from the logged-in
 * user's data held by InterfaceData, the business code and a timestamp. The other two methods
 * split such a path into a full FTP folder address and a bare file name.
 */
package com.galderia.socialinsurance.ftp;

import com.galderia.socialinsurance.data.constant.YWTJ_TYPE;
import com.galderia.socialinsurance.util.DateTimeHelper;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.Zr0m001OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q001OutDTO;

public class RemotePath {
	// 上传的照片在FTP中的存放根路径
	private static final String SI_RootPath = "SI";
	// 登记照片在FTP中的保存路径
	private static final String UniversalCoverageReg_RootPath = "UniversalCoverageReg";

	/**
	 * 根据操作类型和身份证号获取文件在远程服务器上的保存路径
	 * 
	 * @param yetype
	 *            业务类型
	 * @param IDCard
	 *            身份证号
	 * 
	 * @return 文件在远程服务器上的保存路径
	 */
	public static String getRemoteFilePath(YWTJ_TYPE yetype, String IDCard) {
		// 拼接获取文件在远程服务器上保存路径
		String remoteFilePath = null;
		// Registration photos go under the user's area code and number, then the given ID card.
		// Each is named code + ID card + timestamp + ".jpg".
		if (yetype.getCode().equals(YWTJ_TYPE.ZR0M005.getCode())) {
			// 根据登陆用户的区划和身份证号来进行保存
			Zr0m001OutDTO user = (Zr0m001OutDTO) InterfaceData.getLoginResponseData().getResultset();
			// 登记持卡人照片
			remoteFilePath = "/" + UniversalCoverageReg_RootPath + "/" + user.getAreacode() + "/" + user.getAac002()
					+ "/" + IDCard + "/" + yetype.getCode() + IDCard + DateTimeHelper.getNowYmdhms() + ".jpg";
		} else {

			// Area code 123456 gives the folders 120000/123400/123456, so the area code must have
			// at least four characters.
			Zr0m001OutDTO user = (Zr0m001OutDTO) InterfaceData.getLoginResponseData().getResultset();
			// 获取相应的行政区划代码
			String xzqh_xq = user.getAreacode() + "/";
			// 地市级代码
			String xzqh_ds = user.getAreacode().substring(0, 4) + "00" + "/";
			// 省级代码
			String xzqh_sj = user.getAreacode().substring(0, 2) + "0000" + "/";
			// This branch takes the ID number from the SBB response and does not use the IDCard
			// argument.
			String IDCARD = ((Zr0q001OutDTO) InterfaceData.getSBBResponseData().getResultset()).getAac002();
			// 上传口径
			String SIFileRootPath = SI_RootPath + "/" + xzqh_sj + xzqh_ds + xzqh_xq + user.getAac002() + "/" + IDCARD;
			remoteFilePath = "/" + SIFileRootPath + "/" + yetype.getCode() + IDCARD + DateTimeHelper.getNowYmdhms()
					+ ".jpg";
		}
		return remoteFilePath;
	}

	/**
	 * 根据远程文件路径获取其所在目录在FTP服务器上的完整地址
	 * 
	 * @param remoteFileName
	 *            远程文件路径
	 * 
	 * @return 所在目录的完整地址
	 */
	public static String getRemoteFullFilePath(String remoteFileName) {
		FTPServer ftpServer = new FTPServer();
		String ServerPath = "FTP://" + ftpServer.getIp() + ":" + ftpServer.getPort();
		String remotePath = ServerPath + remoteFileName.substring(0, remoteFileName.lastIndexOf("/"));

		return remotePath;
	}

	/**
	 * 根据远程文件路径获取文件名
	 * 
	 * @param remoteFileName
	 *            远程文件路径
	 * 
	 * @return 文件名，路径为空时返回空字符串
	 */
	public static String getRemoteFileName(String remoteFileName) {
		if (StringUtil.isEmpty(remoteFileName)) {
			return "";
		}
		// With no "/", lastIndexOf gives -1, so the whole string is returned.
		String remoteFilePath = remoteFileName.substring(remoteFileName.lastIndexOf("/") + 1);
		return remoteFilePath;
	}
}
