/*
 * Collects three scans of one thumb from a USB fingerprint reader, uploads an image of each scan,
 * and returns the template and the remote image URLs to the calling screen. onCreate reads the
 * thumb side, ID number and operation type from the intent. Each of three buttons captures one
 * scan: the first reads a template and then an image, while the others read only an image. After a
 * short delay the shown SampleView is saved to a file and handed to BusinessManager for upload.
 * ftpSynsUpLoadhandler records each finished upload and calls updateView, which prompts for the
 * next scan or, once all three are done, sets the result and finishes.
 */
package com.galderia.socialinsurance.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.BaseApplication;
import com.galderia.socialinsurance.data.FtpFiileUrl;
import com.galderia.socialinsurance.data.SoundPoolUtil;
import com.galderia.socialinsurance.data.constant.YWTJ_TYPE;
import com.galderia.socialinsurance.protocol.BusinessManager;
import com.galderia.socialinsurance.util.ImageUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.FlickerTextView;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.zendeza.syx.socialinsurance.R;

import usb.SampleView;
import usb.WellcomApi;

/**
 * 指纹采集
 *
 */
public class FingerprintActivity extends BaseActivity implements View.OnClickListener{

    Context context;
    private RelativeLayout fingerPrintBtn1,fingerPrintBtn2,fingerPrintBtn3;
    private SampleView fingerPrintSW1,fingerPrintSW2,fingerPrintSW3;
    private LoadingDialog loading;
    private LinearLayout backBtn;
    private FlickerTextView mFlickerTextView;
    // 0 = left thumb, 1 = right thumb
    private int fingerType = -1;
    private TextView title,Feature;
    private String IDCard,operateType;
    private int step ;
    private BusinessManager mBusinessManager;
    private SoundPoolUtil SoundPoolUtil;
    /**
     * Set only by ftpSynsUpLoadhandler when an upload with file tag 1, 2 or 3 reports success;
     * updateView checks them in that order to decide the next prompt.
     */
    private boolean isONE,isTwo,isThree;
    /**
     * Slot i holds the remote URL of the upload tagged i+1 and is returned as FINGER_IMAGES.
     */
    private String[] printerImgUrlS = new String[3];
    WellcomApi mWUSB;
    /**
     * Assigned only by fingerPrinter, which only button 1 calls, so it stays null in the result if
     * that button never succeeded.
     */
    String fingerTemplate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading = new LoadingDialog(this,R.style.LoadingDialogStyle);
        mBusinessManager = new BusinessManager();
        SoundPoolUtil = BaseApplication.getInstance().getmSoundPoolUtil();
        setContentView(R.layout.activity_fingerprint_collect);
        // The caller must put FTP_TYPE as an Integer; a missing extra makes the cast yield null
        // and unboxing it throws.
        this.fingerType = (Integer)getIntent().getSerializableExtra("FTP_TYPE");
        this.IDCard = getIntent().getStringExtra("ID_CARD_NUMBER");
        this.operateType= getIntent().getStringExtra("OPERATE_TYPE");
        context =this;
        // The reader instance is shared through the application object rather than opened here.
        mWUSB =  BaseApplication.getInstance().getmWUSB();
        // initView must run first because updateView writes to mFlickerTextView; with all flags
        // still false, the first updateView plays the first-scan prompt.
        initView();
        updateView();
    }

    private void initView(){
        mFlickerTextView = (FlickerTextView)findViewById(R.id.thumb);
        fingerPrintBtn1 = (RelativeLayout)findViewById(R.id.fingerPrintBtn1);
        fingerPrintBtn2 = (RelativeLayout)findViewById(R.id.fingerPrintBtn2);
        fingerPrintBtn3 = (RelativeLayout)findViewById(R.id.fingerPrintBtn3);
        fingerPrintBtn1.setOnClickListener(this);
        fingerPrintBtn2.setOnClickListener(this);
        fingerPrintBtn3.setOnClickListener(this);

        fingerPrintSW1 = (SampleView) findViewById(R.id.fingerPrint1);
        fingerPrintSW2 = (SampleView)findViewById(R.id.fingerPrint2);
        fingerPrintSW3 = (SampleView)findViewById(R.id.fingerPrint3);

        backBtn = (LinearLayout)findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        title = (TextView)findViewById(R.id.titleFingerPrinter);

        // Only 0 and 1 set a title; any other value leaves the layout's own text.
        if(fingerType==0){
            title.setText("左大拇指");
        }else  if(fingerType==1){
            title.setText("右大拇指");
        }

        Feature = (TextView)findViewById(R.id.Feature);

    }

    /**
     * Picks the first unset flag in order. For example, after the tag-1 upload succeeds, isONE is
     * true and isTwo false, so it plays the second sound and shows "第2次". When all three are set,
     * it returns the result instead.
     */
    private void updateView(){


        if(!isONE){
            SoundPoolUtil.getSoundPoolprinterOne().play(1, 1, 1, 0, 0, 1);
            if(fingerType==0) {
                mFlickerTextView.setText("左大拇指第1次");
            }else if ((fingerType==1)){
                mFlickerTextView.setText("右大拇指第1次");
            }
        }else if (!isTwo){
            SoundPoolUtil.getSoundPoolprinterTow().play(1, 1, 1, 0, 0, 1);
            if(fingerType==0) {
                mFlickerTextView.setText("左大拇指第2次");
            }else if ((fingerType==1)){
                mFlickerTextView.setText("右大拇指第2次");
            }
        }else if (!isThree){
            SoundPoolUtil.getSoundPoolprinterThree().play(1, 1, 1, 0, 0, 1);
            if(fingerType==0) {
                mFlickerTextView.setText("左大拇指第3次");
            }else if ((fingerType==1)){
                mFlickerTextView.setText("右大拇指第3次");
            }
        }else {
            SoundPoolUtil.getSoundPoolprinterSucess().play(1, 1, 1, 0, 0, 1);
            // The result carries the thumb side, the template from button 1 and the three URLs in
            // tag order.
            Intent intent = new Intent();
            intent.putExtra("FTP_TYPE",fingerType);
            intent.putExtra("FINGER_TEMPLATE",fingerTemplate);
            intent.putExtra("FINGER_IMAGES",printerImgUrlS);
            setResult(RESULT_OK,intent);
            finish();
            overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        }


    }

    public void updateStatusText(String text) {
        mFlickerTextView.setText(text);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            event.getAction();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View view) {
        // Each button passes 1, 2 or 3 as the index for imageFingerUpLoad; the handler matches the
        // returned file tag 1–3 to the same flags and slots.
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
                break;
            case R.id.fingerPrintBtn1:
                // Only the first button also reads a template; buttons 2 and 3 capture images
                // only.
                fingerPrinter(1,fingerPrintSW1);
                break;

            case R.id.fingerPrintBtn2:
                GetImage(2,fingerPrintSW2);
                break;

            case R.id.fingerPrintBtn3:
                GetImage(3,fingerPrintSW3);
                break;
            default:
                break;
        }
    }
    /**
     * The reader returns "0" on a failed capture and "900" when no device is attached; any other
     * string counts as success.
     */
    private void GetImage(final int index,final SampleView fingerImage){
        String sResult = mWUSB.GetImage();
        if (sResult.equals("0")) {
            SoundPoolUtil.getSoundPoolprinterFail().play(1, 1, 1, 0, 0, 1);
            ToastUtil.showShortToast(this,"采集指纹失败！");

        }else if ("900".equals(sResult)) {
            ToastUtil.showShortToast(this,"请链接指纹仪！");
            SoundPoolUtil.getSoundPoolDeviceNot().play(1, 1, 1, 0, 0, 1);

        } else {
            // The view is made visible and invalidated so it has drawn the capture before the
            // delayed snapshot below reads it.
            fingerImage.setVisibility(View.VISIBLE);
            fingerImage.invalidate();
            // The file name is fixed now and captured by the runnable, so the save and the upload
            // use the same name.
            final String fingerImgUrl = ImageUtil.generateImageName();

            // The Handler is created on the UI thread in onClick, so the snapshot runs there 500
            // ms later.
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    try {
                        Bitmap mBitmaps = ImageUtil.createViewBitmap(fingerImage);
                        if(mBitmaps == null){
                            ToastUtil.showShortToast(mContext,"图片为空");
                        }else {
                            ImageUtil.saveFile(mBitmaps,fingerImgUrl);
                            YWTJ_TYPE temp = null;
                            // Only these two operation codes map to an enum value; any other code
                            // sends null as the type to the upload. A null operateType throws here
                            // and ends in the catch below.
                            if (operateType.equals(YWTJ_TYPE.ZR0M012.getCode())){
                                temp = YWTJ_TYPE.ZR0M012;
                            }else  if (operateType.equals(YWTJ_TYPE.ZR0M005.getCode())){
                                temp = YWTJ_TYPE.ZR0M005;
                            }
                            mBusinessManager.imageFingerUpLoad(IDCard,temp,index,fingerImgUrl,mContext,ftpSynsUpLoadhandler);
                        }
                    }catch (Exception e){
                        ToastUtil.showShortToast(mContext,"保存失败"+e.getMessage());
                        e.printStackTrace();
                    }
                }
            }, 500);
        }

    }

    private void fingerPrinter(final int index,final SampleView fingerImage){

        // The template is read before the image. It is stored even if the following image read
        // fails, so a retry of button 1 overwrites it.
        String sResult = mWUSB.GetTemplate();
        if (sResult.equals("0"))
        {
            ToastUtil.showShortToast(this,"采集指纹失败！");
            SoundPoolUtil.getSoundPoolprinterFail().play(1, 1, 1, 0, 0, 1);
        }
        else if ("900".equals(sResult)) {
            SoundPoolUtil.getSoundPoolDeviceNot().play(1, 1, 1, 0, 0, 1);
            ToastUtil.showShortToast(this,"请链接指纹仪！");
        } else
        {
            fingerTemplate = sResult;
            // The image is read only after a valid template, using the same "0" and "900" result
            // codes.
            sResult = mWUSB.GetImage();
            if (sResult.equals("0")){
                SoundPoolUtil.getSoundPoolprinterFail().play(1, 1, 1, 0, 0, 1);
                ToastUtil.showShortToast(this,"采集指纹失败！");
            }else if ("900".equals(sResult)){
                ToastUtil.showShortToast(this,"请链接指纹仪！");
                SoundPoolUtil.getSoundPoolDeviceNot().play(1, 1, 1, 0, 0, 1);
            }
            else
            {
                fingerImage.setVisibility(View.VISIBLE);
                fingerImage.invalidate();
                final String fingerImgUrl = ImageUtil.generateImageName();

                // Same delayed snapshot, save and upload path as in GetImage.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        try {
                            Bitmap mBitmaps = ImageUtil.createViewBitmap(fingerImage);
                            if(mBitmaps == null){
                                ToastUtil.showShortToast(mContext,"图片为空");
                            }else {
                                ImageUtil.saveFile(mBitmaps,fingerImgUrl);
                                YWTJ_TYPE temp = null;
                                if (operateType.equals(YWTJ_TYPE.ZR0M012.getCode())){
                                    temp = YWTJ_TYPE.ZR0M012;
                                }else  if (operateType.equals(YWTJ_TYPE.ZR0M005.getCode())){
                                    temp = YWTJ_TYPE.ZR0M005;
                                }
                                mBusinessManager.imageFingerUpLoad(IDCard, temp,index,fingerImgUrl,mContext,ftpSynsUpLoadhandler);
                            }
                        }catch (Exception e){
                            ToastUtil.showShortToast(mContext,"保存失败"+e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }, 500);
            }
        }
    }


    /**
     * 指纹图片服务器上传
     */
    private Handler ftpSynsUpLoadhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj must be an FtpFiileUrl. A tag outside 1–3 only dismisses the dialog and
                // does not advance the prompt.
                case 9:
                    if(loading != null && loading.isShowing()){
                        loading.dismiss();

                    }
                    FtpFiileUrl temp =  (FtpFiileUrl)msg.obj;
                    if(temp.getFileTag() == 1){
                        printerImgUrlS[0] = temp.getRemoteUrl();
                        isONE = true;
                        // Calling updateView after the flag is set moves the prompt forward. The
                        // third success makes it set the result and finish.
                        updateView();

                    }else if (temp.getFileTag() == 2){
                        printerImgUrlS[1] = temp.getRemoteUrl();
                        isTwo = true;
                        updateView();

                    }else if(temp.getFileTag() == 3){
                        printerImgUrlS[2] = temp.getRemoteUrl();
                        isThree = true;
                        updateView();
                    }

                    break;
                case 8:
                    // loading is created in onCreate, so it exists before any upload can report
                    // progress.
                    loading.show();
                    loading.updateStatusText("指纹图片上传中");
                    break;
                case -8:
                    if(loading != null && loading.isShowing()){
                        loading.dismiss();
                    }
                    // A failed upload leaves the flag and URL unset, so the prompt stays on the
                    // same scan for a retry.
                    SoundPoolUtil.getSoundPoolprinterFail().play(1, 1, 1, 0, 0, 1);
                    break;

                default:
                    break;
            }
        };
    };





}
