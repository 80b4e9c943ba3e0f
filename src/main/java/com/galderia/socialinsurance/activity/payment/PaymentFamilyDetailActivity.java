/*
 * Shows a family payment summary from the Zr0b009OutDTO passed as the PAYMENT_DETAIL extra and
 * hands its total to a payment plugin. onCreate reads the extra before initView, which fills the
 * type and year labels and adds one inflated row per member. The pay button then calls the plugin
 * with the total aae019.
 */
package com.galderia.socialinsurance.activity.payment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.pos.plugintype.AbsPlugin;
import com.galderia.socialinsurance.pos.plugintype.PluginFactory;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.dto.Zr0b009OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0b009OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

/**
 * 家庭成员缴费详情
 * 
 * @className：PaymentFamilyDetailActivity
 */
public class PaymentFamilyDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout backBtn;
	private LinearLayout familyList;
	private Zr0b009OutDTO paymentInf;
	private TextView paymentTypeVt;
	private TextView paymentDataVt;
	/**
	 * Created during construction with this activity, before onCreate runs.
	 */
	private AbsPlugin plugin = PluginFactory.getJLSBPlugin(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_payment_detail);
		paymentInf = (Zr0b009OutDTO) getIntent().getSerializableExtra(
				BaseVolume.PAYMENT_DETAIL);
		initView();

	}

	private void initView() {
		findViewById(R.id.payBtn).setOnClickListener(this);
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		familyList = (LinearLayout) findViewById(R.id.familyList);

		paymentTypeVt = (TextView) findViewById(R.id.paymentType);
		// The type label is looked up through ZdkDao under code "AAE140" using the aae140 value,
		// so the raw code is not shown.
		paymentTypeVt.setText(new ZdkDao(PaymentFamilyDetailActivity.this)
				.getAA10Data(
						"AAE140", // 获取投保方式
						paymentInf.getAae140()));

		paymentDataVt = (TextView) findViewById(R.id.paymentData);
		paymentDataVt.setText(paymentInf.getAae001());

		// Adds rows in list order, one per entry; an empty list adds none.
		List<Zr0b009OutListDTO> list = paymentInf.getList();
		for (int i = 0; i < list.size(); i++) {
			View convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_family_payment, null);
			TextView payment_name = (TextView) convertView
					.findViewById(R.id.payment_name);
			TextView payment_cardid = (TextView) convertView
					.findViewById(R.id.payment_cardid);
			TextView payment_money = (TextView) convertView
					.findViewById(R.id.payment_money);

			payment_name.setText(list.get(i).getAac003());
			payment_cardid.setText(list.get(i).getAac002());
			// The amount goes through Double.toString followed by 元, so 120 appears as "120.0元".
			payment_money
					.setText(Double.toString(list.get(i).getAae019()) + "元");
			familyList.addView(convertView);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_out,
					R.anim.push_right_in);
			break;
		case R.id.payBtn:

			// The mobile string is set before jump2LAUNCH, which receives the total aae019 as
			// text, e.g. "120.0".
			plugin.setMobileStr("13900000000");
			plugin.jump2LAUNCH(String.valueOf(paymentInf.getAae019()));

			break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the right-slide animation before the key reaches the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out,
					R.anim.push_right_in);
		}
		return super.onKeyDown(keyCode, event);
	}

}
