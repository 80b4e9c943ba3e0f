/*
 * Shows a person's basic record and a list of their insurance entries. Loading is a two-step
 * chain: initPersonalData sends the ZR0Q002 request, and its handler fills the personal fields
 * before sending ZR0Q003. The ZR0Q003 handler stores the returned list in mData and builds one
 * tappable row per entry. A tapped row opens FiveEndowmentActivity with that entry and the
 * person's identifiers from the first response. A separate pair of click cases toggles the
 * expanded "more information" panel.
 */
package com.galderia.socialinsurance.activity.fiveinsurance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.data.InsourcePersionBasicInf;
import com.galderia.socialinsurance.data.constant.AAE140;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.util.TimerUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0q002OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q003OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q003OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CutPasteId")
public class FiveinsuranceActivity extends BaseActivity implements OnClickListener {
    private LinearLayout backBtn;
    private LinearLayout insuranceList;
    private LinearLayout mShowMoreLyout;
    private RelativeLayout jbxxRlayout;
    private RelativeLayout moreInfLayout;
    private LinearLayout mCloseInf;
    /**
     * Starts as an empty list. It is replaced by the ZR0Q003 list on a successful response, and is
     * read both when rows are built and when a row is tapped.
     */
    private List<Zr0q003OutListDTO> mData = new ArrayList<Zr0q003OutListDTO>();
    private ImageView fgapLine;

    private TextView fname;
    private TextView fsex;
    private TextView fIDCardNumber;
    private TextView fbirsthday;
    private TextView fSocialNumber;
    private TextView fnational;
    private TextView fpersonalSatate;
    private TextView fpersonalAddr;
    private TextView fwhereAddr;
    private TextView fworkStartDate;
    private LoadingDialog loading;
    /**
     * Stays null until ZR0Q002 succeeds. Rows are only built after that, so row clicks can read
     * it.
     */
    private Zr0q002OutDTO zr0q002OutDTO = null;
    private LinearLayout social_cbao_xinfo;
    private TextView cbaoSJ;
    /**
     * An empty string means no failure has been recorded. A non-empty value is the server's return
     * message from a failed ZR0Q002 call, and row clicks show it instead of navigating.
     */
    private String ERROR = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because the request handlers and the visibility calls
        // use the views and the dialog that initView assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fiveinsurance_endowment_activity);
        //初始化布局
        initView();
        initData();
    }

    /**
     * Starts the network chain, then puts the more-info section into its collapsed state. Tapping
     * fmoreInf later swaps these four visibilities, and fcloseInf swaps them back.
     */
    private void initData() {
        initPersonalData();
        /**
         * 初始隐藏更多信息
         */
        mShowMoreLyout.setVisibility(View.VISIBLE);
        fgapLine.setVisibility(View.VISIBLE);
        mCloseInf.setVisibility(View.GONE);
        moreInfLayout.setVisibility(View.GONE);
    }

    /**
     * 填充五险列表
     */
    private void initInsuranceList() {
        // Called only from the ZR0Q003 handler, so the personal section is revealed only once both
        // requests have returned data.
        jbxxRlayout.setVisibility(View.VISIBLE);
        // With a null list, the cbaoSJ text is shown in place of rows. With a non-null list, even
        // an empty one, the text is hidden and no rows are added.
        if (mData == null) {
            social_cbao_xinfo.setVisibility(View.VISIBLE);
            cbaoSJ.setVisibility(View.VISIBLE);
        } else {
            social_cbao_xinfo.setVisibility(View.VISIBLE);
            cbaoSJ.setVisibility(View.GONE);

        }
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                //创建每个item视图
                View convertView = (View) LayoutInflater.from(mContext).inflate(R.layout.item_fivesurance, null);
                // The icon is chosen by comparing the entry's aae140 against groups of AAE140
                // constants. For example, a code equal to AAE140.GSBX.V() gets social_gs. Any code
                // matching no group falls through to social_shengyu, the same icon used for
                // SHENGYUBX.
                Zr0q003OutListDTO temp = mData.get(i);
                //各个item图标及text
                ImageView iconIv = (ImageView) convertView.findViewById(R.id.typeTag);    //每个item的图标
                TextView suranceName = (TextView) convertView.findViewById(R.id.suranceName);    //每个item的保险名称
                //根据每个item类型附不同的图标
                if (temp.getAae140().equals(AAE140.CZZGYLJBBX.V())
                        || temp.getAae140().equals(AAE140.JGSYDWYLBX.V())
                        || temp.getAae140().equals(AAE140.CXJMYLBX_XNB.V())
                        || temp.getAae140().equals(AAE140.BZDNMYLBX.V())
                        || temp.getAae140().equals(AAE140.NKQYYLBX.V())
                        || temp.getAae140().equals(AAE140.QTYLBZ.V())) {    //yanglao
                    iconIv.setImageResource(R.drawable.social_yanglao);

                } else if (temp.getAae140().equals(AAE140.CZZJJBYLBX.V())
                        || temp.getAae140().equals(AAE140.GFYL.V())
                        || temp.getAae140().equals(AAE140.CXJMYLBX_XLN.V())
                        || temp.getAae140().equals(AAE140.XXNCHZYL.V())
                        || temp.getAae140().equals(AAE140.NMGQTXXYIBX.V())
                        || temp.getAae140().equals(AAE140.QTYLIAOBZ.V())
                        || temp.getAae140().equals(AAE140.CZJMYLBX.V())) {    //yiliao
                    iconIv.setImageResource(R.drawable.social_yiliao);

                } else if (temp.getAae140().equals(AAE140.SHIYEYBX.V())) {    //shiye
                    iconIv.setImageResource(R.drawable.social_shiye);

                } else if (temp.getAae140().equals(AAE140.GSBX.V())) {        //gs
                    iconIv.setImageResource(R.drawable.social_gs);

                } else if (temp.getAae140().equals(AAE140.SHENGYUBX.V()))    //shengyu
                {
                    iconIv.setImageResource(R.drawable.social_shengyu);
                } else {
                    iconIv.setImageResource(R.drawable.social_shengyu);
                }

                ZdkDao zdkDao = new ZdkDao(mContext);
                // The display name comes from ZdkDao's "AAE140" lookup for the entry's code.
                String aae140 = zdkDao.getAA10Data("AAE140", mData.get(i).getAae140());
                // A null or empty lookup result falls back to showing the raw code inside
                // "未知保险(...)". For a code C, the text becomes "未知保险(C)".
                if (aae140 != null && !aae140.equals("")) {
                    //每个item的保险名称
                    suranceName.setText(aae140);
                } else {
                    suranceName.setText("未知保险(" + mData.get(i).getAae140() + ")");
                }

                insuranceList.addView(convertView);
                // The anonymous listener can only capture an effectively final copy of the loop
                // counter. With it, the third row (i = 2) always opens mData.get(2).
                final int index = i;
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ERROR is read at click time, so any failure recorded after the rows were
                        // built also blocks navigation.
                        if (!ERROR.equals("")) {
                            ToastUtil.showShortToast(mContext, ERROR);
                        } else {
                            String aae140 = mData.get(index).getAae140();
                            Zr0q003OutListDTO zr0q003OutListDTO = (Zr0q003OutListDTO) mData.get(index);  //ZYR0Q003每个item
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("MSG_DETAILE_INF", zr0q003OutListDTO);
                            // Only four fields from the ZR0Q002 result (aac003, aac002, aac001,
                            // aaz500) are passed on. They are sent with the selected entry under
                            // the keys "PERSON_INF" and "MSG_DETAILE_INF".
                            InsourcePersionBasicInf temp = new InsourcePersionBasicInf(zr0q002OutDTO.getAac003(), zr0q002OutDTO.getAac002(), zr0q002OutDTO.getAac001(), zr0q002OutDTO.getAaz500());
                            bundle.putSerializable("PERSON_INF", temp);
                            startActivity(new Intent(mContext, FiveEndowmentActivity.class).putExtras(bundle));

                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                    }
                });
            }
        }
    }

    /**
     * 发送网络请求获取数据
     */
    private void initPersonalData() {
        // Without a network connection, only a toast is shown. No request is sent, so neither
        // handler runs and the list is never built.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // The task reports back through ryjbxxHandler, which decides from msg.what whether
            // this is the start signal, a result, or an error.
            AsyncWebserviceTask webservice = new AsyncWebserviceTask(ryjbxxHandler);
            webservice.execute(InterfaceData.ZR0Q002());
        } else {
            ToastUtil.showShortToast(mContext, "网络未连接");
        }

    }

    /**
     * 基本信息
     */
    private Handler ryjbxxHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // Case 1 opens the loading dialog. Case 0 carries a ResponseXmlMessage in msg.obj.
            // Cases -1, -2 and -3 each close the dialog and show a different error toast.
            switch (msg.what) {
                case 1:
                    loading.show();
                    loading.updateStatusText("请稍后...");
                    break;
                case 0:
                    ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
                    // Only a return code of exactly "0000" counts as success. Any other code is
                    // handled as a server-reported failure.
                    if (result.getReturn_code().equals("0000")) {
                        if (result.getResultset() != null) {
                            // The result set is cast to Zr0q002OutDTO and kept in the field. Row
                            // clicks later build the person data passed to the next screen from
                            // it.
                            zr0q002OutDTO = (Zr0q002OutDTO) result.getResultset();
                            //填充个人信息
                            ZdkDao zdkDao = new ZdkDao(mContext);
                            fname.setText(zr0q002OutDTO.getAac003());
                            fsex.setText(zdkDao.getAA10Data("AAC004", zr0q002OutDTO.getAac004()));
                            fIDCardNumber.setText(zr0q002OutDTO.getAac002());
                            fbirsthday.setText(StringUtil.Long2DateString(zr0q002OutDTO.getAac006()));
                            fSocialNumber.setText(zr0q002OutDTO.getAaz500());
                            fnational.setText(zdkDao.getAA10Data("AAC005", zr0q002OutDTO.getAac005()));
                            fpersonalSatate.setText(zdkDao.getAA10Data("AAC012", zr0q002OutDTO.getAac012()));
                            fpersonalAddr.setText(zr0q002OutDTO.getAac010());
                            //户籍所在地区
                            fwhereAddr.setText(zdkDao.getSSXZQH("AAB301", zr0q002OutDTO.getAab301(), zdkDao));
                            //初始上班时间
                            fworkStartDate.setText(StringUtil.replaceDateTozh(zr0q002OutDTO.getAac007()));

                            // The second request starts only here, after the personal fields are
                            // filled. The loading dialog is deliberately left open so it covers
                            // both calls, and rycbxxHandler closes it.
                            AsyncWebserviceTask webservice1 = new AsyncWebserviceTask(rycbxxHandler);
                            webservice1.execute(InterfaceData.ZR0Q003());
                        } else if (loading.isShowing()) {
                            loading.dismiss();
                        }
                    } else {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                        // The message is kept in ERROR before the toast, so it is already recorded
                        // when TimerUtil.delayBack receives this activity.
                        ERROR = result.getReturn_msg();
                        ToastUtil.showShortToast(mContext, result.getReturn_msg());
                        TimerUtil.delayBack(FiveinsuranceActivity.this);

                    }
                    break;
                case -1:
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    ToastUtil.showShortToast(mContext, "服务器响应异常");
                    break;
                case -2:
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    ToastUtil.showShortToast(mContext, "服务器数据异常");
                    break;
                case -3:
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    ToastUtil.showShortToast(mContext, "无法连接到服务器");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * This handler has no case 1. The dialog opened for the first request stays up until this
     * handler's case 0 or one of its error cases closes it.
     */
    private Handler rycbxxHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The dialog is closed before the result is examined. It therefore closes whether
                // the response succeeds, fails, or has no result set.
                case 0:
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }

                    ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
                    if (result.getReturn_code().equals("0000")) {
                        if (result.getResultset() != null) {
                            Zr0q003OutDTO zr0q003OutDTO = (Zr0q003OutDTO) result.getResultset();
                            List<Zr0q003OutListDTO> list = zr0q003OutDTO.getList();
                            // Replacing mData here means row clicks index into this exact list,
                            // matching the positions used when the rows were built.
                            mData = list;
                            initInsuranceList();
                        }
                    } else {
                        ToastUtil.showShortToast(mContext, result.getReturn_msg());
                    }
                    break;
                case -1:
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    ToastUtil.showShortToast(mContext, "服务器响应异常");
                    break;
                case -2:
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    ToastUtil.showShortToast(mContext, "服务器数据异常");
                    break;
                case -3:
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    ToastUtil.showShortToast(mContext, "无法连接到服务器");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 初始化组件
     */
    private void initView() {
        // The dialog is created first because both handlers call show, isShowing and dismiss on
        // it.
        loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
        backBtn = (LinearLayout) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        findViewById(R.id.fePaycost).setOnClickListener(this);
        insuranceList = (LinearLayout) findViewById(R.id.insuranceList);
        mShowMoreLyout = (LinearLayout) findViewById(R.id.fmoreInf);
        mShowMoreLyout.setOnClickListener(this);
        jbxxRlayout = (RelativeLayout) findViewById(R.id.jbxxRlayout);
        moreInfLayout = (RelativeLayout) findViewById(R.id.fmoreInfLayout);
        moreInfLayout.setOnClickListener(this);
        mCloseInf = (LinearLayout) findViewById(R.id.fcloseInf);
        mCloseInf.setOnClickListener(this);
        fgapLine = (ImageView) findViewById(R.id.fgapLine);
        /**
         *  基本信息
         */
        fname = (TextView) findViewById(R.id.fname);
        fsex = (TextView) findViewById(R.id.fsex);
        fIDCardNumber = (TextView) findViewById(R.id.fIDCardNumber);
        fbirsthday = (TextView) findViewById(R.id.fbirsthday);
        fSocialNumber = (TextView) findViewById(R.id.fSocialNumber);
        fnational = (TextView) findViewById(R.id.fnational);
        fpersonalSatate = (TextView) findViewById(R.id.fpersonalSatate);
        fpersonalAddr = (TextView) findViewById(R.id.fpersonalAddr);
        fwhereAddr = (TextView) findViewById(R.id.fwhereAddr);
        fworkStartDate = (TextView) findViewById(R.id.fworkStartDate);
        social_cbao_xinfo = (LinearLayout) findViewById(R.id.social_cbao_xinfo);
        cbaoSJ = (TextView) findViewById(R.id.cbaoSJ);
    }

    @Override
    public void onClick(View v) {
        // Only three ids have cases here. Clicks on other views registered with this listener
        // reach default and do nothing.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
                break;
            // Expands the panel by hiding the fmoreInf trigger and the gap line, and showing the
            // details and the close control. fcloseInf reverses all four.
            case R.id.fmoreInf:
                mShowMoreLyout.setVisibility(View.GONE);
                moreInfLayout.setVisibility(View.VISIBLE);
                mCloseInf.setVisibility(View.VISIBLE);
                fgapLine.setVisibility(View.GONE);
                break;
            case R.id.fcloseInf:
                mShowMoreLyout.setVisibility(View.VISIBLE);
                moreInfLayout.setVisibility(View.GONE);
                mCloseInf.setVisibility(View.GONE);
                fgapLine.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the same right-slide animation as back_btn. The event is
        // still passed to super, and super's result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        }
        return super.onKeyDown(keyCode, event);
    }


}
