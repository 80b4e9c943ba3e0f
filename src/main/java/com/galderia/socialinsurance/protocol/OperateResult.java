/*
 * Turns the server's JSON reply strings into app objects: Result wrappers, a plain string, a map
 * or a list. Each parser reads the code under BaseVolume.RESULT_CODE. Most read the payload under
 * RESULT_DATA only when that code equals BUSSINESS_SUCCESS. Failure handling differs by method.
 * Several return null when the JSON is malformed, while getQueryIssureParse, DisposableQueryParase
 * and paymentQueryParase always return a Result, marked BUSSINESS_FAILED. getQueryIssureParse
 * builds an InsuredPerson and picks which detail array to read from its retirement and
 * account-type codes.
 */
package com.galderia.socialinsurance.protocol;

import android.content.Context;

import com.galderia.socialinsurance.BaseApplication;
import com.galderia.socialinsurance.data.InsuredPerson;
import com.galderia.socialinsurance.data.IssuanceDetail;
import com.galderia.socialinsurance.data.OperateStatisticsData;
import com.galderia.socialinsurance.data.PayCostInf;
import com.galderia.socialinsurance.data.PaymentDisposableInf;
import com.galderia.socialinsurance.data.Result;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.volume.BaseVolume;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析操作返回的结果，根据不同的操作返回不同的数据结构
 */
public class OperateResult {

	/**
	 * Application context taken from the BaseApplication singleton when the parser is built;
	 * getQueryIssureParse uses it to show a parse error as a toast.
	 */
	private Context mContext = BaseApplication.getInstance().getApplicationContext();
	private static final String nORetire = "1";//未退休
	private static final String isRetire = "3";//已退休人员
	/**
	 *解析pushTag绑定接口
	 */
	public Result getBindPushParse(String jsonStr){
		
		// Returns null only when jsonStr is not valid JSON; a missing key gives an empty string
		// rather than an error.
		Result result = null;
		
		try{
			
			result = new Result();
			
			JSONObject object = new JSONObject(jsonStr);
			
			result.setRes_code(object.optString(BaseVolume.RESULT_CODE));
			
			result.setRes_des(object.optString(BaseVolume.RESULT_DES,""));
			
		}catch(JSONException e){
			
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	/**
	 * 解析用户修改密码的信息
	 * @param jsonStr
	 * @return
	 */
	public Result getPwdModifyParse (String jsonStr) {
		
		// Same pattern as getBindPushParse: code and description copied as-is, null on malformed
		// JSON.
		Result result = null;
		
		try {
			result = new Result();
			
			JSONObject object = new JSONObject(jsonStr);
			
			result.setRes_code(object.optString(BaseVolume.RESULT_CODE));
			
			result.setRes_des(object.optString(BaseVolume.RESULT_DES));
			
		} catch (JSONException e) {
			
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * Three outcomes callers must tell apart: the RESULT_DATA text on success, "" for any other
	 * code, and null when the JSON cannot be parsed.
	 */
	public String getVersionUpdateParse(String jsonStr) {

		String result = "";

		try {
			JSONObject object = new JSONObject(jsonStr);

			String resultCode = object.optString(BaseVolume.RESULT_CODE);

			if (resultCode.equals(BaseVolume.BUSSINESS_SUCCESS)) {

				result = object.optString(BaseVolume.RESULT_DATA);
			}

		} catch (JSONException e) {

			e.printStackTrace();
			result = null;
		}

		return result;
	}
	/*
	 *解析操作返回的结果字符串，如果操作成功，提取出实体类，如果操作失败，提取出失败描述
	 */
	public Result getQueryIssureParse(String jsonStr){
		// Created before the try so the method never returns null, even when parsing fails.
		Result result = new Result();		
		 try {
			JSONObject object = new JSONObject(jsonStr);
			String resultCode = object.optString(BaseVolume.RESULT_CODE);
			if(resultCode.equals(BaseVolume.BUSSINESS_SUCCESS))
			{
				// get and getJSONObject throw JSONException when RESULT_DATA or
				// InsuranceApplication is absent, which lands in the catch below.
				JSONObject data = (JSONObject) object.get(BaseVolume.RESULT_DATA);
				JSONObject personInf  = data.getJSONObject("InsuranceApplication");
				
				InsuredPerson person = new InsuredPerson();
				person.setName(personInf.optString("Name", ""));
				person.setGerder(personInf.optString("Gender",""));
				person.setInsuranceID(personInf.optString("InsuranceID", ""));
				person.setBirth(personInf.optString("Birthday", ""));
				person.setIdCard(personInf.optString("IdCard", ""));
				person.setHukouAddr(personInf.optString("AccountAddress", ""));
				person.setAccountType(personInf.optString("AccountType", ""));
				person.setRetirement(personInf.optString("Retirement", ""));
				person.setPensionBeginTime(personInf.optString("PensionBeginTime",""));
				// optInt falls back to 0 when PensionAmount is missing or not numeric.
				person.setPensionAmount(personInf.optInt("PensionAmount", 0));
				person.setInsuredTime(personInf.optString("InsuredTime",""));
				person.setWorkTime(personInf.optString("WorkTime",""));
				
				// Four branches, keyed on the retirement code (DETAILE_TYPE_RECEIVET or
				// DETAILE_TYPE_DEPOSIT) and the account type (IDENTITY_TYPE_FARMER or
				// IDENTITY_TYPE_WORKER). Any other pair leaves both detail lists untouched.
				// Receive branches group provideArray by year into getDetailsYear.
				if(person.getRetirement().equals(BaseVolume.DETAILE_TYPE_RECEIVET) && person.getAccountType().equals(BaseVolume.IDENTITY_TYPE_FARMER)){
					//解析已退休老人的缴费详情――――――领取信息
					 JSONArray dataArray = data.getJSONArray("provideArray");
					 if(dataArray.length() > 0)
					 {
						for(int i = 0 ; i < dataArray.length() ; i++)
						{
							InsuredPerson.DetailYearAarry temp = new InsuredPerson.DetailYearAarry();
							JSONObject objYear = dataArray.getJSONObject(i);
							temp.setYears(objYear.optString("Year", ""));
							JSONArray detail = objYear.getJSONArray("MonthArray");
							for(int j = 0 ; j < detail.length() ; j++)
							{
								IssuanceDetail issDetail = new IssuanceDetail();
								JSONObject issTemp = detail.getJSONObject(j);
								issDetail.setIssuanceMonth(issTemp.optString("ProvideMonth", ""));
								issDetail.setIssuType(issTemp.optString("ProvideType", ""));
								issDetail.setIssuanceTime(issTemp.optString("ProvideTime", ""));
								issDetail.setAccount(issTemp.optString("Account", ""));
								// Inserting at index 0 reverses the server order inside a year:
								// months sent as A, B, C end up stored as C, B, A.
								temp.getDetailsYears().add(0, issDetail);
							}								
							// Years themselves are appended, so they keep the server order.
							person.getDetailsYear().add(temp);
						}
						
							//默认退休人员的领取中是按年来分的，所以创建每年的领取月份
						
					}
				}else if(person.getRetirement().equals(BaseVolume.DETAILE_TYPE_DEPOSIT) && person.getAccountType().equals(BaseVolume.IDENTITY_TYPE_FARMER)){
					//解析未退休老人的缴费详情―――――缴费信息
					 JSONArray dataArray = data.getJSONArray("paymentArray");
					 if(dataArray.length() > 0)
					 {
						for(int i = 0 ; i < dataArray.length() ; i++){
							IssuanceDetail issDetail = new IssuanceDetail();
							JSONObject issTemp = dataArray.getJSONObject(i);
							issDetail.setIssuanceYear(issTemp.optString("PayYear", ""));
							issDetail.setIssuType(issTemp.optString("RequirePayType", ""));
							issDetail.setIssuanceTime(issTemp.optString("PayPeriod", ""));
							issDetail.setAccount(issTemp.optString("Account", ""));
							issDetail.setIssuBase(issTemp.optString("PayBase", ""));
							// Also inserted at the front, so rows sent as A, B are stored as B, A.
							person.getDetails().add(0, issDetail);
											
						}
					}
				}else if(person.getRetirement().equals(BaseVolume.DETAILE_TYPE_RECEIVET) && person.getAccountType().equals(BaseVolume.IDENTITY_TYPE_WORKER)){
					//解析已退休老人的缴费详情――――――领取信息
					 JSONArray dataArray = data.getJSONArray("provideArray");
					 if(dataArray.length() > 0)
					 {
						for(int i = 0 ; i < dataArray.length() ; i++)
						{
							InsuredPerson.DetailYearAarry temp = new InsuredPerson.DetailYearAarry();
							JSONObject objYear = dataArray.getJSONObject(i);
							temp.setYears(objYear.optString("Year", ""));
							JSONArray detail = objYear.getJSONArray("MonthArray");
							for(int j = 0 ; j < detail.length() ; j++)
							{
								IssuanceDetail issDetail = new IssuanceDetail();
								JSONObject issTemp = detail.getJSONObject(j);
								issDetail.setIssuanceMonth(issTemp.optString("ProvideMonth", ""));
								issDetail.setIssuType(issTemp.optString("ProvideType", ""));
								issDetail.setIssuanceTime(issTemp.optString("ProvideTime", ""));
								issDetail.setAccount(issTemp.optString("Account", ""));
								temp.getDetailsYears().add(0, issDetail);
							}	
							
							person.getDetailsYear().add(temp);
						}
							//默认退休人员的领取中是按年来分的，所以创建每年的领取月份					
					}
				}else if(person.getRetirement().equals(BaseVolume.DETAILE_TYPE_DEPOSIT) && person.getAccountType().equals(BaseVolume.IDENTITY_TYPE_WORKER)){
					//解析未退休老人的缴费详情―――――缴费信息
					 JSONArray dataArray = data.getJSONArray("paymentArray");
					
					// Worker deposit data is grouped by year like the receive branches, but reads
					// PayMonth, RequirePayType and PayPeriod instead of the Provide* keys.
					for(int i = 0 ; i < dataArray.length() ; i++){
						InsuredPerson.DetailYearAarry temp = new InsuredPerson.DetailYearAarry();
						JSONObject objYear = dataArray.getJSONObject(i);
						temp.setYears(objYear.optString("Year", ""));
						JSONArray detail = objYear.getJSONArray("MonthArray");
						for(int j = 0 ; j < detail.length() ; j++){
							IssuanceDetail issDetail = new IssuanceDetail();
							JSONObject issTemp = detail.getJSONObject(j);
							issDetail.setIssuanceMonth(issTemp.optString("PayMonth", ""));
							issDetail.setIssuType(issTemp.optString("RequirePayType", ""));
							issDetail.setIssuanceTime(issTemp.optString("PayPeriod", ""));
							issDetail.setAccount(issTemp.optString("Account", ""));
							temp.getDetailsYears().add(0, issDetail);
						}	
						
						person.getDetailsYear().add(temp);
					}
				}
					
				// The person is attached only on success; code and description below are set in
				// both cases.
				result.setResponseData(person);
			}
			result.setRes_code(resultCode);
			result.setRes_des(object.optString(BaseVolume.RESULT_DES));
			
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse failure overrides the code with BUSSINESS_FAILED and a fixed description,
			// whatever the server sent.
			result.setRes_code(BaseVolume.BUSSINESS_FAILED);
			result.setRes_des("协议解析失败");
			ToastUtil.showShortToast(mContext, e.getMessage().toString());
		}
		 
		return result;			
	}
	
	/**
	 * Maps BusinessId to BusinessQueryCount as strings. Null input or malformed JSON yields null,
	 * and a non-success code yields an empty map. A repeated BusinessId keeps the last count.
	 */
	public Map<String, String> getStatisticsCountParse(String jsonStr){
		
		Map<String, String> countMap =  null;
		if(jsonStr == null){
			return countMap;
		}
		try {
			countMap = new HashMap<String, String>();
			
			JSONObject object = new JSONObject(jsonStr);
			
			String resultCode = object.optString(BaseVolume.RESULT_CODE);
			
			if(resultCode.equals(BaseVolume.BUSSINESS_SUCCESS)){
				
				JSONObject data = (JSONObject)object.get(BaseVolume.RESULT_DATA);
				
				JSONArray countArray = data.getJSONArray("BusinessArray");
				
				for(int i = 0; i < countArray.length(); i++){
					
					// Each array element wraps its fields in a nested "Business" object.
					JSONObject countTemp = countArray.getJSONObject(i).getJSONObject("Business");
					String  bussinessId = countTemp.optString("BusinessId", "");
					String bussinessCount = countTemp.optString("BusinessQueryCount"   , "");
					countMap.put(bussinessId, bussinessCount);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			countMap = null;
		}
		
		return countMap;
		
	}
	/**
	 * Unlike getStatisticsCountParse, a non-success code yields null here; only success produces a
	 * list, which is empty when "Array" has no elements.
	 */
	public List<OperateStatisticsData> getStatisticsParase(String jsonStr) {
		List<OperateStatisticsData> dataList = null;
		if (jsonStr == null) {
			return dataList;
		}
		try {
			dataList = new ArrayList<OperateStatisticsData>();

			JSONObject object = new JSONObject(jsonStr);
			String resultCode = object.optString(BaseVolume.RESULT_CODE);
			if (resultCode.equals(BaseVolume.BUSSINESS_SUCCESS)) {
				JSONObject data = object.getJSONObject(BaseVolume.RESULT_DATA);
				JSONArray statisArray = data.getJSONArray("Array");

				for (int i = 0; i < statisArray.length(); i++) {
					OperateStatisticsData statisData = new OperateStatisticsData();

					JSONObject statisObject = statisArray.getJSONObject(i);

					statisData.setOperateName(statisObject
							.optString("Name", ""));
					statisData.setOperateIDCard(statisObject.optString("IdCard",
							""));
					statisData.setOperateInsuranceId(statisObject.optString(
							"InsuranceId", ""));
					statisData.setOperateTime(statisObject.optString(
							"CreateTime", ""));

					dataList.add(statisData);
				}
			} else {
				return dataList = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			dataList = null;
		}
		return dataList;
	}
	//补录信息中的获取未登记信息的返回结果解析
	public Result DisposableQueryParase(String jsonStr){
		// Never returns null. A JSONException sets the code to BUSSINESS_FAILED; other fields
		// not yet set keep the defaults of Result.
		Result result = new Result();
		
		try {
			JSONObject object = new JSONObject(jsonStr);
			
			result.setRes_code(object.optString(BaseVolume.RESULT_CODE));
			
			// Relies on optString returning "" for a missing code, so the comparison fails rather
			// than throwing.
			if(result.getRes_code().equals(BaseVolume.BUSSINESS_SUCCESS)){
				
				PaymentDisposableInf tempInf = new PaymentDisposableInf();
				
				JSONObject temp = (JSONObject) object.get(BaseVolume.RESULT_DATA);
				
				// -1 marks a missing or non-numeric PayableYears.
				tempInf.setDisposableYears(temp.optInt("PayableYears",-1));
				tempInf.setSocialNumber(temp.optString("InsuranceID", ""));
				
				result.setResponseData(tempInf);
			}else{
				// The failure text goes into errorDes, not res_des as in the other parsers.
				result.setErrorDes(object.optString(BaseVolume.RESULT_DES));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result.setRes_code(BaseVolume.BUSSINESS_FAILED);
		}
		
		return result;
	}
	
	public Result paymentQueryParase(String jsonStr){
		// Never returns null; as in DisposableQueryParase, a JSONException sets BUSSINESS_FAILED.
		Result result = new Result();
		
		try {
			JSONObject object = new JSONObject(jsonStr);
			
			result.setRes_code(object.optString(BaseVolume.RESULT_CODE));
			
			if(result.getRes_code().equals(BaseVolume.BUSSINESS_SUCCESS)){
				
				PayCostInf tempInf = new PayCostInf();
				
				JSONObject temp = (JSONObject) object.get(BaseVolume.RESULT_DATA);
				
				tempInf.setIdCardNumber(temp.optString("InsuranceID", ""));
							
				JSONArray statisArray = temp.getJSONArray("NoPayPeriods");
				if(statisArray != null && statisArray.length() > 0){
					for(int i = 0 ; i < statisArray.length() ; i++){
												
						// Entries are read as integers and turned into strings to compare with the
						// current year name. A non-numeric entry throws, and the catch sets the
						// code to BUSSINESS_FAILED with no response data.
						String year = statisArray.getInt(i) + "";
						// The entry equal to the current year name only sets the current-paid
						// flag; every other year becomes a history item. For NoPayPeriods [A, B]
						// with B equal to the current year name, the flag becomes true and one
						// history item A is added.
						if(tempInf.getCurrentYearName().equals(year)){
							tempInf.setCurrentPayed(true);
						}else{
							// History items are created with an amount of 0; nothing from the
							// reply sets it.
							float PayAmount = 0;
							PayCostInf.HistoryNeadPay payItem = new PayCostInf.HistoryNeadPay(year,PayAmount);
							tempInf.getHistortPayArray().add(payItem);
						}
						
					}
				}
				
				result.setResponseData(tempInf);
			}else{
				result.setErrorDes(object.optString(BaseVolume.RESULT_DES));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result.setRes_code(BaseVolume.BUSSINESS_FAILED);
		}
		
		return result;
		}
	/**
	 * Same code-and-description pattern as getPwdModifyParse, null on malformed JSON.
	 */
	public Result getFingerquery(String jsonStr) {
		Result result = null;
		
		try {
			result = new Result();
			
			JSONObject object = new JSONObject(jsonStr);
			
			result.setRes_code(object.optString(BaseVolume.RESULT_CODE));
			
			result.setRes_des(object.optString(BaseVolume.RESULT_DES));
			
		} catch (JSONException e) {
			
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	/**
	 * Same pattern again: no payload is read, only code and description.
	 */
	public Result getDaiYuShenQingParse(String jsonStr) {
		Result result = null;
		
		try {
			result = new Result();
			
			JSONObject object = new JSONObject(jsonStr);
			
			result.setRes_code(object.optString(BaseVolume.RESULT_CODE));
			
			result.setRes_des(object.optString(BaseVolume.RESULT_DES));
			
		} catch (JSONException e) {
			
			e.printStackTrace();
			result = null;
		}
		return result;
	}

}
