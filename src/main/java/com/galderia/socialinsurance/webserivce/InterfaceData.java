/*
 * Keeps the app's session state in static fields and builds the XML request messages for each
 * service call from that state. Two sessions are held: the login response with a request template
 * that setBaseResponseData derives from it, and a second response and template pair, plus its
 * Zr0q001OutDTO result set, stored by setSBBResponseData. Each builder stamps a call code into
 * bac060 and attaches a parameter DTO; most ZR0M builders start from the login template, and the
 * ZR0Q and ZR0B builders start from the second template. The setters write the changed objects to
 * serialized files, and each getter reloads its field from its file when the field is null or
 * lacks its key value, so the state survives a process restart.
 */
package com.galderia.socialinsurance.webserivce;

import android.util.Log;

import com.galderia.socialinsurance.BaseApplication;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0b006InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0b007InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0b010InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0b011InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0b012InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0b013InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0b089InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m001OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m003InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m004InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m005InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m006InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m007InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m009InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m010InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m011InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m012InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m014InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m015InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m016InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m018InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m019InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m020InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m022InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m023InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m024InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m025InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q001InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q001OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q002InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q003InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q00710InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q008911InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q012InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q456InDTO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class InterfaceData {

	/**
	 * Result set of the second session, taken from setSBBResponseData's response; its aac001 is
	 * copied into most ZR0Q and ZR0B parameter DTOs.
	 */
	private static Zr0q001OutDTO sbbZr0q001Data;
	
	/**
	 * Writes the new password into the bce002 field of every cached message that holds one, then
	 * saves all four message files so a restart reloads the new value.
	 */
	public static void pwdModify(String newPwd){
		// The second-session objects are touched only when they exist and carry a username,
		// because that session may not have been started yet.
		if(SBBResponseData!=null&&!StringUtil.isEmpty(SBBResponseData.getUsername())){
			SBBResponseData.setBce002(newPwd);
		}
		if(SBBrequestData!=null&&!StringUtil.isEmpty(SBBrequestData.getUsername())){
			SBBrequestData.setBce002(newPwd);
		}
		// The login objects are read straight from the fields, not through the getters, so
		// setBaseResponseData or a getter must have filled them before this runs.
		LoginResponseData.setBce002(newPwd);
		requestData.setBce002(newPwd);
		saveLocalData(LocalDataFile_SBBResponseData, SBBResponseData);
		saveLocalData(LocalDataFile_SBBrequestData, SBBrequestData);
		saveLocalData(LocalDataFile_LoginResponseData, LoginResponseData);
		saveLocalData(LocalDataFile_requestData, requestData);
	}
	
	/**
	 * Changes the login result set in place with the three values from the edited profile, then
	 * rewrites the message files so the change persists.
	 */
	public static void userinfoModify(Zr0m020InDTO newUserinfo){
		// The cast holds because setBaseResponseData also treats this result set as a
		// Zr0m001OutDTO.
		Zr0m001OutDTO zr0m001OutDTO = (Zr0m001OutDTO) LoginResponseData.getResultset();
		zr0m001OutDTO.setAae006(newUserinfo.getAae006());
		zr0m001OutDTO.setAae007(newUserinfo.getAae007());
		zr0m001OutDTO.setAae159(newUserinfo.getAae159());
		LoginResponseData.setResultset(zr0m001OutDTO);
		saveLocalData(LocalDataFile_SBBResponseData, SBBResponseData);
		saveLocalData(LocalDataFile_SBBrequestData, SBBrequestData);
		saveLocalData(LocalDataFile_LoginResponseData, LoginResponseData);
		saveLocalData(LocalDataFile_requestData, requestData);
	}
	
	/**
	 * Stores a login response and builds from it the request template that later ZR0M builders
	 * reuse, copying the shared header fields one by one.
	 */
	public static void setBaseResponseData(ResponseXmlMessage rep){
		LoginResponseData = rep;
		requestData = new RequestXmlMessage();
		requestData.setRequest_sn(rep.getRequest_sn());
		requestData.setAab301(rep.getAab301());
		requestData.setBae140(rep.getBae140());
		// Unlike setSBBResponseData, areacode and bce003 come from the result set, which must be a
		// Zr0m001OutDTO or this cast throws.
		requestData.setAreacode(((Zr0m001OutDTO)rep.getResultset()).getAreacode());
		requestData.setAaa039(rep.getAaa039());
		requestData.setBae362(rep.getBae362());
		requestData.setBae071(rep.getBae071());
		requestData.setAae009(rep.getAae009());
		requestData.setAae010(rep.getAae010());
		requestData.setBab007(rep.getBab007());
		requestData.setBtutype(rep.getBtutype());
		requestData.setBce003(((Zr0m001OutDTO)rep.getResultset()).getBce003());
		requestData.setUsername(rep.getUsername());
		requestData.setBce002(rep.getBce002());
		requestData.setParam1(rep.getParam1());
		requestData.setParam2(rep.getParam2());
		requestData.setParam3(rep.getParam3());
		// Only the login pair is saved here; the second-session files keep whatever they held
		// before.
		saveLocalData(LocalDataFile_LoginResponseData, LoginResponseData);
		saveLocalData(LocalDataFile_requestData, requestData);
	}
	
	/**
	 * Stores the second session's response, builds its request template field by field, and keeps
	 * its Zr0q001OutDTO result set for the aac001 lookups.
	 */
	public static void setSBBResponseData(ResponseXmlMessage rep){
		SBBResponseData = rep;
		SBBrequestData = new RequestXmlMessage();
		SBBrequestData.setRequest_sn(rep.getRequest_sn());
		SBBrequestData.setAab301(rep.getAab301());
		SBBrequestData.setBae140(rep.getBae140());
		SBBrequestData.setAreacode(rep.getAreacode());
		SBBrequestData.setAaa039(rep.getAaa039());
		SBBrequestData.setBae362(rep.getBae362());
		SBBrequestData.setBae071(rep.getBae071());
		SBBrequestData.setAae009(rep.getAae009());
		SBBrequestData.setAae010(rep.getAae010());
		SBBrequestData.setBab007(rep.getBab007());
		SBBrequestData.setBtutype(rep.getBtutype());
		SBBrequestData.setBce003(rep.getBce003());
		SBBrequestData.setUsername(rep.getUsername());
		SBBrequestData.setBce002(rep.getBce002());
		SBBrequestData.setParam1(rep.getParam1());
		SBBrequestData.setParam2(rep.getParam2());
		SBBrequestData.setParam3(rep.getParam3());
		// The result set must be a Zr0q001OutDTO, or this cast throws before any of the three
		// files below is written.
		sbbZr0q001Data = (Zr0q001OutDTO) rep.getResultset();
		saveLocalData(LocalDataFile_SBBResponseData, SBBResponseData);
		saveLocalData(LocalDataFile_SBBrequestData, SBBrequestData);
		saveLocalData(LocalDataFile_sbbZr0q001Data, sbbZr0q001Data);
	}
	
	/**
	 * Starts from an empty RequestXmlMessage rather than a cached template, so the request carries
	 * only the credentials, the fixed btutype "3" and the imei.
	 */
	public static RequestXmlMessage ZR0M001(String username,String userpwd,String imei){
		RequestXmlMessage re = new RequestXmlMessage();
		re.setBac060("ZR0M001");
		re.setUsername(username);
		re.setBce002(userpwd);
		re.setBtutype("3");
		re.setBce003(imei);
		return re;
	}
	
	/**
	 * getRequestData returns the shared cached template itself, so setting bac060 here changes
	 * that object for every later ZR0M call too; the template must already exist in memory or on
	 * disk.
	 */
	public static RequestXmlMessage ZR0M002(){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M002");
		return re;
	}
	
	/**
	 * Like ZR0M001, this builds a fresh message with btutype "3" and the imei instead of using the
	 * login template.
	 */
	public static RequestXmlMessage ZR0M003(Zr0m003InDTO zr0m003InDTO,String imei){
		RequestXmlMessage re = new RequestXmlMessage();
		re.setBac060("ZR0M003");
		re.setParam(zr0m003InDTO);
		re.setBtutype("3");
		re.setBce003(imei);
		return re;
	}
	
	/**
	 * All builders from here through ZR0M025 follow one pattern: take the shared login template,
	 * overwrite bac060 and param, and return the same object.
	 */
	public static RequestXmlMessage ZR0M004(Zr0m004InDTO zr0m004InDTO){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M004");
		re.setParam(zr0m004InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0M005(Zr0m005InDTO zr0m005InDTO){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M005");
		re.setParam(zr0m005InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0M006(Zr0m006InDTO zr0m006InDTO){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M006");
		re.setParam(zr0m006InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0M007(Zr0m007InDTO zr0m007InDTO){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M007");
		re.setParam(zr0m007InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0M009(Zr0m009InDTO zr0m009InDTO){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M009");
		re.setParam(zr0m009InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0M010(Zr0m010InDTO zr0m010InDTO){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M010");
		re.setParam(zr0m010InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0M011(Zr0m011InDTO zr0m011InDTO){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M011");
		re.setParam(zr0m011InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0M012(Zr0m012InDTO zr0m012InDTO){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M012");
		re.setParam(zr0m012InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0M014(Zr0m014InDTO zr0m014InDTO){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M014");
		re.setParam(zr0m014InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0M015(Zr0m015InDTO zr0m015InDTO){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M015");
		re.setParam(zr0m015InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0M016(Zr0m016InDTO zr0m016InDTO){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M016");
		re.setParam(zr0m016InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0M017(){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M017");
		return re;
	}
	
	/**
	 * Wraps the single aac002 argument in a new Zr0m018InDTO rather than taking a DTO from the
	 * caller.
	 */
	public static RequestXmlMessage ZR0M018(String aac002){
		RequestXmlMessage re = getRequestData();
		Zr0m018InDTO zr0m018InDTO = new Zr0m018InDTO();
		zr0m018InDTO.setAac002(aac002);
		re.setBac060("ZR0M018");
		re.setParam(zr0m018InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0M019(Zr0m019InDTO zr0m019InDTO){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M019");
		re.setParam(zr0m019InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0M020(Zr0m020InDTO zr0m020InDTO){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M020");
		re.setParam(zr0m020InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0M021(){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M021");
		return re;
	}
	
	public static RequestXmlMessage ZR0M022(Zr0m022InDTO zr0m022InDTO){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M022");
		re.setParam(zr0m022InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0M023(Zr0m023InDTO zr0m023InDTO){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M023");
		re.setParam(zr0m023InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0M024(Zr0m024InDTO zr0m024InDTO){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M024");
		re.setParam(zr0m024InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0M025(Zr0m025InDTO zr0m025InDTO){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0M025");
		re.setParam(zr0m025InDTO);
		return re;
	}
	
	
	
	/**
	 * Uses the login template but overwrites aab301 and bae140 with the arguments; since the
	 * template is shared, those values stay on it for later ZR0M calls until setBaseResponseData
	 * rebuilds it.
	 */
	public static RequestXmlMessage ZR0Q001(Zr0q001InDTO zr0q001InDTO,String araeCode,String BAE140){
		RequestXmlMessage re = getRequestData();
		re.setBac060("ZR0Q001");
		re.setAab301(araeCode);
		re.setBae140(BAE140);
		re.setParam(zr0q001InDTO);
		return re;
	}
	
	/**
	 * From here on, requests are built on the second-session template, and aac001 comes from
	 * getSbbZr0q001Data, so setSBBResponseData or data5.s must have supplied it.
	 */
	public static RequestXmlMessage ZR0Q002(){
		Zr0q002InDTO zr0q002InDTO = new Zr0q002InDTO();
		zr0q002InDTO.setAac001(getSbbZr0q001Data().getAac001());
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0Q002");
		re.setParam(zr0q002InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0Q003(){
		Zr0q003InDTO zr0q003InDTO = new Zr0q003InDTO();
		zr0q003InDTO.setAac001(getSbbZr0q001Data().getAac001());
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0Q003");
		re.setParam(zr0q003InDTO);
		return re;
	}
	
	/**
	 * ZR0Q004, ZR0Q005 and ZR0Q006 build the same Zr0q456InDTO from aac001, the aae140 code and
	 * the paging values, and differ only in bac060.
	 */
	public static RequestXmlMessage ZR0Q004(String AAE140,int CURRENT_PAGE,int PAGE_COUNT){
		Zr0q456InDTO zr0q456InDTO = new Zr0q456InDTO();
		zr0q456InDTO.setAac001(getSbbZr0q001Data().getAac001());
		zr0q456InDTO.setAae140(AAE140);
		zr0q456InDTO.setCurrent_page(CURRENT_PAGE);
		zr0q456InDTO.setPage_count(PAGE_COUNT);
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0Q004");
		re.setParam(zr0q456InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0Q005(String AAE140,int CURRENT_PAGE,int PAGE_COUNT){
		Zr0q456InDTO zr0q456InDTO = new Zr0q456InDTO();
		zr0q456InDTO.setAac001(getSbbZr0q001Data().getAac001());
		zr0q456InDTO.setAae140(AAE140);
		zr0q456InDTO.setCurrent_page(CURRENT_PAGE);
		zr0q456InDTO.setPage_count(PAGE_COUNT);
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0Q005");
		re.setParam(zr0q456InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0Q006(String AAE140,int CURRENT_PAGE,int PAGE_COUNT){
		Zr0q456InDTO zr0q456InDTO = new Zr0q456InDTO();
		zr0q456InDTO.setAac001(getSbbZr0q001Data().getAac001());
		zr0q456InDTO.setAae140(AAE140);
		zr0q456InDTO.setCurrent_page(CURRENT_PAGE);
		zr0q456InDTO.setPage_count(PAGE_COUNT);
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0Q006");
		re.setParam(zr0q456InDTO);
		return re;
	}
	
	/**
	 * ZR0Q007 and ZR0Q010 send the same Zr0q00710InDTO carrying only aac001.
	 */
	public static RequestXmlMessage ZR0Q007(){
		Zr0q00710InDTO zr0q00710InDTO = new Zr0q00710InDTO();
		zr0q00710InDTO.setAac001(getSbbZr0q001Data().getAac001());
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0Q007");
		re.setParam(zr0q00710InDTO);
		return re;
	}
	
	/**
	 * ZR0Q008, ZR0Q009 and ZR0Q011 share Zr0q008911InDTO with aac001 and paging only, with no
	 * aae140 filter.
	 */
	public static RequestXmlMessage ZR0Q008(int CURRENT_PAGE,int PAGE_COUNT){
		Zr0q008911InDTO zr0q008911InDTO = new Zr0q008911InDTO();
		zr0q008911InDTO.setAac001(getSbbZr0q001Data().getAac001());
		zr0q008911InDTO.setCurrent_page(CURRENT_PAGE);
		zr0q008911InDTO.setPage_count(PAGE_COUNT);
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0Q008");
		re.setParam(zr0q008911InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0Q009(int CURRENT_PAGE,int PAGE_COUNT){
		Zr0q008911InDTO zr0q008911InDTO = new Zr0q008911InDTO();
		zr0q008911InDTO.setAac001(getSbbZr0q001Data().getAac001());
		zr0q008911InDTO.setCurrent_page(CURRENT_PAGE);
		zr0q008911InDTO.setPage_count(PAGE_COUNT);
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0Q009");
		re.setParam(zr0q008911InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0Q010(){
		Zr0q00710InDTO zr0q00710InDTO = new Zr0q00710InDTO();
		zr0q00710InDTO.setAac001(getSbbZr0q001Data().getAac001());
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0Q010");
		re.setParam(zr0q00710InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0Q011(int CURRENT_PAGE,int PAGE_COUNT){
		Zr0q008911InDTO zr0q008911InDTO = new Zr0q008911InDTO();
		zr0q008911InDTO.setAac001(getSbbZr0q001Data().getAac001());
		zr0q008911InDTO.setCurrent_page(CURRENT_PAGE);
		zr0q008911InDTO.setPage_count(PAGE_COUNT);
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0Q011");
		re.setParam(zr0q008911InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0Q012(String AAE140,int CURRENT_PAGE,int PAGE_COUNT){
		Zr0q012InDTO zr0q012InDTO = new Zr0q012InDTO();
		zr0q012InDTO.setAac001(getSbbZr0q001Data().getAac001());
		zr0q012InDTO.setAae140(AAE140);
		zr0q012InDTO.setCurrent_page(CURRENT_PAGE);
		zr0q012InDTO.setPage_count(PAGE_COUNT);
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0Q012");
		re.setParam(zr0q012InDTO);
		return re;
	}
	
	/**
	 * The ZR0B builders write aac001 into the caller's DTO itself, so that object comes back
	 * changed.
	 */
	public static RequestXmlMessage ZR0B006(Zr0b006InDTO zr0b006InDTO){
		zr0b006InDTO.setAac001(getSbbZr0q001Data().getAac001());
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0B006");
		re.setParam(zr0b006InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0B007(Zr0b007InDTO zr0b007InDTO){
		zr0b007InDTO.setAac001(getSbbZr0q001Data().getAac001());
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0B007");
		re.setParam(zr0b007InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0B008(Zr0b089InDTO zr0b089InDTO){
		zr0b089InDTO.setAac001(getSbbZr0q001Data().getAac001());
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0B008");
		re.setParam(zr0b089InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0B009(Zr0b089InDTO zr0b089InDTO){
		zr0b089InDTO.setAac001(getSbbZr0q001Data().getAac001());
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0B009");
		re.setParam(zr0b089InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0B010(Zr0b010InDTO zr0b010InDTO){
		zr0b010InDTO.setAac001(getSbbZr0q001Data().getAac001());
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0B010");
		re.setParam(zr0b010InDTO);
		return re;
	}
	
	/**
	 * ZR0B011 and ZR0B012 leave aac001 unset and send the caller's DTO exactly as given.
	 */
	public static RequestXmlMessage ZR0B011(Zr0b011InDTO zr0b011InDTO){
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0B011");
		re.setParam(zr0b011InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0B012(Zr0b012InDTO zr0b012InDTO){
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0B012");
		re.setParam(zr0b012InDTO);
		return re;
	}
	
	public static RequestXmlMessage ZR0B013(Zr0b013InDTO zr0b013InDTO){
		zr0b013InDTO.setAac001(getSbbZr0q001Data().getAac001());
		RequestXmlMessage re = getSBBrequestData();
		re.setBac060("ZR0B013");
		re.setParam(zr0b013InDTO);
		return re;
	}
	
	
	/**
	 * Last login response, set by setBaseResponseData and restored from data2.s.
	 */
	private static ResponseXmlMessage LoginResponseData;
	
	
	/**
	 * Request template built from the login response; the ZR0M builders from ZR0M002 on and
	 * ZR0Q001 modify and return this same instance, and it is restored from data3.s.
	 */
	private static RequestXmlMessage requestData;
	
	
	/**
	 * Request template for the second session, reused and changed in place by the ZR0Q002 and
	 * later builders, and restored from data4.s.
	 */
	private static RequestXmlMessage SBBrequestData;
	
	private static ResponseXmlMessage SBBResponseData;
	
	
	/**
	 * Built once when the class loads, so BaseApplication.getInstance() must already return a
	 * usable instance the first time any member of this class is used.
	 */
	private static final String dataDir = new StringBuilder(String.valueOf(BaseApplication.getInstance().getFilesDir().getAbsolutePath())).append("/temp").toString();
	
	/**
	 * Each field has its own file under dataDir, and each getter casts what it reads to its
	 * field's type, so these names must stay paired with the same fields.
	 */
	private static final String LocalDataFile_SBBResponseData = "data1.s";
	private static final String LocalDataFile_LoginResponseData = "data2.s";
	private static final String LocalDataFile_requestData = "data3.s";
	private static final String LocalDataFile_SBBrequestData = "data4.s";
	private static final String LocalDataFile_sbbZr0q001Data = "data5.s";
	
	/**
	 * The same lazy-load rule applies to every getter below: reload from disk when the field is
	 * null or has an empty username, for example after a process restart clears the statics. The
	 * result can still be null when the file is missing or holds null.
	 */
	public static ResponseXmlMessage getLoginResponseData() {
		if(LoginResponseData == null || StringUtil.isEmpty(LoginResponseData.getUsername())){
			LoginResponseData = (ResponseXmlMessage) getLocalData(LocalDataFile_LoginResponseData);
		}
		return LoginResponseData;
	}
	
	public static RequestXmlMessage getRequestData() {
		if(requestData == null || StringUtil.isEmpty(requestData.getUsername())){
			requestData = (RequestXmlMessage) getLocalData(LocalDataFile_requestData);
		}
		return requestData;
	}

	public static RequestXmlMessage getSBBrequestData() {
		if(SBBrequestData == null || StringUtil.isEmpty(SBBrequestData.getUsername())){
			SBBrequestData = (RequestXmlMessage) getLocalData(LocalDataFile_SBBrequestData);
		}
		return SBBrequestData;
	}
	
	/**
	 * The loaded-check here tests aac001 instead of username, since aac001 is the value the
	 * builders need.
	 */
	public static Zr0q001OutDTO getSbbZr0q001Data() {
		if(sbbZr0q001Data == null || StringUtil.isEmpty(sbbZr0q001Data.getAac001())){
			sbbZr0q001Data = (Zr0q001OutDTO) getLocalData(LocalDataFile_sbbZr0q001Data);
		}
		return sbbZr0q001Data;
	}
	
	public static ResponseXmlMessage getSBBResponseData() {
		if(SBBResponseData == null || StringUtil.isEmpty(SBBResponseData.getUsername())){
			SBBResponseData = (ResponseXmlMessage) getLocalData(LocalDataFile_SBBResponseData);
		}
		return SBBResponseData;
	}
	
	/**
	 * 清空全局数据及本地缓存数据
	 */
	public static void cleanData(){
		// Fields are cleared first so that null is what gets serialized; a getter reading these
		// files afterwards loads null, since each file now holds a null reference.
		SBBResponseData = null;
		LoginResponseData = null;
		requestData = null;
		SBBrequestData = null;
		sbbZr0q001Data = null;
		saveLocalData(LocalDataFile_SBBResponseData, SBBResponseData);
		saveLocalData(LocalDataFile_SBBrequestData, SBBrequestData);
		saveLocalData(LocalDataFile_LoginResponseData, LoginResponseData);
		saveLocalData(LocalDataFile_requestData, requestData);
		saveLocalData(LocalDataFile_sbbZr0q001Data, sbbZr0q001Data);
	}
	
	/**
	 * 保存数据到本地缓存
	 * @param filename	：文件名称
	 * @param obj		：要保存的数据对象
	 */
	public static void saveLocalData(String filename, Object obj) {
		// Failures of any kind are only printed, so a caller cannot tell whether the file was
		// written.
		try {
			File file = new File(dataDir);
			// mkdir creates only the last directory level, which works because the app's files
			// directory already exists.
			if (!file.exists()) {
				file.mkdir();
			}
			// FileOutputStream truncates any previous file, so each save fully replaces that
			// file's contents.
			ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(new StringBuilder(String.valueOf(dataDir)).append("/").append(filename).toString()));
			try {
				outputStream.writeObject(obj);
			} finally {
				// Closing in finally releases the file even when writeObject throws, for example
				// on an object that cannot be serialized.
				outputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 从本地获得缓存的数据
	 * @param filename	:文件名称
	 * @return			：返回数据对象
	 */
	public static Object getLocalData(String filename) {
		// Stays null when the file is absent, unreadable, or holds a class that cannot be loaded,
		// because every exception is caught below.
		Object obj = null;
		try {
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(new StringBuilder(String.valueOf(dataDir)).append("/").append(filename).toString()));
			try {
				obj = ois.readObject();
			} finally {
				ois.close();
			}
		} catch (Exception e) {
			// The error is logged and then swallowed, so callers see only a null result and fall
			// back on whatever the lazy getter returns.
			Log.e("LOCALDATA_ERROR", "获取本地缓存数据异常!");
			e.printStackTrace();
		}
		return obj;
	}

	
	
}
